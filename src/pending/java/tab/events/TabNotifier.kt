/*
 * Singleton that holds one optional TabListener. dispatchChange forwards a tab position and dialog
 * to the given listener's onTabChanged.
 */
package tab.events

object TabNotifier {
    private var listener: TabListener? = null

    fun registerTabListener(listener: TabListener) {
    }

    fun unregisterTabListener() {
    }

    fun notifyChange(position: Int, dialog: TabDialog) {
    }

    /**
     * 调用监听者实现方法
     */
    private fun dispatchChange(lis: TabListener, position: Int, dialog: TabDialog) {
        lis.onTabChanged(position, dialog)
    }
}
