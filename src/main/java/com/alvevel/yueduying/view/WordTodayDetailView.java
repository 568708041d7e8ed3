/*
 * Shows one word with three progress icons, choosing the pad or phone layout when the view is
 * built. Each constructor inflates the layout into this view and caches the word text and the
 * three icon views, so setModules and setWordText work any time after construction. setModules
 * reads the lowest three bits of a flags integer, one bit per icon, and shows the finished or
 * not-finished image for each.
 */
package com.alvevel.yueduying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.DeviceUtils;

import com.palfish.reading.camp.R;

public class WordTodayDetailView extends RelativeLayout {
    private ImageView tvMemory;
    private ImageView tvSpell;
    private ImageView tvExercises;
    private TextView tvWord;

    public WordTodayDetailView(Context context) {
        super(context);
        initLayout();
    }

    public WordTodayDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public WordTodayDetailView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        boolean over7d5InchDevice = DeviceUtils.isOver7d5InchDevice(getContext());
        // The pad layout is used when DeviceUtils.isOver7d5InchDevice returns true. Both layouts
        // must define the four ids looked up below.
        int detail = over7d5InchDevice ? R.layout.ket_word_today_detail_item_pad : R.layout.ket_word_today_detail_item;
        LayoutInflater.from(getContext()).inflate(detail, this);
        tvWord = findViewById(R.id.tvWord);
        tvMemory =findViewById(R.id.tvMemory);
        tvSpell =findViewById(R.id.tvSpell);
        tvExercises =findViewById(R.id.tvExercises);

    }

    public void setModules(int modules){

        // Bit 0 drives tvMemory, bit 1 tvSpell and bit 2 tvExercises, and higher bits are ignored.
        // For example, modules = 5 (binary 101) marks tvMemory and tvExercises finished and
        // tvSpell not finished.
        tvMemory.setImageResource((modules & (1 << 0)) > 0 ? R.drawable.ket_word_data_finished : R.drawable.ket_word_data_not_finished);
        tvSpell.setImageResource((modules & (1 << 1)) > 0 ? R.drawable.ket_word_data_finished : R.drawable.ket_word_data_not_finished);
        tvExercises.setImageResource((modules & (1 << 2)) > 0 ? R.drawable.ket_word_data_finished : R.drawable.ket_word_data_not_finished);

    }

    public void setWordText(String text){
        tvWord.setText(text);
    }

}
