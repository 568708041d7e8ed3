/*
 * Packs a native key code into the upper 32 bits of a long and reads it back.
 */
package ui.input.key;

public abstract class KeyCodeKt {
    public static final long Key(int nativeKeyCode) {
        // The low half is 0, so code 29 becomes 29 << 32, and shifting right by 32 returns 29.
        return KeyCode.constructor_impl((long) nativeKeyCode << 32 | 0 & 0xffffffffL);
    }

    public static final int getNativeKeyCode_YVgTNJs(long key) {
        return (int) (key >> 32);
    }
}
