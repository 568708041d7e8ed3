/*
 * Holds the liked flag, the lecture, and an optional list of selected ids.
 */
package play.state

import com.alvevel.yueduying.mrd.model.MrdLecture

/**
 * 每日一读- 收藏
 */
class LectureFavoriteState(var isLike: Boolean = false, var lecture: MrdLecture? = null) {


    var selectList: List<Long>? = null





}
