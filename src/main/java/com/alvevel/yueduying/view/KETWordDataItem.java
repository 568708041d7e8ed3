/*
 * A list row that shows a word and three finished/not-finished icons. Every constructor inflates
 * either a tablet or a phone layout into this view and then looks up the four child views, so the
 * setters can be called right after construction.
 */
package com.alvevel.yueduying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.AndroidPlatformUtil;

import com.alvevel.yueduying.R;

public class KETWordDataItem extends RelativeLayout {

    private TextView tvWord;
    private ImageView tvMemory;
    private ImageView tvSpell;
    private ImageView tvExercises;
    public KETWordDataItem(Context context) {
        super(context);
        initLayout();
    }

    public KETWordDataItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public KETWordDataItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout(){
        boolean isPad = AndroidPlatformUtil.isOver7d5InchDevice(getContext());
        // Inflating with this view as the root attaches the layout's children to it directly, and
        // the findViewById calls below rely on that.
        LayoutInflater.from(getContext()).inflate(isPad ? R.layout.ket_word_today_detail_item_pad : R.layout.ket_word_today_detail_item, this);

        tvWord = findViewById(R.id.tvWord);
        tvMemory = findViewById(R.id.tvMemory);
        tvSpell = findViewById(R.id.tvSpell);
        tvExercises = findViewById(R.id.tvExercises);
    }
    public void setWordText(String word){
        tvWord.setText(word);
    }

    /**
     * Each of the low three bits of module marks one icon as finished: 0x01 memory, 0x02 spell,
     * 0x04 exercises. For example, 5 (binary 101) shows memory and exercises finished and spell
     * not finished. Higher bits are ignored.
     */
    public void setModules(int module){
        tvMemory.setImageResource((module & 0x01) > 0 ? R.drawable.ket_word_data_finished : R.drawable.ket_word_data_not_finished);
        tvSpell.setImageResource((module & 0x02) > 0 ? R.drawable.ket_word_data_finished : R.drawable.ket_word_data_not_finished);
        tvExercises.setImageResource((module & 0x04) > 0 ? R.drawable.ket_word_data_finished : R.drawable.ket_word_data_not_finished);
    }
}
