package rx.fuseable;

import io.reactivex.Observable;

/**
 * Interface indicating that the implementing source is convertable to an {@link Observable}.
 */
public interface FuseToObservable {

    /**
     * Returns this source in its Observable form.
     */
    Observable fuseToObservable();
}
