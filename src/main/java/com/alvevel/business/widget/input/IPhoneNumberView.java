/*
 * Contract for a phone field exposing its view, number and country code.
 */
package com.alvevel.business.widget.input;

import android.view.View;

/**
 * 手机号
 */

public interface IPhoneNumberView {
    View getView();
    String getPhone();
    String getCountryCode();
}
