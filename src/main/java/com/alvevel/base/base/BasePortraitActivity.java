/*
 * BaseAppActivity subclass that only answers false to isSetReqOrientation.
 */
package com.alvevel.base.base;

public class BasePortraitActivity extends BaseAppActivity {

    @Override
    protected boolean isSetReqOrientation() {
        return false;
    }
}
