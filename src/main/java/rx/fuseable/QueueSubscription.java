package rx.fuseable;

import org.reactivestreams.Subscription;

/**
 * A combination of the {@code SimpleQueue} interface with negotiation capabilities
 * for the fusion protocol.
 */

public interface QueueSubscription extends QueueFuseable, Subscription {

    /**
     * Besides the queue and fusion methods, this type also carries cancel and request.
     */
    @Override
    void cancel();

    @Override
    void clear();

    @Override
    boolean isEmpty();

    @Override
    boolean offer(Object value);

    @Override
    boolean offer(Object v1, Object v2);

    @Override
    Object poll() throws Exception;

    @Override
    void request(long v);

    @Override
    int requestFusion(int mode);
}
