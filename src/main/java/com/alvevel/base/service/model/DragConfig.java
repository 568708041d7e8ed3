/*
 * Serializable config for a drag exercise: a background image, draggable choices each with an
 * image, a location and a target index list, a submit button reusing the Choice shape, and target
 * rectangles. Fields use their JSON key names directly, and Size both places items and tests
 * overlap through intersect.
 */
package com.alvevel.base.service.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class DragConfig implements Serializable {
    Img bg_img;//背景图
    List<Choice> choices;//选项详情
    Choice submit_btn;//提交按钮
    List<Size> targets;//目标位置

    @Keep
    public static class Img implements Serializable{
        Size size;
        String url;

        public Size getSize() {
            return size;
        }

        public String getUrl() {
            return url;
        }

        public void setSize(Size size) {
            this.size = size;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
    @Keep
    public static class Choice implements Serializable{
        Img img;
        Size location;//位置
        List<Integer> target_index;//拖动目标位置索引

        public Img getImg() {
            return img;
        }

        public Size getLocation() {
            return location;
        }

        public List<Integer> getTarget_index() {
            return target_index;
        }

        public void setImg(Img img) {
            this.img = img;
        }

        public void setLocation(Size location) {
            this.location = location;
        }

        public void setTarget_index(List<Integer> target_index) {
            this.target_index = target_index;
        }
    }

    /**
     * Size is a rectangle: x and y, plus width w and height h; a Choice's location uses the same
     * type.
     */
    @Keep
    public static class Size implements Serializable{
        int x,y;
        int w,h;

        /**
         * Gives Gson a constructor to call, so all four values start at zero before the JSON
         * values are set.
         */
        public Size() {
        }

        public Size(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }

        public int getH() {
            return h;
        }

        public int getW() {
            return w;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        /**
         * Strict overlap test of two rectangles: (0,0,10,10) against (5,5,10,10) gives true, but
         * against (10,0,5,5) it gives false because 10 < 10 fails, so rectangles whose edges only
         * touch do not count as overlapping.
         */
        public boolean intersect(int tx,int ty,int tw,int th){
            return x < tx + tw && tx < x + w
                    && y < ty + th && ty < y + h;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setW(int w) {
            this.w = w;
        }

        public void setX(int x) {
            this.x = x;
        }

        public void setY(int y) {
            this.y = y;
        }
    }

    public Img getBg_img() {
        return bg_img;
    }

    public List<Choice> getChoices() {
        return choices;
    }

    public Choice getSubmit_btn() {
        return submit_btn;
    }

    public List<Size> getTargets() {
        return targets;
    }

    public void setBg_img(Img bg_img) {
        this.bg_img = bg_img;
    }

    public void setChoices(List<Choice> choices) {
        this.choices = choices;
    }

    public void setSubmit_btn(Choice submit_btn) {
        this.submit_btn = submit_btn;
    }

    public void setTargets(List<Size> targets) {
        this.targets = targets;
    }
}
