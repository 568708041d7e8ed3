/*
 * Builds request bodies for word-module endpoints and posts them with CampServer.postTask, handing
 * the caller's callback through unchanged. Each function keeps no state: it puts its arguments
 * into a fresh JSONObject under fixed keys and sends it to a fixed path. Response parsing and
 * threading are left to CampServer and the HttpCallback, and the type parameter T is only
 * forwarded to the callback.
 */
package app.wordrequest

import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import org.json.JSONObject

object WordApi {

    //*****************************************************************************
    //           /readcampapiv2/word  单词测评、单词记忆、单词闯关、错词本相关接口
    //*****************************************************************************
    //获取所有列表接口
    fun <T> getWordLibList(type: Int, callback: HttpCallback<T>) {
        val json = JSONObject()
        json.put("type", type)
        CampServer.postTask("/readcampapiv2/word/word_lib/list", json, callback)
    }

    //闯关、记忆级别列表接口
    fun <T> getWordEvaluationList(libId: Long, level: String, callback: HttpCallback<T>) {
        // apply returns the JSONObject itself, so the filled body goes straight into postTask as
        // its second argument.
        CampServer.postTask("/readcampapiv2/word/level/list",
            JSONObject().apply {
                put("libid", libId)
                put("level", level)
            }, callback)
    }

    //错词本二级分类和闯关级别列表
    fun <T> getWordLibSubCategory(libId: Long, callback: HttpCallback<T>) {
        CampServer.postTask("/readcampapiv2/word/lib_subcategory/list",
            JSONObject().apply {
                put("libid", libId)
            }, callback)
    }



    //发放盒子奖励权益
    fun <T> uploadOpenBoxRights(
        awardType: Int,
        sceneId: Long,
        sceneType: Int,
        num: Int,
        callback: HttpCallback<T>
    ) {
        CampServer.postTask("/readcampapiv2/word/level/right/grant",
            JSONObject().apply {
                put("award_type", awardType)
                // The same id is sent twice, as a string under scene_id here and as a number under
                // level_id on the next line.
                put("scene_id", sceneId.toString())
                put("level_id", sceneId)
                put("scene_type", sceneType)
                put("num", num)
            }, callback)
    }


    //获取单词列表 offset 分页参数 ，每页100条
    fun <T> getWordLibSubCategoryList(libId: Long, tabType: Int, offset: Int, callback: HttpCallback<T>) {
        CampServer.postTask("/readcampapiv2/word/booknote/list",
            JSONObject().apply {
                put("libid", libId)
                put("tab_type", tabType)
                put("offset", offset)
                // The limit is fixed, so callers control only offset and always get pages of at
                // most 100 items.
                put("limit", 100)
            }, callback)
    }

    //单词测评记忆列表阶段接口
    fun <T> getWordStageList(libId: Long, callback: HttpCallback<T>) {
        CampServer.postTask("/readcampapiv2/word/stage/list",
            JSONObject().apply {
                put("libid", libId)
            }, callback)
    }

    //检测权益（获取用户是否可以进入该模块）
    fun <T> getMemoryValidate( callback: HttpCallback<T>) {
        // No body is built here; this uses the postTask overload that takes only a path and the
        // callback.
        CampServer.postTask("/readcampapiv2/word/level/permission/validate", callback)
    }

    //获取权益次数
    fun <T> getMemoryRePlayTime(awardType: Int, callback: HttpCallback<T>) {
        CampServer.postTask("/readcampapiv2/word/level/right/get",
            JSONObject().apply {
                put("award_type", awardType)
            }, callback)
    }


    //单词详情
    fun <T> getWordDetail(libId: Long, worden: String, callback: HttpCallback<T>) {
        CampServer.postTask("/readcampapiv2/word/detail/get",
            JSONObject().apply {
                put("libid", libId)
                put("worden", worden)
            }, callback)
    }

    //报告详情
    fun <T> getWordEvaluationDetail(id: Long?, callback: HttpCallback<T>) {
        CampServer.postTask("/readcampapiv2/word/evaluation/report/get",
            JSONObject().apply {
                // id is nullable, and JSONObject.put with a null value removes the key, so a null
                // id sends a body without evaluation_id.
                put("evaluation_id", id)
            }, callback)
    }


}
