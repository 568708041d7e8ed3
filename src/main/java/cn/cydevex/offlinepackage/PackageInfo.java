/*
 * A mutable bean for one entry of the offline-package list, filled by setters and read back by the
 * update code. Every field starts at null or 0 until it is set, and nothing here checks that a URL
 * has a matching md5.
 */
package cn.cydevex.offlinepackage;

/**
 * One offline package from the server's package list: its project, newest version, how it is
 * upgraded and where the full and incremental zips are; updateCode holds the last update's result.
 */
public class PackageInfo {
    private String projectId;
    private String name;
    /**
     * Compared as a plain int, so versions are whole numbers and carry no dotted parts.
     */
    private int latestVersion;
    /**
     * A bare int; this class gives its values no meaning.
     */
    private int upgradeType;
    private String fullUrl;
    private String fullMd5;
    /**
     * Kept apart from the full-package URL and md5 so that either zip can be fetched on its own.
     */
    private String incrementalUrl;
    private String incrementalMd5;
    /**
     * Starts at 0 before any update has stored a result.
     */
    private int updateCode;

    public String getProjectId() { return projectId; }

    public void setProjectId(String projectId) { this.projectId = projectId; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public int getLatestVersion() { return latestVersion; }

    public void setLatestVersion(int latestVersion) { this.latestVersion = latestVersion; }

    public int getUpgradeType() { return upgradeType; }

    public void setUpgradeType(int upgradeType) { this.upgradeType = upgradeType; }

    public String getFullUrl() { return fullUrl; }

    public void setFullUrl(String fullUrl) { this.fullUrl = fullUrl; }

    public String getFullMd5() { return fullMd5; }

    public void setFullMd5(String fullMd5) { this.fullMd5 = fullMd5; }

    public String getIncrementalUrl() { return incrementalUrl; }

    public void setIncrementalUrl(String incrementalUrl) { this.incrementalUrl = incrementalUrl; }

    public String getIncrementalMd5() { return incrementalMd5; }

    public void setIncrementalMd5(String incrementalMd5) { this.incrementalMd5 = incrementalMd5; }

    public int getUpdateCode() { return updateCode; }

    public void setUpdateCode(int updateCode) { this.updateCode = updateCode; }
}
