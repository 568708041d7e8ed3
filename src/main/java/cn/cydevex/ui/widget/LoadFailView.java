/*
 * Shows a layout of its own for a failed load, with a message and a link that opens the device's
 * wireless settings. The message depends on whether the network is connected at the moment
 * showLoadFail is called. Its only constructor takes attributes, so it is built from layout XML.
 */
package cn.cydevex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cydevex.common_lib.R;

import com.obvalia.network.NetworkMonitor;
import com.obvalia.network.Util;

public class LoadFailView extends RelativeLayout {
    Context context;
    TextView textErrMsg;

    public LoadFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context ctx) {
        context = ctx;
        LayoutInflater.from(context).inflate(R.layout.view_load_fail, this);

        textErrMsg = (TextView) findViewById(R.id.textErrMsg);
        findViewById(R.id.textNetSetting).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openWirelessSetting(context);
            }
        });
    }

    /**
     * Makes the view visible first, then picks the text: a plain load-failure message when
     * connected, a poor-network message otherwise.
     */
    public void showLoadFail() {
        setVisibility(View.VISIBLE);
        boolean isConnected = NetworkMonitor.isNetworkConnected();
        if (isConnected) {
            textErrMsg.setText("加载失败");
        } else {
            textErrMsg.setText("网络不给力哦~");
        }
    }
}
