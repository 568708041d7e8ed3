/*
 * Holds one named int ID, a compile-time constant because it has a literal initializer.
 */
package app.view.ids;

/**
 * view资源ID常量
 */
public final class ViewIds {
    private ViewIds() {}

    public static final int view_tree_lifecycle_owner = 2131364356;
}
