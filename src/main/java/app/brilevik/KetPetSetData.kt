/*
 * Holds the memory-target recall and new counts, a remaining count and an estimated completion
 * date, each bound by Gson to a snake_case JSON key.
 */
package app.brilevik

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class KetPetSetData(
    @SerializedName("user_memory_target_recall_num")
    var userMemoryTargetRecallNum: Int = 0,
    @SerializedName("user_memory_target_new_num")
    var userMemoryTargetNewNum: Int = 0,
    @SerializedName("remaining_count")
    var remainingCount: Int = 0,
    @SerializedName("estimated_completion_date")
    var estimatedCompletionDate: String = ""
)
