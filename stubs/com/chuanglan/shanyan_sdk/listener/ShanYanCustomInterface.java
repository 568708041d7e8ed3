// Stand-in for com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface (one-key login SDK, not
// served on Maven here): the click callback of a view the app adds to the authorisation page.
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
