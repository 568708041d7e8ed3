/*
 * Holds two fixed int identifiers under layout names; the class cannot be instantiated.
 */
package app.hwpush;

public final class HwPushLayouts {
    public static final int activity_endisable_service = 2131558453;
    public static final int hwpush_trans_activity = 2131558791;

    private HwPushLayouts() {
    }
}
