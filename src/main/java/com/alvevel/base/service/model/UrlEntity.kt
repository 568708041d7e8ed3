/*
 * Pairs a url with a uri; both default to empty strings.
 */
package com.alvevel.base.service.model

/**
 * 链接数据对象
 */
class UrlEntity {
    var url: String = ""
    var uri: String = ""
}
