/*
 * Connects web route paths under /camp and /square to native handlers when the module loads. Each
 * handler is built with WebViewActivity::class.java and holds no other state of its own.
 */
package com.alvevel.yueduying.app

import cn.cydevex.webview.WebViewActivity
import com.obvalia.router.Router
import cn.cydevex.framework.module.Module

class MainADModule : Module {
    /**
     * Registers 16 paths on Router.instance(), one new handler instance for each, and they take
     * effect only after load runs. The path /square/bookshelf maps to BookshelfHandler, which
     * opens RecordCalendarActivity. The path /camp/ket_home makes a network request for the course
     * detail before any screen opens.
     */
    override fun load() {
        //进入绘本详情
        Router.instance().register("/camp/enterLecture", LectureDetailHandler(WebViewActivity::class.java))
        //进入绘本朗读
        Router.instance().register("/camp/enterLectureCocos", LectureCocosHandler(WebViewActivity::class.java))
        //进入勋章墙页
        Router.instance().register("/camp/enterMedalWall", MedalWallHandler(WebViewActivity::class.java))
        //书架
        Router.instance().register("/square/bookshelf", BookshelfHandler(WebViewActivity::class.java))
        //微信客服
        Router.instance().register("/camp/wechatAutoSvc", WechatAutoServiceHandler(WebViewActivity::class.java))
        //课程
        Router.instance().register("/camp/enterMyCoursePage", MyCourseHandler(WebViewActivity::class.java))
        //扫描
        Router.instance().register("/camp/scanBook", ScanBookHandler(WebViewActivity::class.java))
        //绘本列表页
        Router.instance().register("/camp/enterLectureListPage", LectureListPageHandler(WebViewActivity::class.java))
        //检查是否购买课程
        Router.instance().register("/camp/checkBuyCourse", CheckBuyCourseHandler(WebViewActivity::class.java))
        //预约直播课
        Router.instance().register("/camp/bookLiveCourse", BookLiveCourseHandler(WebViewActivity::class.java))
        //关注公众号
        Router.instance().register("/camp/subscribeMP", SubscribeMpHandler(WebViewActivity::class.java))
        //添加老师微信
        Router.instance().register("/camp/addTeacherWechat", AddTeacherWechatHandler(WebViewActivity::class.java))
        //KET首页
        Router.instance().register("/camp/ket_home", KetHomeHandler(WebViewActivity::class.java))
        //推荐
        Router.instance().register("/camp/recommend_ad", RecommendAdHandler(WebViewActivity::class.java))
        //挑战
        Router.instance().register("/camp/challenge_ad", ChallengeAdHandler(WebViewActivity::class.java))
        //排行榜
        Router.instance().register("/camp/rank_main", RankMainHandler(WebViewActivity::class.java))
    }
}
