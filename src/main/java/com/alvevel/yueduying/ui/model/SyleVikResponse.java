/*
 * Gson-mapped response with a lecture's practice data: materials keyed by id, a list of questions
 * and memory targets. Questions point to materials through material_id, and two methods join the
 * two after parsing. preDeal stamps the lecture id on each question, links type 601 follow-along
 * questions to their material and drops every other question. getCreativeWriteQuestion instead
 * copies the first question's material text into its writing question.
 */
package com.alvevel.yueduying.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class SyleVikResponse implements Serializable {
    @SerializedName(value = "ent")
    public SyleVikEnt ent;

    public static class SyleVikEnt implements Serializable {
        /**
         * Keys are material ids. Gson parses the JSON object keys as Long, so the map can be
         * looked up directly with a material_id.
         */
        @SerializedName(value = "materials")
        public Map<Long, Material> materials;

        //所有题
        @SerializedName(value = "questions")
        public List<Question> questions;

        @SerializedName(value = "memory_targets")
        public MemoryTargets memoryTargets;
    }

    public static class Question implements Serializable {
        @SerializedName(value = "type")
        public int type;

        @SerializedName(value = "creative_write_question")
        public CreativeWriteQuestion creativeWriteQuestion;

        @SerializedName(value = "speaking_express_question")
        public ExpressData expressData;

        /**
         * Has no SerializedName, so Gson only fills it from a key literally named lectureId;
         * preDeal overwrites it for every question it visits.
         */
        public long lectureId;

        @SerializedName("isFinished")
        public boolean isFinished;

        public String userAudioUrl;
    }

    public static class Material implements Serializable {
        @SerializedName("question_type")
        public int questionType;

        @SerializedName(value = "speaking_express")
        public SpeakingExpress speakingExpress;

        @SerializedName(value = "creative_write_question")
        public CreativeWriteQuestion creativeWriteQuestion;
    }

    //续写
    public static class CreativeWriteQuestion implements Serializable {
        @SerializedName("id")
        public long id;
        @SerializedName("material_id")
        public long material_id;
        @SerializedName("number")
        public int number;
        @SerializedName("title")
        public String title;
        @SerializedName("text")
        public String text;
    }

    public static class MemoryTargets implements Serializable {
    }

    //跟读模式一些详细数据
    public static class ExpressData implements Serializable {
        /**
         * "speaking_express_question": {
         * "id": 123,
         * "material_id": 234,
         * "title": "2222,请你按照下面的要求，跟着读单词哦!"
         * "audio": {
         * "url": "qqqqqq",
         * "uri": "aaaaa"
         * },
         * "hint": "rr",
         * "keywords": "dd"
         * }
         */
        @SerializedName("id")
        public long id;
        @SerializedName("material_id")
        public long material_id;
        @SerializedName("title")
        public String title;
        @SerializedName("audio")
        public Audio audio;
        @SerializedName("hint")
        public String hint;
        @SerializedName("keywords")
        public String keywords;
        @SerializedName("analysis")
        public Analysis analysis;



        //materials中保存的对象
        public Material material;
    }

    public static class SpeakingExpress implements Serializable {
        /**
         * "speaking_express": {
         * "image": {
         * "url": "ssss"
         * },
         * "text": "sss",
         * "audio": {
         * "url": "qqqqqq",
         * "uri": "aaaaa"
         * }
         * }
         */

        @SerializedName("image")
        public Image image;
        @SerializedName("text")
        public String text;
        @SerializedName("audio")
        public Audio audio;
    }


    public static class Image implements Serializable {
        @SerializedName("url")
        public String url;
    }

    public static class Audio implements Serializable {
        @SerializedName(value = "url")
        public String url;

        @SerializedName(value = "uri")
        public String uri;

        @SerializedName("duration_secs")
        public long duration;
    }

    public static class Analysis implements Serializable {
        @SerializedName("text")
        public String text;

        @SerializedName("images")
        public List<Image> images;
    }

    /**
     * Returns unchanged if ent, materials or questions is null. Example: questions of type 601
     * with expressData, type 602, and type 601 without expressData leave only the first. The third
     * is removed because it has no expressData.
     */
    public void preDeal(long lectureId) {
        if (ent == null || ent.materials == null || ent.questions == null) {
            return;
        }
        // Removal waits until after the loop, because removing from the list inside a for-each
        // over it would throw ConcurrentModificationException. Question does not override equals,
        // so the set and removeAll match questions by identity.
        HashSet<Question> questionHashSet = new HashSet<Question>();
        for (Question question : ent.questions) {
            question.lectureId = lectureId;
            // Fills the material field by material_id from materials; the field stays null when no
            // material has that id.
            if (question.type == 601 && question.expressData != null) {
                question.expressData.material = ent.materials.get(question.expressData.material_id);
                continue;
            }
            //其余题目先放入临时集合，循环结束后从列表中删除
            questionHashSet.add(question);
        }
        ent.questions.removeAll(questionHashSet);
    }

    /**
     * Any exception is printed and yields null: an empty question list, a null
     * creativeWriteQuestion, or no material for its id.
     */
    public CreativeWriteQuestion getCreativeWriteQuestion() {
        try {
            if (ent == null || ent.materials == null || ent.questions == null) {
                return null;
            }
            CreativeWriteQuestion question = ent.questions.get(0).creativeWriteQuestion;
            // The material's text replaces the question's own text on the shared object, so later
            // reads through ent.questions see the new text too.
            question.text = ent.materials.get(question.material_id).creativeWriteQuestion.text;
            return question;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
