/*
 * Gson model of a paged list of feedback entries. Each entry carries an author, text, a category,
 * attached resources, and a reply with the replier and the reply time.
 */
package com.alvevel.base.service.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class MySuggestion: Serializable {
    var more = false
    var offset = 0
    var total = 0
    var feedbacks: ArrayList<FeedBack>? = null

    class FeedBack: Serializable {
        var id: Long = 0
        @SerializedName("created_at")
        var createAt: Long = 0
        @SerializedName("updated_at")
        var updateAt: Long = 0
        var user: User? = null
        var content = ""
        var category = ""
        var reply = ""
        /**
         * The replier is a plain string, unlike the nested User object used for the author.
         */
        @SerializedName("reply_opuser")
        var replyUser = ""
        @SerializedName("reply_update_at")
        var replyTime: Long = 0
        var resources: ArrayList<MainBookList.OriginalResource>? = null
    }

    class User: Serializable {
        var id: Long = 0
        var name = ""
        var avatar = ""
    }
}
