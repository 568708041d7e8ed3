/*
 * Gson model of a book bound to a verification code: the verficationBook object and its creation
 * time, plus the owned and tobeAdd flags. The flags have no @SerializedName and default to false,
 * so they stay false unless the payload has keys of those names or code sets them.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

/**
 * 描述：验证码绑定的数据
 */
class ScanBookList {

    /**
     * Key and property both spell verfication, and the JSON key must match that spelling exactly
     * for Gson to fill the field.
     */
    @SerializedName("verfication_book")
    var verficationBook: Book? = null
    @SerializedName("created_at")
    var createTime = 0

    /**
     * 是否已经拥有
     */
    var owned = false


    //是否将要添加的bar code
    var tobeAdd = false

    class Book {
        var id = 0

        //创建时间
        @SerializedName("created_at")
        var createdAt = 0

        //修改时间
        @SerializedName("updated_at")
        var updatedAt = 0
        var name = ""

        @SerializedName("course_name")
        var courseName: String = ""

        @SerializedName("bar_code")
        var barCode = ""

        @SerializedName("course_id")
        var courseID = 0

        @SerializedName("lecture_range")
        var lectureRange: String = ""

        @SerializedName("delivery_batch")
        var deliveryBatch: String = ""

        @SerializedName("remark_info")
        var remarkInfo: String = ""
    }
}
