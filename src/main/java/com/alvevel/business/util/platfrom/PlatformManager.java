/*
 * Answers platform restriction questions from one shared instance. The PlatformConfig flags are
 * forwarded to the provider passed to init and read false until then. The channel checks compare
 * SessionManager's package channel against fixed names, ignoring case.
 */
package com.alvevel.business.util.platfrom;

import com.obvalia.utils.SessionManager;

public class PlatformManager implements PlatformConfig {
    /**
     * Null until init runs, and every overridden flag returns false while it is null.
     */
    private PlatformConfig configService;

    public static PlatformManager getInstance() {
        return InstanceHolder.instance;
    }

    private static final String[] GUSET_LOGIN_LIST = {
            "bubugaonew",
            "dushulangnew",
            "gelinpingban",
            "jinbangxuexiji",
            "jingdongfang",
            "jiuxuewang",
            "kedaxunfei",
            "xiaobawang",
            "youxuepainew"
    };

    @Override
    public boolean forbidTeacherLogin() {
        // Without a provider teacher login stays allowed; the same null check guards each
        // delegated flag below.
        if (configService == null) {
            return false;
        }
        return configService.forbidTeacherLogin();
    }

    /**
     * True only when isXiaoai matches the current channel.
     */
    public boolean forbidUpdate() {
        if (isXiaoai()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean forbidThirdPay() {
        if (configService == null) {
            return false;
        }
        return configService.forbidThirdPay();
    }

    @Override
    public boolean forbidThirdShare() {
        if (configService == null) {
            return false;
        }
        return configService.forbidThirdShare();
    }

    @Override
    public boolean forbidUseAlbum() {
        if (configService == null) {
            return false;
        }
        return configService.forbidUseAlbum();
    }

    @Override
    public boolean hideThirdLogin() {
        if (configService == null) {
            return false;
        }
        return configService.hideThirdLogin();
    }

    @Override
    public boolean needAdaptUI() {
        if (configService == null) {
            return false;
        }
        return configService.needAdaptUI();
    }

    public boolean isXiaodu() {
        // With the constant first, a null channel gives false instead of throwing, and "XIAODU"
        // also matches.
        return "xiaodu".equalsIgnoreCase(SessionManager.getAppHelper().packageChannel());
    }

    public boolean isXiaoai() {
        return "xiaoaiyinxiangnew".equalsIgnoreCase(SessionManager.getAppHelper().packageChannel());
    }

    private PlatformManager() {

    }

    /**
     * The JVM runs this holder's initializer once, on the first getInstance call, so the instance
     * is created lazily and only once.
     */
    static class InstanceHolder {
        static PlatformManager instance = new PlatformManager();
    }

    /**
     * Replaces any earlier provider; passing null makes every delegated flag false again.
     */
    public void init(PlatformConfig configService) {
        this.configService = configService;
    }

    public boolean hide3rdTab() {
        return "jiuxuewang".equalsIgnoreCase(SessionManager.getAppHelper().packageChannel());
    }

    public boolean guestLogin() {
        return false;
    }
}
