/*
 * Holds one process-wide configuration object and answers platform flags from it. getInstance
 * returns a single instance created when the nested Holder class is first loaded. init stores the
 * IConfigService that each interface method delegates to, and until init runs with a non-null
 * service every flag reads false. The channel methods instead compare the app's package channel,
 * case-insensitively, with fixed names.
 */
package com.alvevel.business.util.platfrom;

import com.obvalia.utils.AppInstanceHelper;

public class PlatformConfigManager implements IConfigService {
    /**
     * Null until init is called; a later init call replaces it.
     */
    private IConfigService configService;

    private PlatformConfigManager() {
    }

    public static PlatformConfigManager getInstance() {
        return Holder.instance;
    }

    /**
     * 初始化配置实现（也可以是默认实现，在不同的产品包变体中实现调用）
     *
     * */
    public void init(IConfigService configService) {
        this.configService = configService;
    }

    @Override
    public boolean hideThirdLogin() {
        if (configService == null) {
            return false;
        } else {
            return configService.hideThirdLogin();
        }
    }

    @Override
    public boolean forbidUseAlbum() {
        if (configService == null) {
            return false;
        } else {
            return configService.forbidUseAlbum();
        }
    }

    @Override
    public boolean forbidThirdShare() {
        if (configService == null) {
            return false;
        } else {
            return configService.forbidThirdShare();
        }
    }

    @Override
    public boolean forbidThirdPay() {
        if (configService == null) {
            return false;
        } else {
            return configService.forbidThirdPay();
        }
    }

    @Override
    public boolean forbidTeacherLogin() {
        if (configService == null) {
            return false;
        } else {
            return configService.forbidTeacherLogin();
        }
    }

    /**
     * Holder is only initialized on first access to Holder.instance, which makes creation lazy and
     * relies on the JVM's class initialization lock for thread safety.
     */
    static class Holder {
        static PlatformConfigManager instance = new PlatformConfigManager();
    }

    @Override
    public boolean needAdaptUI() {
        if (configService == null) {
            return false;
        } else {
            return configService.needAdaptUI();
        }
    }

    //<editor-fold desc="具体产品配置 包名变体">
    public boolean isXiaoai() {
        // Calling equalsIgnoreCase on the literal means a null packageChannel simply gives false
        // instead of throwing.
        return "xiaoaiyinxiangnew".equalsIgnoreCase(AppInstanceHelper.getAppHelper().packageChannel());
    }

    public boolean isXiaodu() {
        return "xiaodu".equalsIgnoreCase(AppInstanceHelper.getAppHelper().packageChannel());
    }

    /**
     * True only for the channel matched by isXiaoai, false for all others.
     */
    public boolean forbidUpdate() {
        if (isXiaoai()) {
            return true;
        }
        return false;
    }

    public boolean hide3rdTab() {
        return "jiuxuewang".equalsIgnoreCase(AppInstanceHelper.getAppHelper().packageChannel());
    }

    private static final String[] GUSET_LOGIN_LIST = new String[] {
                    "bubugaonew", "dushulangnew", "gelinpingban", "jinbangxuexiji",
                    "jingdongfang", "jiuxuewang", "kedaxunfei", "xiaobawang", "youxuepainew"
    };

    public boolean guestLogin() {
        return false;
    }
    //</editor-fold>
}
