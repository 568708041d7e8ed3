/*
 * Thin wrappers over CampServer.postTask: the get call forwards the caller's callback with no
 * body, and the create call posts {"scene": scene} with a null callback, so its caller gets no
 * reply.
 */
package posterapi

import com.alvevel.base.service.CampServer
import com.alvevel.base.service.HttpCallback
import org.json.JSONObject

/**
 * Poster share progress activity: asks the server which scene the current user's progress
 * activity has, then creates the activity for that scene.
 */
object PosterProgressApi {

    fun <T> getProgressActivity(callback: HttpCallback<T>?) {
        CampServer.postTask("/base/soldazo/activity/progress/get", callback)
    }

    fun createProgressActivity(scene: Int) {
        val json = JSONObject()
        json.put("scene", scene)
        CampServer.postTask<Any>("/base/soldazo/activity/progress/create", json, null)
    }
}
