package rx.fuseable;

/**
 * Interface indicating that the implementing operator exposes its upstream source.
 */
public interface HasFlowableSource {

    /**
     * Returns the upstream Flowable-side source this operator was built on.
     */
    io.reactivex.g_2 source();
}
