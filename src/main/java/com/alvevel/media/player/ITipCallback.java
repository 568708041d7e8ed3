/*
 * Callbacks keyed by a long id for begin, end, pause, resume, and failure with a message.
 */
package com.alvevel.media.player;

public interface ITipCallback {
    public void onTipBegin(long id);
    public void onTipEnd(long id);
    public void onTipPause(long id);
    public void onTipResume(long id);
    public void onTipFailure(long id, String msg);
}
