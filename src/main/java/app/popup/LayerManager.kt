/*
 * Keeps at most one popup layer visible, chosen by priority. Callers register show and hide
 * callbacks per priority, with an optional gate. requestShow and onDismiss add or remove a pending
 * priority and then re-run the selection. hideOnly removes and hides without re-running it, so the
 * next pending layer appears only after syncDisplay or another request. Priority follows
 * HomePopupPriority declaration order.
 */
package app.popup

import callback.VoidCallback
import com.alvevel.yueduying.home.manager.HomePopupPriority
import java.util.function.BooleanSupplier

class LayerManager {

    private data class Layer(
        val show: VoidCallback,
        val hide: VoidCallback,
        val canShow: BooleanSupplier? = null
    )

    private val layers = mutableMapOf<HomePopupPriority, Layer>()
    private val pending = mutableSetOf<HomePopupPriority>()

    fun registerLayer(
        priority: HomePopupPriority,
        show: VoidCallback,
        hide: VoidCallback,
        supplier: BooleanSupplier?
    ) {
        layers[priority] = Layer(show, hide, supplier)
    }

    fun unregisterLayer(priority: HomePopupPriority) {
        pending.remove(priority)
        layers.remove(priority)
    }

    fun requestShow(priority: HomePopupPriority) {
        pending += priority
        apply()
    }

    fun onDismiss(priority: HomePopupPriority) {
        pending -= priority
        layers[priority]?.hide?.invoke()
        apply()
    }

    fun hideOnly(priority: HomePopupPriority) {
        pending -= priority
        layers[priority]?.hide?.invoke()
    }

    fun syncDisplay() {
        apply()
    }

    // Hides every layer, then shows the highest-priority pending one that is allowed to show.
    private fun apply() {
        val top = HomePopupPriority.entries.firstOrNull {
            // A missing layer or a null gate counts as allowed, so an unregistered pending
            // priority can still win and block lower ones while showing nothing.
            it in pending && (layers[it]?.canShow?.asBoolean ?: true)
        }

        // The chosen layer is hidden too, right before its show runs.
        HomePopupPriority.entries.forEach { layers[it]?.hide?.invoke() }

        top?.let { layers[it]?.show?.invoke() }
    }
}
