package rx.fuseable;

import io.reactivex.ObservableSource;

/**
 * Interface indicating that the implementing operator exposes its upstream source.
 */
public interface HasObservableSource {

    /**
     * Returns the upstream Observable-side source this operator was built on.
     */
    ObservableSource source();
}
