/*
 * Each long press flips the environment: from production it goes to test, and from any other
 * environment to production.
 */
package com.alvevel.business.util;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.alvevel.business.server.ServerApi;
import com.alvevel.business.server.ServerHelper;

/**
 * Lets a long press on a view switch the server environment between production and test.
 */
public class DebugEnvSwitcher {

    private final Activity mActivity;

    public DebugEnvSwitcher(Activity activity) {
        mActivity = activity;
    }

    public void installEnvSwitcher(View view) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int env = ServerHelper.isProductEnv() ? ServerHelper.ENV_TEST : ServerHelper.ENV_PRODUCTION;
                // ServerHelper and ServerApi are both switched so they agree on the new
                // environment, and the toast then names it.
                ServerHelper.switchEnv(env);
                ServerApi.switchEnv(env);
                Toast.makeText(mActivity, env == ServerHelper.ENV_TEST ? "test" : "production", Toast.LENGTH_SHORT).show();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }
}
