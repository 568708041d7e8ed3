/*
 * Open base for the results returned to Java callers; because it is not sealed, any class may
 * extend it.
 */
package com.alvevel.business.share.path

open class JavaPicResult
