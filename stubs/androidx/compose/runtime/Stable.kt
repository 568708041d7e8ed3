// Stand-in for androidx.compose.runtime.Stable (Compose runtime): marks a type or member whose result
// stays the same for the same inputs.
package androidx.compose.runtime

@MustBeDocumented
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY
)
@Retention(AnnotationRetention.BINARY)
annotation class Stable
