/*
 * Reports a guide-card click or close to the server: report packs the card type under "gtype" and
 * the action code under "act" into a JSON body and posts it, doing nothing with the response.
 */
package com.alvevel.business.widget.standdlg;

import com.alvevel.business.server.ServerHelper;
import com.obvalia.network.HttpTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CommenAlertOperator {
    public static void report(String gType, int action){
        JSONObject params = new JSONObject();
        try {
            params.put("gtype", gType);
            params.put("act", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServerHelper.post("/ugc/picturebook/guidcard/click", params, new HttpTask.Listener() {
            @Override
            public void onTaskFinish(HttpTask task) {

            }
        });
    }

    /**
     * Action codes passed as report's action argument.
     */
    public final static int ACTION_CLOSE                    = 1;
    public final static int ACTION_CLICK                    = 2;

}
