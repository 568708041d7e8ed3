package rx.fuseable;

/**
 * A simple queue abstraction.
 */
public interface SimpleQueue {

    /**
     * Removes all enqueued items from this queue.
     */
    void clear();

    /**
     * Returns true if this queue is empty.
     *
     * @return true if this queue is empty
     */
    boolean isEmpty();

    boolean offer(Object value);

    /**
     * Offers two values in a single call.
     */
    boolean offer(Object v1, Object v2);

    /**
     * May throw a checked exception; SimplePlainQueue removes that from the signature.
     */
    Object poll() throws Exception;
}
