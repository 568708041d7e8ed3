/*
 * Holds one page of a course's memory plan as Gson fills it: the course total and a list of memory
 * targets, plus whatever paging data PageInfo carries.
 */
package com.alvevel.yueduying.ket.bean;

import com.alvevel.base.base.PageInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class KetCourseMemoryPlan extends PageInfo {
    /**
     * The SerializedName keys bind the snake_case JSON fields to these camelCase fields.
     */
    @SerializedName("course_total")
    private int courseTotal;
    @SerializedName("memory_target")
    private List<KETCardWord.MemoryTarget> memoryTarget;

    public final int getCourseTotal() {
        return this.courseTotal;
    }

    public final List<KETCardWord.MemoryTarget> getMemoryTarget() {
        return this.memoryTarget;
    }

    public final void setCourseTotal(int courseTotal) {
        this.courseTotal = courseTotal;
    }

    public final void setMemoryTarget(List<KETCardWord.MemoryTarget> memoryTarget) {
        this.memoryTarget = memoryTarget;
    }
}
