// Stand-in for androidx.compose.ui.autofill.AutofillType (Compose UI): the kind of data an autofill
// field takes; the app names the type but no value of it.
package androidx.compose.ui.autofill

/**
 * No constants here, unlike Compose's.
 */
enum class AutofillType
