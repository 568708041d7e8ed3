/*
 * Each constant carries the value of the R.id field of the same name, so annotations can refer to
 * these ids; the private constructors keep both classes from being instantiated.
 */
package com.alvevel.business;

/**
 * Resource ids as compile-time constants for view-binding annotations.
 */
public final class R2 {

    private R2() {
    }

    public static final class id {

        private id() {
        }

        public static final int etInput = R.id.etInput;
        public static final int nav_img_back = R.id.nav_img_back;
        public static final int nav_img_right_one = R.id.nav_img_right_one;
        public static final int nav_img_right_two = R.id.nav_img_right_two;
        public static final int nav_text_right = R.id.nav_text_right;
        public static final int nav_text_title = R.id.nav_text_title;
        public static final int tvAdd = R.id.tvAdd;
        public static final int tvComplete = R.id.tvComplete;
    }
}
