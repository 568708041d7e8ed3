/*
 * Carries four values as a group: a project name, an OfflinePkgManager.OPListener, an entries
 * string and a lane string. The constructor sets all four, and each has a plain getter and setter.
 * Nothing is checked or copied, so any of them may be null.
 */
package cn.cydevex.offlinepackage;

public class ClassIdLisStatus {

    private String mProjectName;
    private OfflinePkgManager.OPListener mOPListener;
    private String mEntrys;
    private String lane;

    /**
     * The fourth argument becomes the lane.
     */
    public ClassIdLisStatus(String projectname, OfflinePkgManager.OPListener opListener, String entrys,String mLane){
        mProjectName = projectname;
        mOPListener = opListener;
        mEntrys = entrys;
        lane = mLane;
    }

    public String getProjectName() {
        return mProjectName;
    }

    public void setProjectName(String mProjectName) {
        this.mProjectName = mProjectName;
    }

    public OfflinePkgManager.OPListener getOPListener() {
        return mOPListener;
    }

    public void setOPListener(OfflinePkgManager.OPListener mOPListener) {
        this.mOPListener = mOPListener;
    }

    public String getEntrys() {
        return mEntrys;
    }

    public void setEntrys(String mEntrys) {
        this.mEntrys = mEntrys;
    }

    public String getLane() {
        return lane;
    }

    public void setLane(String lane) {
        this.lane = lane;
    }
}
