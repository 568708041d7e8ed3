/*
 * Wraps an access-ordered LinkedHashMap: each get or put moves its key last, so entries run from
 * least to most recently used; nothing is evicted.
 */
package app.util

/*
 * 按访问顺序排列的 LinkedHashMap 包装
 */
class LruCache2 {

  private val map: LinkedHashMap<Any, Any>

  constructor() : this(16, 0.75f)

  /**
   * Copies the entries in iteration order, so the source's recency order is kept.
   */
  constructor(original: LruCache2) : this() {
    for (entry: Map.Entry<Any, Any> in original.entries) {
      this.put(entry.key, entry.value)
    }
  }

  constructor(initialCapacity: Int, loadFactor: Float) {
    this.map = LinkedHashMap<Any, Any>(initialCapacity, loadFactor, true)
  }

  operator fun get(key: Any): Any? {
    return map[key]
  }

  fun put(key: Any, value: Any): Any? {
    return this.map.put(key, value)
  }

  val entries: Set<Map.Entry<Any, Any>>
    get() = this.map.entries

  fun isEmpty(): Boolean {
    return this.map.isEmpty()
  }

  fun remove(key: Any): Any? {
    return this.map.remove(key)
  }
}
