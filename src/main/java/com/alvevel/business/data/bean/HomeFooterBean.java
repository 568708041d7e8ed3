/*
 * Footer entry of the home list, set apart only by view type 7.
 */
package com.alvevel.business.data.bean;

public class HomeFooterBean extends HomePageBaseBean {
    public HomeFooterBean() {
        this.mViewType = 7;
    }
}
