/*
 * Lets a custom indicator receive the current page and total count.
 */
package com.alvevel.business.widget.banner;

public interface IIndicatorView {
    void setPosition(int position, int total);
}
