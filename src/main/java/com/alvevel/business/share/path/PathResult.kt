/*
 * A PictureResult case carrying a file path or content URI string, which may be null.
 */
package com.alvevel.business.share.path

data class PathResult(val path: String? = null)
    : PictureResult()
