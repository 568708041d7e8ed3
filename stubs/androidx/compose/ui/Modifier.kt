// Stand-in for androidx.compose.ui.Modifier and Modifier.Node (Compose UI): the types that the app's
// node interfaces name.
package androidx.compose.ui

/**
 * Lacks Compose's then, fold and companion members.
 */
interface Modifier {
    /** One element of a modifier chain that lives in the UI tree. */
    abstract class Node
}
