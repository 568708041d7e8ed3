/*
 * Caches image vectors per theme and resource id through weak references, so an entry can vanish
 * once nothing else holds it; prune also drops entries whose configFlags need new resources.
 */
package app.resource.cache

import android.content.res.Configuration
import android.content.res.Resources

import androidx.compose.ui.graphics.vector.ImageVector

import java.lang.ref.WeakReference

internal class ImageVectorCache {

    private val map = HashMap<Key, WeakReference<ImageVectorEntry>>()

    fun get(key: Key) = map[key]?.get()

    fun prune(configFlags: Int) {
        val it = map.entries.iterator()
        while (it.hasNext()) {
            val entry = it.next().value.get()
            // An entry is removed once collected, or when the changed configFlags call for new
            // resources for it.
            if (entry == null ||
                Configuration.needNewResources(configFlags, entry.configFlags)
            ) {
                it.remove()
            }
        }
    }

    fun set(key: Key, entry: ImageVectorEntry) {
        map[key] = WeakReference(entry)
    }

    fun clear() {
        map.clear()
    }

    internal data class Key(val theme: Resources.Theme, val id: Int)

    internal data class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int)
}
