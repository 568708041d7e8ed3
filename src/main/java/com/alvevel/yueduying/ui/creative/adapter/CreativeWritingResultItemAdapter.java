/*
 * Binds one text string, given at construction, into every CreativeWritingResultItemView row the
 * recycler adapter base creates, so every bound row shows the same text whatever its position.
 */
package com.alvevel.yueduying.ui.creative.adapter;

import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.creative.view.CreativeWritingResultItemView;

public class CreativeWritingResultItemAdapter extends RecyclerDataAdapter<CreativeWritingResultItemView> {
    private String text;

    public CreativeWritingResultItemAdapter(String text) {
        super(CreativeWritingResultItemView.class);
        this.text = text;
    }

    @Override
    public void bindItemHolder(CreativeWritingResultItemView holder, int position, int offset) {
        holder.setText(text);
    }
}
