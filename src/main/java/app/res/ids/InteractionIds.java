/*
 * Holds five named int IDs. box_get, box_shake and interact_click get their values in the static
 * block, so only keep and tab_click are compile-time constants.
 */
package app.res.ids;

/**
 * 资源ID常量
 */
public final class InteractionIds {
    private InteractionIds() {}

    public static final int box_get;
    public static final int box_shake;
    public static final int interact_click;
    public static final int keep = 2131820547;
    public static final int tab_click = 2131820578;

    static {
        box_get = 2131820544;
        box_shake = 2131820545;
        interact_click = 2131820546;
    }
}
