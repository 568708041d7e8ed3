package v4

import com.alvevel.base.service.model.MainBookList
import com.alvevel.yueduying.lecture.model.SongPKModule

/**
 * 歌曲PK卡片项
 */
data class SongPKCardItem(
    val lectureId: Long,
    var title: String = "",
    var coverUrl: String = "",
    var lecture: MainBookList.Lecture? = null,
    var workModule: SongPKModule? = null,
)
