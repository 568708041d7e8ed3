/*
 * Gson-serialized request body naming which bookshelf list to fetch, defaulting to the
 * already-read shelf.
 */
package com.alvevel.base.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetLectureListRequest implements Serializable {
    @SerializedName("bookshelf_type")
    public String type = "already_read";
}
