// Stand-in for androidx.compose.runtime.Immutable (Compose runtime, which no served version
// provides with the rest of what the app names):
// marks a type whose public values never change after construction.
package androidx.compose.runtime

@MustBeDocumented
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Immutable
