/*
 * Wraps a single text field for a reading result, empty by default.
 */
package com.alvevel.base.service.model

/**
 * 朗读结果返回
 */
class WpmResult {
    var text = ""
}
