/*
 * Holds one lecture that Gson parses, with @SerializedName mapping the snake_case keys. It also
 * carries the flags isPlaying, isSelected and isEdit, which the list screens set on the client.
 * Every field has a default, so a key missing from the response keeps its default.
 */
package com.alvevel.yueduying.mrd.model

import com.alvevel.base.service.model.MainBookList
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MrdLecture : Serializable {
    var isPlaying: Boolean = false//用于教材列表标记是否正在播放

    var id: Long = 0             // 课程id
    var name: String = ""        // 课程名

    var liked: Boolean = false
    var isSelected: Boolean = false//选中加入课集列表
    var isEdit: Boolean = false//是否编辑课集状态

    @SerializedName("front_picture")
    var frontPicture: MainBookList.FrontPicture? = null    // 封面
    @SerializedName("course_id")
    var courseID: Long = 0     // 教材ID
    @SerializedName("guide_resource")
    var guideResource: MainBookList.OriginalResource? = null
    @SerializedName("original_resource")
    var originResource: MainBookList.OriginalResource? = null     // 绘本资源
    var learnCartoons: MainBookList.OriginalResource? = null//剧场资源

    @SerializedName("lecture_number")
    var lectureNumber: Int = 0    // 期数
    @SerializedName("alias_lecture_num")
    var aliasLectureNum: String = ""    // 期数别名
    @SerializedName("alias_name")
    var aliasName: String = ""    // 课程别名

    /**
     * The string lists every field except learnCartoons.
     */
    override fun toString(): String {
        return "MrdLecture(isPlaying=$isPlaying, id=$id, name='$name', liked=$liked, isSelected=$isSelected, isEdit=$isEdit, frontPicture=$frontPicture, courseID=$courseID, guideResource=$guideResource, originResource=$originResource, lectureNumber=$lectureNumber, aliasLectureNum='$aliasLectureNum', aliasName='$aliasName')"
    }
}
