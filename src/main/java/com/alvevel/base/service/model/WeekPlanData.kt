/*
 * Gson model for a weekly plan and its statistics, each carrying the same three counters.
 * Statistics extends Plan, so both parse the same JSON keys and print through Plan's toString.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName

class WeekPlanData {

        var plan: Plan? = null
        var  statistics: Statistics? = null

    override fun toString(): String {
        return "WeekPlanData(plan=$plan, statistics=$statistics)"
    }


    /**
     * Open so Statistics can reuse these fields; the listeningHours getter floors the stored
     * value, so 2.7 reads back as 2.0.
     */
    open class Plan {
        @SerializedName("new_book_count")
        var newBookCount: Int = 0
        @SerializedName("review_book_count")
        var reviewBookCount: Int = 0
        // Reported in whole hours only
        @SerializedName("listening_hours")
        var listeningHours: Double = 0.0
            get() = Math.floor(field)

        override fun toString(): String {
            return "Plan(newBookCount=$newBookCount, reviewBookCount=$reviewBookCount, listeningHours=$listeningHours)"
        }
    }

    /**
     * It adds nothing of its own, so a statistics object behaves exactly like a Plan.
     */
    class Statistics : Plan() {

    }
}
