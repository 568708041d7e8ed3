// Stand-in for androidx.compose.ui.graphics.vector.ImageVector (Compose UI): the vector image type
// that the app's cache holds; the app never draws one.
package androidx.compose.ui.graphics.vector

/**
 * Memberless, unlike Compose's ImageVector.
 */
class ImageVector
