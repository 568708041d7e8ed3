/*
 * Holds a reading's wpm count, result text and formatted read time.
 */
package com.alvevel.base.service.model

/**
 * 朗读wpm实体
 */
class WpmEntity {
    var wpmCount = 0
    var result = ""
    var readTimeStr = ""
}
