// Stand-in for androidx.compose.ui.node.DelegatableNode (Compose UI): a node that exposes the
// Modifier.Node it is attached through.
package androidx.compose.ui.node

import androidx.compose.ui.Modifier

interface DelegatableNode {
    val node: Modifier.Node
}
