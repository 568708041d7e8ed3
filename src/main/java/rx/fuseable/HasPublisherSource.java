package rx.fuseable;

import org.reactivestreams.Publisher;

/**
 * Interface indicating that the implementing operator exposes its upstream source.
 */
public interface HasPublisherSource {

    /**
     * Returns the upstream Publisher-side source this operator was built on.
     */
    Publisher source();
}
