/*
 * Sealed root of the Kotlin share results, so a when over it can be checked against its
 * subclasses.
 */
package com.alvevel.business.share.path

sealed class PictureResult
