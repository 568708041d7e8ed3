/*
 * Plain holder of a video flag and two URL strings, empty by default.
 */
package com.alvevel.base.service.model

class MediaType {
    var isVideo: Boolean = false
    var imgUrl: String = ""
    var videoUrl: String = ""
}
