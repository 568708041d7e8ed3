package wx.share

/**
 * The result of preparing a picture for a Java caller: a bitmap or a file path.
 */
sealed class JavaShareResult {

}
