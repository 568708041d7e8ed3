/*
 * Builds the JSON request bodies for the course vocabulary, question, settings and speech
 * endpoints, and hands each one to CampServer.postTask together with the caller's callback. The
 * object keeps no state between calls, so the methods can be called in any order. None of them
 * returns a value: any reply goes to httpCallback. Three methods post to the same questions/list
 * path and differ only in whether they key by course or by lecture, and in the module number they
 * send.
 */
package app.ixletia

import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import com.alvevel.base.utils.Constants
import com.obvalia.utils.helper.AppHelper
import org.json.JSONArray
import org.json.JSONObject

object KetCombineApi {
    /**
     * 获取今日新学词汇列表
     *
     * @param httpCallback
     */
    fun <T> getKETWordList(isPet: Boolean, httpCallback: HttpCallback<T>?) {
        try {
            val reqJson = JSONObject()
            // isPet chooses the course id. True sends Constants.PETCourseID and false sends
            // Constants.KETCourseID, so callers cannot pass any other course here.
            reqJson.put(
                "course_id",
                if (isPet) Constants.PETCourseID else Constants.KETCourseID
            )
            CampServer.postTask(
                "/base/soldazo/user_today_memory_target/list",
                reqJson,
                httpCallback
            )
        } catch (e: Throwable) {
            // The catch rethrows the same Throwable, so any failure while building the JSON or
            // posting the request reaches the caller unchanged. The same pattern repeats in every
            // method below.
            throw e
        }
    }

