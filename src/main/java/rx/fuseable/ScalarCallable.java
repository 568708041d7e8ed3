package rx.fuseable;

import java.util.concurrent.Callable;

/**
 * A {@link Callable} whose {@link #call()} does not throw checked exceptions.
 */

public interface ScalarCallable extends Callable {

    /**
     * Narrows Callable.call by dropping the checked exception from its signature.
     */
    @Override
    Object call();
}
