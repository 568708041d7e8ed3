/*
 * Holds one eagerly created instance in INSTANCE; the private constructor blocks any others.
 */
package app.runtime;

public final class StableSingleton {

    public static final int $stable = 0;

    public static final StableSingleton INSTANCE = new StableSingleton();

    private StableSingleton() {
    }
}
