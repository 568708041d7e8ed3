/*
 * Mutable record of one play-list addition: its ids, book type, series name, course flag and
 * optional lecture.
 */
package play.state

import com.alvevel.yueduying.mrd.model.MrdLecture

class PlayListEntry {

    var id: Long = 0

    var lectureId: Long? = null

    var bookType: Int = 0

    var courseSeriesName: String = ""

    var isCourse: Boolean = false

    var lecture: MrdLecture? = null


    /**
     * The output is labelled MrdAddToPlayList.
     */
    override fun toString(): String {
        return "MrdAddToPlayList(id=$id, lectureId=$lectureId, bookType=$bookType, courseSeriesName='$courseSeriesName', isCourse=$isCourse, lecture=$lecture)"
    }


}
