/*
 * Describes one banner item: its image URL and its route.
 */
package com.alvevel.business.widget.banner;

public interface ImageBanner {
    String getImageUrl();

    String getRoute();
}
