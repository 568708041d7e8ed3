/*
 * Mutable carrier; deleteItemList is a val, filled in place rather than replaced.
 */
package play.state

/**
 * 从书单中删除了课程：bookType 为书单类型，isAllDelete 表示整个列表被清空
 */
class DeleteLectureEvent {
    var bookType: Int = 0
    var isAllDelete: Boolean = false
    val deleteItemList: MutableList<Long> = mutableListOf()
}
