/*
 * JavaShareResult subtype holding a file path or URI string, possibly null.
 */
package wx.share

data class JavaPathResult(val path: String? = null) : JavaShareResult() {
}
