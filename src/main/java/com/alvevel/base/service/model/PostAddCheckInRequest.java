/*
 * Serializable body for adding a check-in to a lecture: the lecture id, text content and attached
 * ServerResources, each under a named JSON key.
 */
package com.alvevel.base.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PostAddCheckInRequest implements Serializable {
    @SerializedName("lecture_id")
    public long lecture_id;
    @SerializedName("content")
    public String content;
    @SerializedName("resources")
    public List<ServerResources> resources;
}
