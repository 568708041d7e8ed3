package com.alvevel.base.base;

/**
 * Base of the landscape screens: the orientation request that BaseAppActivity makes asks for
 * landscape.
 */
public class BaseLandActivity extends BaseAppActivity {

    @Override
    protected boolean isForceLandscape() {
        return true;
    }
}
