/*
 * Gson reply for an added check-in: ent holds its id, lecture id, content, creation time and a
 * ServerResources list, the same type the request sends.
 */
package com.alvevel.base.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PostAddCheckInResponse implements Serializable {

    @SerializedName("ent")
    public PostAddCheckInEnt ent;
    /**
     * Static, so Gson can build it without an outer instance.
     */
    public static class PostAddCheckInEnt implements Serializable {
        @SerializedName("id")
        public long id;
        @SerializedName("lecture_id")
        public long lecture_id;
        @SerializedName("content")
        public String content;
        @SerializedName("created_at")
        public long createdAt;
        @SerializedName("resources")
        public List<ServerResources> resources;
    }
}
