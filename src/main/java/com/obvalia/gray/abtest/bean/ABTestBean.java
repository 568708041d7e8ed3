/*
 * Plain holder for one A/B test result: a gray key, the chosen variant, a version, an experiment
 * id and a free-form extra string, set through setters and read back through getters.
 */
package com.obvalia.gray.abtest.bean;

public class ABTestBean {
    private String grayKey;
    private String variant;
    private String extra_info;
    private int version;
    private int experiment_id;

    public String getGrayKey() {
        return grayKey;
    }

    public void setGrayKey(String grayKey) {
        this.grayKey = grayKey;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public String getVariant() {
        return variant;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    public void setExtraInfo(String extra_info) {
        this.extra_info = extra_info;
    }

    public String getExtraInfo() {
        return this.extra_info;
    }

    public int getExperimentID() {
        return this.experiment_id;
    }

    public void setExperimentID(int experiment_id) {
        this.experiment_id = experiment_id;
    }

    /**
     * Leaves out grayKey and the experiment id and puts no separator before "variant:", so version
     * 3 with variant "B" prints as "version:3variant:B extra_info:...".
     */
    public String toString() {
        return "version:" + version + "variant:" + variant + " extra_info:" + extra_info;
    }
}
