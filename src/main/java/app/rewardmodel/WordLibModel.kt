/*
 * Describes one word library together with the learner's current stage and progress in it.
 */
package app.rewardmodel

import com.google.gson.annotations.SerializedName

/**
 * canEnterTest is filled from the ut key, and stage is filled from a key named stage because it
 * has no annotation.
 */
data class WordLibModel(
    @SerializedName("libid")
    val libId: Long = 0L,
    @SerializedName("libname")
    val libName: String = "",
    @SerializedName("ut")
    val canEnterTest: Long = 0L,
    // 绑定level相关数据
    val stage: String = "", // 当前所在阶段
    @SerializedName("stage_title")
    val stageTitle: String = "", // 当前阶段名称 eg: "入门阶段(1-2级)"
    @SerializedName("learned_progress")
    val learnedProgress: Int = 0, // 当前已学习进度
    @SerializedName("word_num")
    val wordNum: Int = 0, // 总单词数
    @SerializedName("image_url")
    val imageUrl: String = "" // 图片URL
)
