/*
 * Serializable wrapper around one list of EvaluationItem entries read from the JSON key
 * evaluations; the list is null when the key is absent.
 */
package com.alvevel.base.service.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class EvaluationResult implements Serializable {
    private ArrayList<EvaluationItem> evaluations;

    public final ArrayList<EvaluationItem> getEvaluations() {
        return this.evaluations;
    }

    public final void setEvaluations(ArrayList<EvaluationItem> evaluations) {
        this.evaluations = evaluations;
    }
}
