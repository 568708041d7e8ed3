/*
 * Adapter for a single PublishTextView row; binding sets nothing, so the row shows only what the
 * view builds itself.
 */
package com.alvevel.yueduying.ui.publish.adapter;

import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.ui.publish.view.PublishTextView;

public class PublishTextAdapter extends RecyclerDataAdapter<PublishTextView> {
    public PublishTextAdapter() {
        super(PublishTextView.class);
    }

    @Override
    public void bindItemHolder(final PublishTextView holder, int position, int sectionRow) {
    }
}
