/*
 * Contract exposing a publish count and a day count.
 */
package com.alvevel.business.model.profile;

/**
 * Contract exposing a user's ID, VIP business type and VIP status flags.
 */
public interface IStudyInfo {
    long getPublishCount();

    long getDayCount();
}
