/*
 * Declares a static assert_ method that returns without reading its boolean argument.
 */
package app.runtime;

public abstract class Assertions {

    public static final void assert_(boolean condition) {
    }
}
