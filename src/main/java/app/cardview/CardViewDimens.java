/*
 * Holds three fixed int identifiers under dimension names; its private constructor blocks
 * instantiation.
 */
package app.cardview;

public final class CardViewDimens {
    public static final int cardview_compat_inset_shadow = 2131165274;
    public static final int cardview_default_elevation = 2131165275;
    public static final int cardview_default_radius = 2131165276;

    private CardViewDimens() {
    }
}
