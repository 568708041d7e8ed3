/*
 * Holds a mutable list of entries, each carrying four string values that are only read and
 * replaced through plain getters and setters.
 */
package com.alvevel.base.service.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class KetNextStep {
    /**
     * Stays null until setStates runs, so readers must allow for null.
     */
    private ArrayList<InnerKetNextStep> states;

    /**
     * Returns the stored list itself, so changes the caller makes to it change this object.
     */
    public final ArrayList<InnerKetNextStep> getStates() {
        return states;
    }

    /**
     * Keeps the given reference without copying it, and null is accepted.
     */
    public final void setStates(ArrayList<InnerKetNextStep> states) {
        this.states = states;
    }

    /**
     * Each field starts null and is set on its own, with no checks on its value.
     */
    public static final class InnerKetNextStep implements Serializable {
        private String mid;
        private String pos;
        private String name;
        private String neg;

        public final String getMid() {
            return mid;
        }

        public final String getPos() {
            return pos;
        }

        public final String getName() {
            return name;
        }

        public final String getNeg() {
            return neg;
        }

        public final void setMid(String mid) {
            this.mid = mid;
        }

        public final void setPos(String pos) {
            this.pos = pos;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setNeg(String neg) {
            this.neg = neg;
        }
    }
}
