package functions;

import kotlin.jvm.functions.Function3;

/**
 * A callback that takes three values and returns a result; Kotlin callers invoke it as a function.
 */
public interface UpdateCallback<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
}
