/*
 * ShareResult subtype holding a file path or content URI string, possibly null.
 */
package wx.share

data class PathResult(val path : String? = null) : ShareResult()
