/*
 * Row view that shows four text cells, inflated from a pad or phone layout when it is built.
 * Callers fill it through setAllText once it is constructed.
 */
package com.alvevel.yueduying.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.util.DeviceUtils;
import com.palfish.reading.camp.R;

public class ChallengeItemFinishedView extends RelativeLayout {

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;

    public ChallengeItemFinishedView(Context context) {
        super(context);
        initLayout();
    }

    public ChallengeItemFinishedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ChallengeItemFinishedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * The pad layout is used when DeviceUtils.isOver7d5InchDevice returns true. Both layouts must
     * define tv1 to tv4, because the lookups below assume those ids exist.
     */
    private void initLayout(){
        boolean isPad = DeviceUtils.isOver7d5InchDevice(getContext());
        // Inflating with this as the root attaches the layout's children directly under this
        // RelativeLayout.
        LayoutInflater.from(getContext()).inflate(isPad?R.layout.challenge_item_finished_view_pad:R.layout.challenge_item_finished_view, this) ;
        tv1 = findViewById(R.id.tv1) ;
        tv2 = findViewById(R.id.tv2) ;
        tv3 = findViewById(R.id.tv3) ;
        tv4 = findViewById(R.id.tv4) ;
    }

    /**
     * The four strings fill tv1 to tv4 positionally, so all four are set on every call, including
     * any left unchanged.
     */
    public void setAllText(String str1, String str2, String str3, String str4){
        tv1.setText(str1);
        tv2.setText(str2);
        tv3.setText(str3);
        tv4.setText(str4);
    }
}
