package rx.fuseable;

/**
 * A combination of the {@code SimpleQueue} interface with negotiation capabilities
 * for the fusion protocol.
 */
public interface QueueFuseable extends SimpleQueue {

    // Fusion mode flags used with requestFusion(int).
    int ANY     = 3;
    /**
     * SYNC and ASYNC are separate bits, so ANY above equals SYNC | ASYNC; BOUNDARY is a further
     * bit.
     */
    int ASYNC   = 2;
    int BOUNDARY = 4;
    int NONE    = 0;
    int SYNC    = 1;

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

    int requestFusion(int mode);
}
