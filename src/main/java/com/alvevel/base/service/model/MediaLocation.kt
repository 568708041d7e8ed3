/*
 * Pairs a url string and a uri string, both empty by default.
 */
package com.alvevel.base.service.model

class MediaLocation {
    var url: String = ""
    var uri: String = ""
}
