// Stand-in for androidx.compose.runtime.MutableState, mutableStateOf and the getValue/setValue
// delegates (Compose runtime): a thread-safe value holder usable with `by`. The app has no
// composition, so there is no snapshot or recomposition behind it.
package androidx.compose.runtime

import kotlin.reflect.KProperty

interface MutableState<T> {
    var value: T
}

private class ValueHolder<T>(@Volatile override var value: T) : MutableState<T>

/**
 * Unlike Compose's, this takes no mutation policy; MutableState here also has no component1 or
 * component2.
 */
fun <T> mutableStateOf(value: T): MutableState<T> = ValueHolder(value)

@Suppress("NOTHING_TO_INLINE")
inline operator fun <T> MutableState<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value

@Suppress("NOTHING_TO_INLINE")
inline operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: KProperty<*>, value: T) {
    this.value = value
}
