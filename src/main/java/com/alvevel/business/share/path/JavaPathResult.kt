/*
 * A JavaPicResult case carrying a file path or content URI string, null by default.
 */
package com.alvevel.business.share.path

data class JavaPathResult(val path: String? = null) : JavaPicResult()
