package rx.fuseable;

import io.reactivex.MaybeSource;

/**
 * Interface indicating that the implementing operator exposes its upstream source.
 */
public interface HasMaybeSource {

    /**
     * Returns the upstream Maybe-side source this operator was built on.
     */
    MaybeSource source();
}
