/*
 * Holds one ad interaction: the touch-down and touch-up coordinates and the AdItem whose trackers
 * AdFishHelper fires, with these coordinates put into the tracker URLs. The values are set only
 * through the Builder.
 */
package cn.cydevex.ad.model;

public class AdTrack {

    private int downX;
    private int downY;
    private int upX;
    private int upY;
    private AdItem adItem;

    /**
     * Copies the builder's values, so changing the builder later does not affect an AdTrack
     * already built.
     */
    private AdTrack(Builder builder) {
        downX = builder.downX;
        downY = builder.downY;
        upX = builder.upX;
        upY = builder.upY;
        adItem = builder.adItem;
    }

    public AdItem getAdItem() {
        return adItem;
    }

    public int getDownX() {
        return downX;
    }

    public int getDownY() {
        return downY;
    }

    public int getUpX() {
        return upX;
    }

    public int getUpY() {
        return upY;
    }

    /**
     * Coordinates that are not set stay 0 and adItem stays null. A null adItem makes AdFishHelper
     * skip tracking.
     */
    public static final class Builder {
        private int downX;
        private int downY;
        private int upX;
        private int upY;
        private AdItem adItem;

        public Builder() {
        }

        public Builder downX(int val) {
            downX = val;
            return this;
        }

        public Builder downY(int val) {
            downY = val;
            return this;
        }

        public Builder upX(int val) {
            upX = val;
            return this;
        }

        public Builder upY(int val) {
            upY = val;
            return this;
        }

        public Builder adItem(AdItem adItem) {
            this.adItem = adItem;
            return this;
        }

        public AdTrack build() {
            return new AdTrack(this);
        }
    }
}
