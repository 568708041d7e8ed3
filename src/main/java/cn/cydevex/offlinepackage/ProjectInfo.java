/*
 * A mutable bean for one project's server settings, filled by setters; string fields stay null and
 * int fields stay 0 until they are set.
 */
package cn.cydevex.offlinepackage;

/**
 * One project's settings from the server: its id, name, root folder, download policy
 * (0 or 1) and the downgrade URL to use when no local copy can serve it.
 */
public class ProjectInfo {
    private String projectId;
    private String name;
    /**
     * The folder the project's files live under, stored as given without any path checks.
     */
    private String root;
    /**
     * Only 0 and 1 are described, but any int is accepted.
     */
    private int downloadPolicy;
    /**
     * A String despite the name, unlike the int downloadPolicy.
     */
    private String downgradePolicy;

    public String getProjectId() { return projectId; }

    public void setProjectId(String projectId) { this.projectId = projectId; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getRoot() { return root; }

    public void setRoot(String root) { this.root = root; }

    public int getDownloadPolicy() { return downloadPolicy; }

    public void setDownloadPolicy(int downloadPolicy) { this.downloadPolicy = downloadPolicy; }

    public String getDowngradePolicy() { return downgradePolicy; }

    public void setDowngradePolicy(String downgradePolicy) { this.downgradePolicy = downgradePolicy; }
}
