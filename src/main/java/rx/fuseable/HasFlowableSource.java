package rx.fuseable;

import org.reactivestreams.Publisher;

/**
 * Interface indicating that the implementing operator exposes its upstream source.
 */
public interface HasFlowableSource {

    /**
     * Returns the upstream Flowable-side source this operator was built on.
     */
    Publisher source();
}
