/*
 * Lets a list drop what it holds through one call.
 */
package cn.cydevex.ui;

/** A view or adapter that drops what it holds when its list is cleared. */
public interface Clearable {
    void clear();
}
