package autofill

import androidx.compose.ui.autofill.AutofillType
import geometry.BoundingBox

/**
 * An AutofillNode is used to represent a part of the user interface that is relevant for
 * Autofill. Autofill frameworks can use the information gathered in this node to identify fields
 * they can autofill.
 *
 * @param onFill The callback to be called when an Autofill service wants to trigger this node. For
 * example, on Android, this callback may be called to tell the app to populate this text field with
 * the given text.
 */
class AutofillNode(
    val autofillTypes: List<AutofillType> = listOf(),
    var boundingBox: BoundingBox? = null,
    val onFill: ((String) -> Unit)?
) {
    /**
     * previousId is shared by every node and guarded by the companion's lock, so concurrent
     * constructions never receive the same id; the first id is 1.
     */
    companion object {
        private var previousId = 0
        private fun generateId() = synchronized(this) { ++previousId }
    }

    /**
     * The id is left out of equals and hashCode, so two nodes with different ids can still be
     * equal.
     */
    val id = generateId()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutofillNode) return false
        if (autofillTypes != other.autofillTypes) return false
        if (boundingBox != other.boundingBox) return false
        // Callbacks are compared by reference, so nodes built with separately created but
        // identical lambdas are not equal.
        if (onFill !== other.onFill) return false
        return true
    }

    override fun hashCode(): Int {
        var result = autofillTypes.hashCode()
        // boundingBox is mutable, so reassigning it changes this hash.
        result = 31 * result + (boundingBox?.hashCode() ?: 0)
        result = 31 * result + (onFill?.hashCode() ?: 0)
        return result
    }
}
