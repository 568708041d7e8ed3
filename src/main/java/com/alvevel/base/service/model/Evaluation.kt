/*
 * Gson-mapped evaluation entry that links a book ID to a front picture, a position and a scene
 * list.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Evaluation : Serializable {
    var id: Long = 0
    @SerializedName("front_pic")
    var frontPicture: MainBookList.FrontPicture? = null
    @SerializedName("book_id")
    var bookID: Long = 0
    var position = 0
    /**
     * Kept as one string rather than a parsed list, and empty when the key is absent.
     */
    @SerializedName("scene_list")
    var sceneList = ""
    override fun toString(): String {
        return "Evaluation(id=$id, frontPicture=$frontPicture, bookID=$bookID, position=$position, sceneList=$sceneList)"
    }

}
