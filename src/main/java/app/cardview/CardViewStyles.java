/*
 * Holds four fixed int identifiers under style names; its private constructor blocks
 * instantiation.
 */
package app.cardview;

public final class CardViewStyles {
    public static final int Base_CardView = 2131951636;
    public static final int CardView = 2131951910;
    public static final int CardView_Dark = 2131951911;
    public static final int CardView_Light = 2131951912;

    private CardViewStyles() {
    }
}
