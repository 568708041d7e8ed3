/*
 * Int status codes: IDLEl 0, PREPARING 1, PLAYING 2, PAUSE 3.
 */
package com.alvevel.media.player;

public class PlayStatus {

    public static final int IDLEl = 0;

    public static final int PREPARING = 1;

    public static final int PLAYING = 2;

    public static final int PAUSE = 3;
}
