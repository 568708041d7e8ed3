/*
 * Gson-mapped request for follow-along data, naming the lecture, module and course and whether to
 * restart.
 */
package com.alvevel.yueduying.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 跟读数据请求
 */
public class SyleVikRequest implements Serializable {
    @SerializedName(value = "lecture_id")
    public long lectureId;
    @SerializedName(value = "module")
    public int module;

    @SerializedName(value = "course_id")
    public long courseId;

    @SerializedName(value = "is_restart")
    public boolean isRestart;
}
