/*
 * Implements every ITipCallback method with an empty body, so a subclass overrides only the tip
 * events it wants to handle.
 */
package com.alvevel.media.player;

public abstract class TipCallbackAdapter implements ITipCallback {

    @Override
    public void onTipBegin(long tipId) {

    }

    @Override
    public void onTipEnd(long tipId) {

    }

    @Override
    public void onTipFailure(long tipId, String err) {

    }

    @Override
    public void onTipPause(long tipId) {

    }

    @Override
    public void onTipResume(long tipId) {

    }
}
