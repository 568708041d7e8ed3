/*
 * Represents a span of recognized text with start and end positions. Equality and hashing use all
 * three fields, so two instances with the same text and positions are interchangeable in sets and
 * maps.
 */
package com.alvevel.base.service.model

class WpmAsrWord {

    /**
     * 词列表
     */
    var wpmAsr: String = ""

    /**
     * 开始位置
     */
    var startIndex: Int = 0

    /**
     *结束位置
     */
    var endIndex: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WpmAsrWord

        if (wpmAsr != other.wpmAsr) return false
        if (startIndex != other.startIndex) return false
        if (endIndex != other.endIndex) return false

        return true
    }

    override fun hashCode(): Int {
        var result = wpmAsr.hashCode()
        result = 31 * result + startIndex
        result = 31 * result + endIndex
        return result
    }

    /**
     * Sums the length, both positions and hashCode with Int arithmetic that can wrap. For "ab" at
     * 1..2, hashCode is 2983938 and the key is 2983943. Equal words share a key, but different
     * words can collide.
     */
    fun key(): Int {
        return wpmAsr.length + startIndex + endIndex + hashCode()
    }

    override fun toString(): String {
        return "WpmAsrWord(wpmAsr='$wpmAsr', startIndex=$startIndex, endIndex=$endIndex)"
    }

}
