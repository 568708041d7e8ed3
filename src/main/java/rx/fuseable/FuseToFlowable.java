package rx.fuseable;

import io.reactivex.Flowable;

/**
 * Interface indicating that the implementing source is convertable to a {@link Flowable}.
 */
public interface FuseToFlowable {

    /**
     * Returns this source in its Flowable form.
     */
    Flowable fuseToFlowable();
}
