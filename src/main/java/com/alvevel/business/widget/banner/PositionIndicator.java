/*
 * Each setPosition call carries the current page and the total page count.
 */
package com.alvevel.business.widget.banner;

/**
 * Shows which page of a banner is current.
 */
public interface PositionIndicator {
    void setPosition(int position, int totalPosition);
}
