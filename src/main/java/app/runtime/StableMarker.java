/*
 * Exposes one compile-time int constant, $stable, whose value is zero.
 */
package app.runtime;

public final class StableMarker {

    public static final int $stable = 0;
}
