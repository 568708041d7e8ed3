/*
 * Carries the data for setting a new winning goal: a day count, praise and button texts, a jump
 * URL and two WinGoal lists. Every field has a default, so a missing JSON key leaves it zero or
 * empty.
 */
package app.winning

import com.alvevel.yueduying.winning.model.WinGoal
import com.google.gson.annotations.SerializedName

data class SetNewWinningGoal(
   @SerializedName("personal_win_day_cnt")
   val personalWinDayCnt : Int = 0,
   @SerializedName("praise_text")
   val praiseText : String = "",
   @SerializedName("btn_text")
   val btnText : String = "",
   @SerializedName("jump_url")
   val jumpUrl : String = "",
   @SerializedName("win_goals")
   val winGoals : ArrayList<WinGoal> = ArrayList(),
   @SerializedName("new_win_goals")
   val newWinGoals : List<WinGoal> = emptyList(),
)
