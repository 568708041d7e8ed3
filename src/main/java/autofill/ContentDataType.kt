/*
 * Maps integer codes 0 to 4 onto fixed ContentDataType constants. The private constructor keeps
 * other code from creating new values, so raw codes come in through from.
 */
package autofill

// 自动填充内容的类型
@JvmInline
value class ContentDataType private constructor(val dataType: Int) {
    companion object {
        val None = ContentDataType(0) // 默认类型
        val Text = ContentDataType(1) // 文本
        val Toggle = ContentDataType(2) // 切换
        val List = ContentDataType(3) // 列表
        val Date = ContentDataType(4) // 日期

        /**
         * Example: from(3) returns List. Any other code, such as 5 or -1, throws
         * IllegalArgumentException and does not fall back to None.
         */
        internal fun from(dataType: Int): ContentDataType {
            when (dataType) {
                0 -> {
                    return None
                }
                1 -> {
                    return Text
                }
                2 -> {
                    return Toggle
                }
                3 -> {
                    return List
                }
                4 -> {
                    return Date
                }
                else ->
                    throw IllegalArgumentException("Invalid autofill type value: $dataType")
            }
        }
    }
}
