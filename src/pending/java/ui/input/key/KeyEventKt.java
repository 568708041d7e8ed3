package ui.input.key;

import android.view.KeyEvent;

public abstract class KeyEventKt {
    /**
     * Gets the key pressed during this event.
     *
     * @param event the native key event
     * @return the key pressed during this event.
     */
    public static final long getKey_ZmokQxo(KeyEvent event) {
        // The result packs the native key code into the upper 32 bits of a long; see KeyCodeKt.
        return KeyCodeKt.Key(event.getKeyCode());
    }

    /**
     * Gets the type of event
     */
    public static final int getType_ZmokQxo(KeyEvent event) {
        int action = event.getAction();
        // Action 0 (ACTION_DOWN) maps to key down, 1 (ACTION_UP) to key up, and any other action
        // to unknown.
        return action != 0 ? (action != 1 ? KeyEventType.Companion.getUnknown_CS__XNY() : KeyEventType.Companion.getKeyUp_CS__XNY()) : KeyEventType.Companion.getKeyDown_CS__XNY();
    }

    /**
     * Gets the Unicode character of this event.
     */
    public static final int getUtf16CodePoint_ZmokQxo(KeyEvent event) {
        // Android returns 0 when the key produces no character, so 0 here means no character.
        return event.getUnicodeChar();
    }

    /**
     * Whether alt key is pressed when the key event occurred.
     */
    public static final boolean isAltPressed_ZmokQxo(KeyEvent event) {
        return event.isAltPressed();
    }

    /**
     * Whether ctrl key is pressed when the key event occurred.
     */
    public static final boolean isCtrlPressed_ZmokQxo(KeyEvent event) {
        return event.isCtrlPressed();
    }

    /**
     * Whether meta key is pressed when the key event occurred.
     */
    public static final boolean isMetaPressed_ZmokQxo(KeyEvent event) {
        return event.isMetaPressed();
    }

    /**
     * Whether shift key is pressed when the key event occurred.
     */
    public static final boolean isShiftPressed_ZmokQxo(KeyEvent event) {
        return event.isShiftPressed();
    }
}
