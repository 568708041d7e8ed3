/*
 * Holds one book's data as a Serializable value: many private fields exposed through getters, a
 * static Cover with image paths and sizes, and an inner Soldazo_info with the reader's study
 * progress. Outside code reads the outer object only through getters. setSoldazo_info is its one
 * write path, while Cover and Soldazo_info have setters for each of their own fields. Apart from
 * the soldazo_info setter, the outer fields can only be filled by deserialization or reflection.
 */
package com.alvevel.yueduying.ui.book.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class BookInfoItem implements Serializable {

    private int avescore;
    private String bg_picture;
    private String bgm;
    private long bookid;
    private String bookprice;
    private int booktype;
    /**
     * Read by BookCoverItem at construction through getTiny(), so it must be non-null for any book
     * shown as a cover row.
     */
    private Cover cover;
    private long createrid;
    private long ct;
    private int difficulty;
    private String difficultyname;
    private String domain;
    private int downloads;
    private String explainvideo;
    private int explainvideostate;
    private int firstclassifyid;
    private int flag;
    private String illustrator;
    private String introduction;
    private boolean isstoproll;
    private boolean isvip;
    private long lastupdateid;
    private int level;
    private String listenvideo;
    private int listenvideostate;
    private int lock;
    private int onlinetime;
    private int pagecount;
    private int paytype;
    private int playcount;
    private int pressid;
    /**
     * Replaced as a whole by setSoldazo_info, the only setter on the outer class, so study
     * progress can change while the other fields stay as loaded.
     */
    private Soldazo_info soldazo_info;
    private int recordstate;
    private int reprice;
    private int resid;
    private int score;
    private int screen;
    private int secondclassifyid;
    private int sort;
    private int state;
    private String title;
    private int top;
    private int topicbookindex;
    private int topicid;
    private int topicstate;
    private String translator;
    private long ut;
    private int version;
    private int vocabulary;
    private int voicetype;
    private String words;
    private String writer;
    /**
     * These three lists are handed out as held, with no copy made, so a caller that edits a
     * returned list edits this book.
     */
    private List<Integer> learnlink;
    private List<String> levellist;
    private List<String> tags;
    private int recordbubble;
    private boolean newbubble;
    private boolean vipbubble;
    private boolean readbubble;
    private boolean notinpicgallery;

    public int getAvescore() {
        return avescore;
    }

    public String getBg_picture() {
        return bg_picture;
    }

    public String getBgm() {
        return bgm;
    }

    public long getBookid() {
        return bookid;
    }

    public String getBookprice() {
        return bookprice;
    }

    public int getBooktype() {
        return booktype;
    }

    /**
     * Returns the held Cover itself, so its setters change the cover for every holder of this
     * book.
     */
    public Cover getCover() {
        return cover;
    }

    public long getCreaterid() {
        return createrid;
    }

    public long getCt() {
        return ct;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public String getDifficultyname() {
        return difficultyname;
    }

    public String getDomain() {
        return domain;
    }

    public int getDownloads() {
        return downloads;
    }

    public String getExplainvideo() {
        return explainvideo;
    }

    public int getExplainvideostate() {
        return explainvideostate;
    }

    public int getFirstclassifyid() {
        return firstclassifyid;
    }

    public int getFlag() {
        return flag;
    }

    public String getIllustrator() {
        return illustrator;
    }

    public String getIntroduction() {
        return introduction;
    }

    public boolean isIsstoproll() {
        return isstoproll;
    }

    public boolean isIsvip() {
        return isvip;
    }

    public long getLastupdateid() {
        return lastupdateid;
    }

    /**
     * Returns the field itself, which is null if it was never filled.
     */
    public List<Integer> getLearnlink() {
        return learnlink;
    }

    public int getLevel() {
        return level;
    }

    public List<String> getLevellist() {
        return levellist;
    }

    public String getListenvideo() {
        return listenvideo;
    }

    public int getListenvideostate() {
        return listenvideostate;
    }

    public int getLock() {
        return lock;
    }

    public int getOnlinetime() {
        return onlinetime;
    }

    public int getPagecount() {
        return pagecount;
    }

    public int getPaytype() {
        return paytype;
    }

    public int getPlaycount() {
        return playcount;
    }

    public int getPressid() {
        return pressid;
    }

    /**
     * Null until it is loaded or set; BookCoverItem calls getStudy_state() on the result without
     * checking.
     */
    public Soldazo_info getSoldazo_info() {
        return soldazo_info;
    }

    public int getRecordstate() {
        return recordstate;
    }

    public int getReprice() {
        return reprice;
    }

    public int getResid() {
        return resid;
    }

    public int getScore() {
        return score;
    }

    public int getScreen() {
        return screen;
    }

    public int getSecondclassifyid() {
        return secondclassifyid;
    }

    public int getSort() {
        return sort;
    }

    public int getState() {
        return state;
    }

    /**
     * The live tag list, as with learnlink and levellist.
     */
    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public int getTop() {
        return top;
    }

    public int getTopicbookindex() {
        return topicbookindex;
    }

    public int getTopicid() {
        return topicid;
    }

    public int getTopicstate() {
        return topicstate;
    }

    public String getTranslator() {
        return translator;
    }

    public long getUt() {
        return ut;
    }

    public int getVersion() {
        return version;
    }

    public int getVocabulary() {
        return vocabulary;
    }

    public int getVoicetype() {
        return voicetype;
    }

    public String getWords() {
        return words;
    }

    public String getWriter() {
        return writer;
    }

    public boolean isNewbubble() {
        return newbubble;
    }

    public boolean isNotinpicgallery() {
        return notinpicgallery;
    }

    public boolean isReadbubble() {
        return readbubble;
    }

    /**
     * Replaces the held object rather than copying into it; anyone holding the old Soldazo_info
     * keeps seeing old values.
     */
    public void setSoldazo_info(Soldazo_info soldazo_info) {
        this.soldazo_info = soldazo_info;
    }

    public boolean isVipbubble() {
        return vipbubble;
    }

    public int getRecordbubble() {
        return recordbubble;
    }

    /**
     * Static, so a Cover has no link to a BookInfoItem and can be created and serialized on its
     * own.
     */
    public static class Cover implements Serializable {
        private int h;
        private String origin;
        /**
         * This is the path BookCoverItem passes to the row view as the image to load.
         */
        private String tiny;
        private int w;

        public int getH() {
            return h;
        }

        public String getOrigin() {
            return origin;
        }

        public String getTiny() {
            return tiny;
        }

        public int getW() {
            return w;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public void setTiny(String tiny) {
            this.tiny = tiny;
        }

        public void setW(int w) {
            this.w = w;
        }
    }

    /**
     * Unlike Cover, this is an inner class: each instance holds a reference to an enclosing
     * BookInfoItem, must be created through one (book.new Soldazo_info()), and serializing it also
     * writes out that enclosing book.
     */
    public class Soldazo_info implements Serializable {
        private int read_book_num;
        private int read_day_num;
        /**
         * BookCoverItem shows a cover as finished for any value above 0; 0 and negative values
         * both count as not finished.
         */
        private int study_state;

        public int getRead_book_num() {
            return read_book_num;
        }

        public int getRead_day_num() {
            return read_day_num;
        }

        public int getStudy_state() {
            return study_state;
        }

        public void setRead_book_num(int read_book_num) {
            this.read_book_num = read_book_num;
        }

        public void setRead_day_num(int read_day_num) {
            this.read_day_num = read_day_num;
        }

        /**
         * Changes the object in place, unlike setSoldazo_info on the outer class, so every
         * BookInfoItem holding this instance sees the new state.
         */
        public void setStudy_state(int study_state) {
            this.study_state = study_state;
        }
    }
}
