package wx.share

/**
 * Sealed, so a `when` over results can cover every Kotlin subtype.
 */
sealed class ShareResult {

}
