/*
 * Holds the home-page word-recital card. The constructor sets view type 8 and view-model type 9,
 * then parse walks down to info.word and builds a Word from it. Word in turn builds an Info of
 * daily counters and a WordBook describing the current book. If the input, info or word is
 * missing, parse returns early and word stays null on a fresh bean. A JSON error inside Word is
 * printed and also leaves word untouched.
 */
package com.alvevel.business.data.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeReciteWordsBean extends HomePageBaseBean {
    private static final String INFO = "info";
    public Word word;

    public HomeReciteWordsBean(JSONObject jsonObject) {
        mViewType = 8;
        mViewModelType = 9;
        parse(jsonObject);
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (jsonObject == null) {
            return;
        }
        JSONObject info = jsonObject.optJSONObject(INFO);
        if (info == null) {
            return;
        }
        JSONObject wordJson = info.optJSONObject("word");
        if (wordJson == null) {
            return;
        }
        // Word's constructor uses getJSONObject, which throws JSONException when info or wordbook
        // is absent or is not an object. The catch keeps the card alive with word unchanged.
        try {
            word = new Word(wordJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static class Word {

        public Info info;
        public WordBook wordBook;
        public String router;
        public String text;

        /**
         * Builds an empty word with non-null Info and WordBook, so callers can read nested fields
         * without null checks. The strings stay null.
         */
        public Word() {
            info = new Info();
            wordBook = new WordBook();
        }

        public Word(JSONObject json) throws JSONException {
            JSONObject infoJson = json.getJSONObject("info");
            JSONObject wordBookJson = json.getJSONObject("wordbook");
            if (infoJson != null) {
                info = new Info(infoJson);
            } else {
                info = new Info();
            }
            if (wordBookJson != null) {
                wordBook = new WordBook(wordBookJson);
            } else {
                wordBook = new WordBook();
            }
            // An absent router or text becomes an empty string rather than null.
            router = json.optString("router", "");
            text = json.optString("text", "");
        }
    }


    public static class Info {
        public int todaywords;
        public int todayDuration;
        public int countDays; //累计背单词的天数
        public int sumwords;
        public int shell;
        public int bookwords; //当前单词书的总单词量
        public int taskstate; // 0未完成 1已完成
        public int todayshare; // 0今天未分享 1今天已分享
        public int ratio; //完成率
        public long nextwordbookid;

        public Info() {
        }

        public Info(JSONObject json) {
            todaywords = json.optInt("todaywords", 0);
            todayDuration = json.optInt("todayduration", 0);
            // Unlike the other counters, a missing countdays defaults to 1, not 0.
            countDays = json.optInt("countdays", 1);
            sumwords = json.optInt("sumwords", 0);
            shell = json.optInt("shell", 0);
            bookwords = json.optInt("bookwords", 0);
            taskstate = json.optInt("taskstate", 0);
            todayshare = json.optInt("todayshare", 0);
            ratio = json.optInt("ratio", 0);
            nextwordbookid = json.optLong("nextwordbookid", 0);
        }

    }

    public static class WordBook {
        public long wordbookid;
        public String name;
        public int state; // 0正常 1未开通 2已完成
        public String rank; // 年级
        public int words;
        public String cover;

        /**
         * Each missing key falls back to 0 or an empty string, so a missing state reads as 0,
         * normal.
         */
        public WordBook(JSONObject json) {
            wordbookid = json.optLong("wordbookid", 0);
            name = json.optString("name", "");
            state = json.optInt("state", 0);
            rank = json.optString("rank", "");
            words = json.optInt("words", 0);
            cover = json.optString("cover", "");
        }

        public WordBook() {

        }
    }
}
