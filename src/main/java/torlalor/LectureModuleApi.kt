/*
 * Wraps the lecture-module and song-recording requests. Each method builds a JSON request body
 * from its arguments and posts it with CampServer.postTask to a fixed path, passing the caller's
 * callback along. The methods share no state and can be called in any order. startRecordSong and
 * uploadRecordSongDetail post to the start and finish paths of the same user_work resource. The
 * get and like calls take a user work id.
 */
package torlalor

import com.alvevel.base.service.HttpCallback
import com.alvevel.base.service.CampServer
import org.json.JSONArray
import org.json.JSONObject

object LectureModuleApi {

    fun <T> getLectureModuleFunction(lectureId: Long, callback: HttpCallback<T>) {
        val req = JSONObject()
        req.put("lecture_id", lectureId)
        CampServer.postTask("/base/soldazo/lecture/modules/list", req, callback)
    }

    /**
     * The page size is fixed at 50, and only offset and learn_status vary. Offsets of 0, then 50,
     * then 100 therefore ask for consecutive blocks of 50 items.
     */
    fun <T> getPKSongList(offset: Int, learn_status: Int, callback: HttpCallback<T>) {
        val req = JSONObject()
        req.put("limit", 50)
        req.put("offset", offset)
        req.put("learn_status", learn_status)
        CampServer.postTask("/base/soldazo/interaction_ktv/module/list", req, callback)
    }

    /**
     * Both ids are nullable. With org.json, putting a null value removes the key, so a null id is
     * left out of the body instead of being sent as null.
     */
    fun <T> getRecordSongLastDetail(lectureId: Long?, moduleId: Long?, callback: HttpCallback<T>) {
        val req = JSONObject()
        req.put("lecture_id", lectureId)
        req.put("module_id", moduleId)
        CampServer.postTask(
            "/readcampapiv2/soldazo/interaction_platform/ktv/user_work/latest",
            req,
            callback
        )
    }

    /**
     * Copies the ids into a JSONArray in list order. An empty list still sends an empty
     * platform_ids array.
     */
    fun <T> getSongStageDetail(platformIds: List<Long>, callback: HttpCallback<T>) {
        val req = JSONObject()
        val ids = JSONArray()
        for (id in platformIds) {
            ids.put(id)
        }
        req.put("platform_ids", ids)
        CampServer.postTask("/readcampapiv2/soldazo/interaction_platform/batch_get", req, callback)
    }

    fun <T> getUserRecordSongDetail(userWorkId: Long, callback: HttpCallback<T>) {
        val req = JSONObject()
        req.put("user_work_id", userWorkId)
        CampServer.postTask(
            "/readcampapiv2/soldazo/interaction_platform/ktv/user_work/get",
            req,
            callback
        )
    }

    /**
     * Liking and cancelling a like use the same path, and only the is_cancel flag tells them
     * apart.
     */
    fun <T> setLikeOrCancelLike(userWorkId: Long, isCancel: Boolean, callback: HttpCallback<T>) {
        val req = JSONObject()
        req.put("user_work_id", userWorkId)
        req.put("is_cancel", isCancel)
        CampServer.postTask(
            "/readcampapiv2/soldazo/interaction_platform/ktv/user_work/like",
            req,
            callback
        )
    }

    fun <T> startRecordSong(
        platformId: Long,
        lectureId: Long,
        moduleId: Long,
        name: String,
        callback: HttpCallback<T>
    ) {
        val req = JSONObject()
        req.put("platform_id", platformId)
        req.put("lecture_id", lectureId)
        req.put("module_id", moduleId)
        // sing_mode is always sent as 1, and callers have no way to choose another value.
        req.put("sing_mode", 1)
        req.put("name", name)
        CampServer.postTask(
            "/readcampapiv2/soldazo/interaction_platform/ktv/user_work/start",
            req,
            callback
        )
    }

    fun <T> uploadRecordSongDetail(
        userWorkId: Long,
        coverImageUri: String,
        mediaUri: String,
        durationSecs: Int, callback: HttpCallback<T>
    ) {
        // Builds the body as user_work_id plus two nested objects. The cover is {type: image,
        // image: {uri}} and the work is {type: video, video: {uri, duration_secs}}.
        val req = JSONObject()
        req.put("user_work_id", userWorkId)
        val cover = JSONObject()
        cover.put("type", "image")
        val image = JSONObject()
        image.put("uri", coverImageUri)
        cover.put("image", image)
        req.put("cover", cover)
        val work = JSONObject()
        work.put("type", "video")
        val video = JSONObject()
        video.put("uri", mediaUri)
        video.put("duration_secs", durationSecs)
        work.put("video", video)
        req.put("work", work)
        CampServer.postTask(
            "/readcampapiv2/soldazo/interaction_platform/ktv/user_work/finish",
            req,
            callback
        )
    }
}
