/*
 * Serializable holder of a lecture's module list, read from the JSON key modules; the list is null
 * when the key is absent.
 */
package com.alvevel.base.service.model;

import java.io.Serializable;
import java.util.List;

public final class LectureFunctionInfo implements Serializable {
    private List<LectureFunctionItem> modules;

    public final List<LectureFunctionItem> getModules() {
        return this.modules;
    }

    public final void setModules(List<LectureFunctionItem> modules) {
        this.modules = modules;
    }
}
