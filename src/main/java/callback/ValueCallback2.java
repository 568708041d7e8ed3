package callback;

import kotlin.jvm.functions.Function1;

/**
 * A callback that takes one value and returns a result; Kotlin callers invoke it as a function.
 */
public interface ValueCallback2<T, R> extends Function1<T, R> {
}
