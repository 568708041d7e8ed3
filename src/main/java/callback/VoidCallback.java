package callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A callback that takes nothing and returns nothing; Kotlin callers invoke it as a function.
 */
public interface VoidCallback extends Function0<Unit> {
}
