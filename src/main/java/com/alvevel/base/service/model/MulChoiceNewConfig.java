/*
 * Serializable multiple-choice config: a list of typed text options, the index of the correct one,
 * and a reference recording with a uri and a length in seconds. It also carries two further ints,
 * size and bottom_distance; the private snake_case fields serve as their own JSON keys.
 */
package com.alvevel.base.service.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class MulChoiceNewConfig implements Serializable {
    /**
     * Nothing here checks it against choice_options, so a reader must bound it before indexing the
     * list; it is 0 when absent.
     */
    private int correct_index;//正确选项索引
    /**
     * Null when the reply has no standard_recording.
     */
    private AudioInfo standard_recording;
    private List<Choice> choice_options;//选项列表
    private int size;
    private int bottom_distance;

    @Keep
    public static class Choice implements Serializable {
        private int type;
        private String text;


        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    @Keep
    public static class AudioInfo implements Serializable {
        private String uri;
        /**
         * Whole seconds as an int, read from duration_secs.
         */
        private int duration_secs;

        public int getDuration_secs() {
            return duration_secs;
        }

        public String getUri() {
            return uri;
        }

        public void setDuration_secs(int duration_secs) {
            this.duration_secs = duration_secs;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
    }

    public int getBottom_distance() {
        return bottom_distance;
    }

    public List<Choice> getChoice_options() {
        return choice_options;
    }

    public int getCorrect_index() {
        return correct_index;
    }

    public int getSize() {
        return size;
    }

    public AudioInfo getStandard_recording() {
        return standard_recording;
    }

    public void setBottom_distance(int bottom_distance) {
        this.bottom_distance = bottom_distance;
    }

    public void setChoice_options(List<Choice> choice_options) {
        this.choice_options = choice_options;
    }

    public void setCorrect_index(int correct_index) {
        this.correct_index = correct_index;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStandard_recording(AudioInfo standard_recording) {
        this.standard_recording = standard_recording;
    }
}
