package com.alvevel.yueduying.event

import com.alvevel.base.service.model.MainBookList

/**
 * 阅读内容 点击上一课 下一课按钮更换选中的Item
 */
class MrdClickEvent {
    /**
     * Lecture clicked in a listening list, and the index of the page it was clicked on.
     */
    var clickLecture: MainBookList.Lecture? = null
    var clickFragmentIndex = 0

    /**
     * 当前视图index
     */
    var viewPageIndex = 0

    /**
     * 先前视图index
     */
    var preViewPageIndex = 0

    /**
     * 最近一次index
     */
    var recentPageIndex = -1

    /**
     * 先前最近一次index
     */
    var preRecentPageIndex = -1

    /**
     * 当前点击的index
     */
    var clickIndex = 0

    /**
     * 先前点击index
     */
    var preClickIndex = 0

    /**
     * 最新的语种
     */
    var recentLanguageType = "全部课程"

    /**
     * 先前的语种
     */
    var preRecentLanguageType = "全部课程"

    /**
     * Number of items in the list; clickPreButton and clickNextButton are independent flags, so a
     * receiver has to check each one.
     */
    var itemCount = 0

    /**
     * 是否点击上一课
     */
    var clickPreButton = false

    /**
     * 是否重新选择了语种
     */
    var isChangeGroup = false

    /**
     * 是否点击下一课
     */
    var clickNextButton = false
    /**
     * Lists every field, handy for logging how the index moves between the previous and current
     * states.
     */
    override fun toString(): String {
        return "MrdClickEvent(viewPageIndex=$viewPageIndex, preViewPageIndex=$preViewPageIndex, recentPageIndex=$recentPageIndex, preRecentPageIndex=$preRecentPageIndex, clickIndex=$clickIndex, preClickIndex=$preClickIndex, recentLanguageType='$recentLanguageType', preRecentLanguageType='$preRecentLanguageType', itemCount=$itemCount, clickPreButton=$clickPreButton, isChangeGroup=$isChangeGroup, clickNextButton=$clickNextButton)"
    }


}
