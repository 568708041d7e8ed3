/*
 * Holds one tap on an ad: the ad item plus the coordinates where the touch went down and where it
 * came up. Values are set through a Builder and can then only be read through getters.
 */
package ads;

import cn.cydevex.ad.model.AdItem;

/**
 * 广告的点击信息
 */
public class AdTouchInfo {

    private AdItem adItem;
    private int downX;
    private int downY;
    private int upX;
    private int upY;

    /**
     * Copies the Builder's values, so later changes to the Builder do not affect objects it
     * already built.
     */
    private AdTouchInfo(Builder builder) {
        this.downX = builder.downX;
        this.downY = builder.downY;
        this.upX = builder.upX;
        this.upY = builder.upY;
        this.adItem = builder.adItem;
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
     * Unset coordinates stay 0 and the ad item stays null; each build call returns a new object
     * with the Builder's current values.
     */
    public static final class Builder {
        private AdItem adItem;
        private int downX;
        private int downY;
        private int upX;
        private int upY;

        public Builder() {
        }

        public Builder adItem(AdItem val) {
            adItem = val;
            return this;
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

        public AdTouchInfo build() {
            return new AdTouchInfo(this);
        }
    }
}
