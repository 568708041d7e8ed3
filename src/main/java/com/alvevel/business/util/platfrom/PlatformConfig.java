/*
 * Declares the boolean platform restriction flags that PlatformManager forwards to an injected
 * implementation.
 */
package com.alvevel.business.util.platfrom;

public interface PlatformConfig {
    boolean forbidTeacherLogin();

    boolean forbidThirdPay();

    boolean forbidThirdShare();

    boolean forbidUseAlbum();

    boolean hideThirdLogin();

    boolean needAdaptUI();
}
