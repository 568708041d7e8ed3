/*
 * Holds the host names that the server layer picks between by environment: production and test API
 * hosts, their web hosts, a backup host, a report host, and dispatch host lists for each
 * environment. Every setter returns this, so a config can be built in one chained expression
 * before it is passed to ServerApi.init. Nothing here validates the values, so any field that is
 * never set stays null.
 */
package com.alvevel.business.server;

/**
 * 环境配置
 */
public class DomainConfig {
    private String mTestDomain;
    private String mTestWebDomain;
    private String mServerDomain;
    private String mServerWebDomain;
    private String mServerBackupDomain;
    private String mReportDomain;
    /**
     * Production dispatch hosts; ServerApi reads this list for every environment value other than
     * ENV_TEST.
     */
    private String[] mDispatchDomains;
    private String[] mTestDispatchDomains;

    public String[] getDispatchDomains() {
        return mDispatchDomains;
    }

    public String[] getTestDispatchDomains() {
        return mTestDispatchDomains;
    }

    /**
     * The varargs array is stored by reference, so a caller who passes an existing array and later
     * changes it also changes this config.
     */
    public DomainConfig setDispatchDomains(String... dispatchDomains) {
        mDispatchDomains = dispatchDomains;
        return this;
    }

    public DomainConfig setTestDispatchDomains(String... testDispatchDomains) {
        mTestDispatchDomains = testDispatchDomains;
        return this;
    }

    public String getReportDomain() {
        return mReportDomain;
    }

    public String getServerBackupDomain() {
        return mServerBackupDomain;
    }

    public String getServerDomain() {
        return mServerDomain;
    }

    public String getServerWebDomain() {
        return mServerWebDomain;
    }

    public String getTestDomain() {
        return mTestDomain;
    }

    public String getTestWebDomain() {
        return mTestWebDomain;
    }

    public DomainConfig setReportDomain(String reportDomain) {
        mReportDomain = reportDomain;
        return this;
    }

    public DomainConfig setServerBackupDomain(String serverBackupDomain) {
        mServerBackupDomain = serverBackupDomain;
        return this;
    }

    public DomainConfig setServerDomain(String serverDomain) {
        mServerDomain = serverDomain;
        return this;
    }

    public DomainConfig setServerWebDomain(String serverWebDomain) {
        mServerWebDomain = serverWebDomain;
        return this;
    }

    public DomainConfig setTestDomain(String testDomain) {
        mTestDomain = testDomain;
        return this;
    }

    public DomainConfig setTestWebDomain(String testWebDomain) {
        mTestWebDomain = testWebDomain;
        return this;
    }
}
