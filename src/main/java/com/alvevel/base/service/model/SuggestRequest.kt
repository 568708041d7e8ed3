/*
 * Feedback request body; resources must be assigned before it is read, or access throws.
 */
package com.alvevel.base.service.model

import java.io.Serializable
import java.util.ArrayList

class SuggestRequest : Serializable {
    var category = ""
    var content = ""
    lateinit var resources: ArrayList<ServerResources>

}
