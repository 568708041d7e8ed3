package rx.fuseable;

/**
 * A {@link SimpleQueue} whose {@link #poll()} does not throw checked exceptions.
 */
public interface SimplePlainQueue extends SimpleQueue {

    @Override
    void clear();

    @Override
    boolean isEmpty();

    @Override
    boolean offer(Object value);

    @Override
    boolean offer(Object v1, Object v2);

    /**
     * Redeclared without a throws clause, so callers need no try block.
     */
    @Override
    Object poll();
}
