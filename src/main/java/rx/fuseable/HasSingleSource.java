/*
 * Lets an operator expose its upstream SingleSource through source().
 */
package rx.fuseable;

import io.reactivex.SingleSource;

public interface HasSingleSource {
    SingleSource source();
}
