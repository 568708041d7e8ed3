/*
 * Declares one accessor that supplies a banner image's URL.
 */
package com.alvevel.business.widget.banner;

public interface IBannerData {
    String getImageUrl();
}
