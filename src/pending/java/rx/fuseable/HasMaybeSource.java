package rx.fuseable;

import io.reactivex.e0_2;

/**
 * Interface indicating that the implementing operator exposes its upstream source.
 */
public interface HasMaybeSource {

    /**
     * Returns the upstream Maybe-side source this operator was built on.
     */
    e0_2 source();
}
