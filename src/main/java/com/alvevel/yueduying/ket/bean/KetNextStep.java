/*
 * Holds a list of step states. Each state is a Serializable entry of four strings, so a single
 * entry can be written into an Intent or Bundle as an extra, but the wrapper itself is not
 * Serializable.
 */
package com.alvevel.yueduying.ket.bean;

import java.io.Serializable;
import java.util.ArrayList;

public final class KetNextStep {

    private  ArrayList<InnerKetNextStep> states;

    public final ArrayList<InnerKetNextStep> getStates() {
        return states;
    }

    public final void setStates(ArrayList<InnerKetNextStep> states) {
        this.states = states;
    }

    /**
     * Static nested, so entries need no enclosing KetNextStep instance to be created or
     * serialized; every field stays null until its setter is called.
     */
    public static final class InnerKetNextStep implements Serializable {
        private  String mid;

        private  String name;

        private  String neg;

        private  String pos;

        public final String getMid() {
            return this.mid;
        }

        public final String getName() {
            return this.name;
        }

        public final String getNeg() {
            return this.neg;
        }

        public final String getPos() {
            return this.pos;
        }

        public final void setMid(String mid) {
            this.mid = mid;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setNeg(String neg) {
            this.neg = neg;
        }

        public final void setPos(String pos) {
            this.pos = pos;
        }
    }
}
