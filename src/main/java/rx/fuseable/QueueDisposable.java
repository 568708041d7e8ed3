package rx.fuseable;

import io.reactivex.disposables.Disposable;

/**
 * A composite interface which allows the usual queue
 * interactions along with queue-mode
 * negotiation abilities as well as {@link Disposable} capabilities.
 */

public interface QueueDisposable extends QueueFuseable, Disposable {

    /**
     * Adds dispose and isDisposed to the fusion-capable queue, so one object serves as both.
     */
    @Override
    void clear();

    @Override
    void dispose();

    @Override
    boolean isDisposed();

    @Override
    boolean isEmpty();

    @Override
    boolean offer(Object value);

    @Override
    boolean offer(Object v1, Object v2);

    @Override
    Object poll() throws Exception;

    /**
     * Takes and returns the mode flags declared in QueueFuseable.
     */
    @Override
    int requestFusion(int mode);
}
