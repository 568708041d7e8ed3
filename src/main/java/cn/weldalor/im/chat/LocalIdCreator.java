/*
 * Hands out numeric ids from one lazily created shared instance. Each id is the current second
 * times 1000 plus a counter that restarts at zero whenever the second changes.
 */
package cn.weldalor.im.chat;

public class LocalIdCreator {
    private static LocalIdCreator sCreator;

    public static LocalIdCreator instance() {
        if (sCreator == null) {
            sCreator = new LocalIdCreator();
        }

        return sCreator;
    }

    private long mCurrentSecond = 0;
    private int index = 0;

    public long next() {
        long currentSeconds = System.currentTimeMillis() / 1000;
        if (currentSeconds == mCurrentSecond) {
            index++;
        } else {
            mCurrentSecond = currentSeconds;
            index = 0;
        }
        // For example, the third call within second 1700 returns 1700002.
        return currentSeconds * 1000 + index;
    }

}
