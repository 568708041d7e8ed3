/*
 * A no-network placeholder. Every constructor chains to the three-argument one, which sets
 * match-parent layout params and inflates empty_no_network_view into this layout. It keeps the
 * image, the two tip texts and the reconnect button, then shows the no_network drawable through
 * the app image loader. Each text setter ignores null and otherwise writes to one view: the main
 * tip, the sub tip or the button label. The reconnect listener goes straight onto the button.
 */
package com.alvevel.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvevel.business.R;
import com.alvevel.business.app.AppInstance;

public class NoNetworkPlaceView extends ConstraintLayout {

    private LayoutInflater mLayoutInflater;
    /**
     * Created on first use from this view's context and reused afterwards.
     */
    private LayoutInflater getmLayoutInflater(){
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(getContext());
        }
        return mLayoutInflater;
    }

    private ImageView imageNoNetwork;
    private TextView textTipNoNetwork;
    private TextView textTipReConnect;
    private TextView btnReConnect;

    public NoNetworkPlaceView(Context context) {
        this(context, null);
    }

    public NoNetworkPlaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoNetworkPlaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        //布局参数
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //布局
        View view = getmLayoutInflater().inflate(R.layout.empty_no_network_view,this,true);
        // The image is looked up under the id imageView, not a name specific to this view.
        imageNoNetwork = view.findViewById(R.id.imageView);
        textTipNoNetwork = view.findViewById(R.id.textTipNoNetwork);
        textTipReConnect = view.findViewById(R.id.textTipReconnect);
        btnReConnect = view.findViewById(R.id.btnReConnect);
        setImageResource(R.drawable.no_network);
    }

    /**
     * 设置图片资源
     */
    public void setImageResource(int resId) {
        // Loads through the shared app image loader rather than setImageResource on the ImageView,
        // so callers can swap the picture after construction.
        AppInstance.getAppComponent().getImageLoader().displayLocalImage(resId, imageNoNetwork);
    }

    public void setTipText(String str) {
        // A null value leaves the current tip unchanged. An empty string does clear it.
        if (str == null) {
            return;
        }
        textTipNoNetwork.setText(str);
    }

    public  void setSubTipText(String str) {
        // Same null rule, applied to the secondary line below the main tip.
        if (str == null) {
            return;
        }
        textTipReConnect.setText(str);
    }

    public  void setReConnectText(String str) {
        // Same null rule, applied to the reconnect button's label.
        if (str == null) {
            return;
        }
        btnReConnect.setText(str);
    }

    public void setReconnectClickListener(View.OnClickListener l) {
        btnReConnect.setOnClickListener(l);
    }
}
