/*
 * Gson model of an account logoff check: whether it passed, whether a forced logoff is allowed,
 * and the reasons given.
 */
package com.alvevel.base.service.model;

import com.google.gson.annotations.SerializedName;

public final class LogoffCheckResult {
    /**
     * The JSON key is all lowercase: canforcelogoff.
     */
    @SerializedName("canforcelogoff")
    private boolean canForceLogoff;
    private boolean pass;
    @SerializedName("reasons")
    private String[] reasons;

    public final boolean getCanForceLogoff() {
        return this.canForceLogoff;
    }

    public final boolean getPass() {
        return this.pass;
    }

    /**
     * Returns the stored array itself, so a caller's changes show up here; it is null when reasons
     * is absent.
     */
    public final String[] getReasons() {
        return this.reasons;
    }

    public final void setCanForceLogoff(boolean canForceLogoff) {
        this.canForceLogoff = canForceLogoff;
    }

    public final void setPass(boolean pass) {
        this.pass = pass;
    }

    public final void setReasons(String[] reasons) {
        this.reasons = reasons;
    }
}
