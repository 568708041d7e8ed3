package rx.fuseable;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

/**
 * A Subscriber extension that allows offering items through {@link #tryOnNext(Object)},
 * which reports a boolean result to the caller.
 */
public interface ConditionalSubscriber extends FlowableSubscriber {

    @Override
    void onComplete();

    @Override
    void onError(Throwable t);

    @Override
    void onNext(Object t);

    @Override
    void onSubscribe(Subscription s);

    /**
     * Unlike onNext, reports a boolean result back to the caller for the offered item.
     */
    boolean tryOnNext(Object t);
}
