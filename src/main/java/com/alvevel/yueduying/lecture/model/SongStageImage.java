/*
 * Image reference made of a key (uri) and an address (url), the same pair SongStageAudio has but
 * without a duration.
 */
package com.alvevel.yueduying.lecture.model;

import java.io.Serializable;

public final class SongStageImage implements Serializable {

    private String uri;
    private String url;

    public String getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
