/*
 * Router path for the picture-book module's initialization entry.
 */
package com.alvevel.business.constant;

public class PictureBookConstant {
    public static final String PICTUREBOOK_INIT = "/picturebook/init";
}