    /**
     * 上报词汇学习结果
     *
     * @param memoryTargetId
     * @param result
     * @param httpCallback
     */
    fun <T> reportKETWordResult(memoryTargetId: Int, result: Int, httpCallback: HttpCallback<T>?) {
        try {
            val reqJson = JSONObject()
            reqJson.put("memory_target_id", memoryTargetId)
            // The result is sent exactly as given. It is not checked against any range here.
            reqJson.put("result", result)
            CampServer.postTask("/base/soldazo/user_memory_target/report", reqJson, httpCallback)
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * 上报词汇学习结果
     *
     */
    fun <T> reportKETCombineWordResult(duration_ms: Long, questionId: Long, course_id: Long, lecture_id: Long, module: Int, is_right:Boolean, httpCallback: HttpCallback<T>?) {
        try {
            val reqJson = JSONObject()
            // -1 is the value meaning "leave out this id". For example, course_id -1 with
            // lecture_id 42 sends only lecture_id 42 plus the remaining fields.
            if (course_id != -1L) {
                reqJson.put("course_id", course_id)
            }
            if (lecture_id != -1L) {
                reqJson.put("lecture_id", lecture_id)
            }
            reqJson.put("module", module)
            val ansItem = JSONObject()
            ansItem.put("question_id", questionId)
            ansItem.put("is_right", is_right)
            val answers = JSONArray()
            // The answers array always holds exactly one item, at index 0. Each call therefore
            // reports a single question.
            answers.put(0, ansItem)
            reqJson.put("answers", answers)
            reqJson.put("duration_ms", duration_ms)
            CampServer.postTask("/base/soldazo/question_report/report", reqJson, httpCallback)
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * 设置学习计划
     *
     * @param newWordNumb
     * @param recallWordNumb
     * @param httpCallback
     */
    fun <T> setBrileVikPlan(newWordNumb: Int, recallWordNumb: Int, courseId: Long, httpCallback: HttpCallback<T>?) {
        try {
            val reqJson = JSONObject()
            // Callers pass the new-word count first, but it is stored under the _new_num key.
            // recallWordNumb goes to _recall_num, so swapping the arguments would swap the two
            // settings.
            reqJson.put("user_memory_target_recall_num", recallWordNumb)
            reqJson.put("user_memory_target_new_num", newWordNumb)
            reqJson.put("course_id", courseId)
            CampServer.postTask("/base/soldazo/user_settings/set", reqJson, httpCallback)
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * 获取学习计划
     *
     */
    fun <T> getBrileVikPB(courseId: Long, keyArray: ArrayList<String>, httpCallback: HttpCallback<T>?) {
        try {
            val reqJson = JSONObject()
            reqJson.put("course_id", courseId)
            val ketType = JSONArray()
            // i starts at 0 and increases once per entry, so module_names keeps the order of
            // keyArray. An empty list sends an empty array.
            var i = 0
            for (param in keyArray) {
                ketType.put(i++, param)
            }
            reqJson.put("module_names", ketType)
            CampServer.postTask("/base/soldazo/module/info", reqJson, httpCallback)
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * 获取学习计划 l数据
     *
     * @param httpCallback
     */
    fun <T> getKetPetSetData(courseId: Long, httpCallback: HttpCallback<T>?) {
        try {
            val reqJson = JSONObject()
            reqJson.put("course_id", courseId)
            CampServer.postTask(
                "/base/soldazo/course_memory_target/config/get",
                reqJson,
                httpCallback
            )
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * 获取PET单词列表
     *
     */
    fun <T> getKetPetWordListData(
        courseId: Long,
        learn_status: Boolean,
        offset: Int,
        httpCallback: HttpCallback<T>?
    ) {
        try {
            val reqJson = JSONObject()
            reqJson.put("course_id", courseId)
            // The Boolean becomes a number here: true sends 1 and false sends 2.
            reqJson.put("learn_status", if (learn_status) 1 else 2)
            reqJson.put("offset", offset)
            // The limit is fixed at 100 and only offset varies. For example, offset 200 asks for
            // the entries from position 200 onward, up to 100 of them.
            reqJson.put("limit", 100)
            CampServer.postTask("/base/soldazo/course_memory_target/list", reqJson, httpCallback)
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * 获取不同课程的全局学习词库
     *
     */
    fun <T> getNewKETWordList(courseId: Long, httpCallback: HttpCallback<T>?) {
        // This posts to the same path as getKETWordList, but takes the course id from the caller
        // instead of from Constants.
        try {
            val reqJson = JSONObject()
            reqJson.put("course_id", courseId)
            CampServer.postTask(
                "/base/soldazo/user_today_memory_target/list",
                reqJson,
                httpCallback
            )
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * 获取句子的TTS语音
     *
     */
    fun <T> getKetSentencePronunciation(content: String, httpCallback: HttpCallback<T>?) {
        try {
            val reqJson = JSONObject()
            // Src is always 27 and Scene is whatever AppHelper.getApp() returns. Only content
            // changes from call to call.
            reqJson.put("Src", 27)
            reqJson.put("Scene", AppHelper.getApp())
            reqJson.put("content", content)
            CampServer.postTask("/aiagentapi/base/aiagent/tts/get", reqJson, httpCallback)
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * 获取非kt，pet列表的词库
     */
    fun <T> getKETCombineWordList(
        course_id: Long,
        isRestart: Boolean,
        httpCallback: HttpCallback<T>?
    ) {
        try {
            val reqJson = JSONObject()
            reqJson.put("course_id", course_id)
            // Module 1 is sent here and in the overload below, while the sentence list sends
            // module 3 to the same path.
            reqJson.put("module", 1)
            // is_restart is added only when true. A false value leaves the key out entirely
            // instead of sending false.
            if (isRestart) {
                reqJson.put("is_restart", true)
            }
            CampServer.postTask("/base/soldazo/questions/list", reqJson, httpCallback)
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * 获取kt，pet列表的词库
     */
    fun <T> getKETCombineWordList(isPet: Boolean, isRestart: Boolean, httpCallback: HttpCallback<T>?) {
        try {
            val reqJson = JSONObject()
            // This overload picks the course id from Constants by isPet; the other
            // overload takes it directly.
            reqJson.put(
                "course_id",
                if (isPet) Constants.PETCourseID else Constants.KETCourseID
            )
            // This body matches the course_id overload above except for where the course id comes
            // from.
            reqJson.put("module", 1)
            if (isRestart) {
                reqJson.put("is_restart", true)
            }
            CampServer.postTask("/base/soldazo/questions/list", reqJson, httpCallback)
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * 获取词汇模块的所有句子
     */
    fun <T> getKETCombineSentenceList(
        lectureId: Long,
        isRestart: Boolean,
        httpCallback: HttpCallback<T>?
    ) {
        try {
            val reqJson = JSONObject()
            // This request is keyed by lecture_id and sends no course_id, unlike the two word-list
            // overloads.
            reqJson.put("lecture_id", lectureId)
            reqJson.put("module", 3)
            if (isRestart) {
                // Inside this branch isRestart is always true, so the body carries the same value
                // as the word-list methods.
                reqJson.put("is_restart", isRestart)
            }
            CampServer.postTask("/base/soldazo/questions/list", reqJson, httpCallback)
        } catch (e: Throwable) {
            throw e
        }
    }
}
