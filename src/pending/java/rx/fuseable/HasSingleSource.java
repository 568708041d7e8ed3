package rx.fuseable;

import io.reactivex.w_2;

/**
 * Interface indicating that the implementing operator exposes its upstream Single-side source.
 */
public interface HasSingleSource {
    w_2 source();
}
