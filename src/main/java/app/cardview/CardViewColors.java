/*
 * Groups four fixed int identifiers under color names; the private constructor keeps this class a
 * constant holder only.
 */
package app.cardview;

public final class CardViewColors {
    public static final int cardview_dark_background = 2131099838;
    public static final int cardview_light_background = 2131099839;
    public static final int cardview_shadow_end_color = 2131099840;
    public static final int cardview_shadow_start_color = 2131099841;

    private CardViewColors() {
    }
}
