/*
 * Collects url, uri, two md5 strings and nullable cover fields; toString prints only url and uri.
 */
package com.alvevel.base.service.model

class UploadMediaResult {
    var url: String = ""
    var uri: String = ""
    var md5: String = ""
    var ori_md5: String = ""
    var coverUri: String? = null
    var coverUrl: String? = null

    override fun toString(): String {
        return "UploadMediaResult(url='$url', uri='$uri')"
    }
}
