/*
 * Caches resolved resource values by resource id, guarded by the instance's lock, so repeat
 * lookups skip the Resources call until clear() empties the cache.
 */
package app.resource.cache;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.collection.SparseArrayCompat;

public final class ResourceValueCache {
    public static final int $stable = 8;
    private final SparseArrayCompat<TypedValue> resIdPathMap = new SparseArrayCompat<>();

    public final void clear() {
        synchronized (this) {
            this.resIdPathMap.clear();
        }
    }

    /**
     * On a miss, resolves with resolveRefs set to true so references are followed to the final
     * value, then stores it. The cache is keyed only by resId, so later calls get the value first
     * resolved, whatever Resources they pass, and every caller shares the same TypedValue
     * instance.
     */
    public final TypedValue resolveResourcePath(Resources resources, int resId) {
        TypedValue typedValue;
        synchronized (this) {
            typedValue = this.resIdPathMap.get(resId);
            if (typedValue == null) {
                typedValue = new TypedValue();
                resources.getValue(resId,typedValue, true);
                this.resIdPathMap.put(resId, typedValue);
            }
        }
        return typedValue;
    }
}
