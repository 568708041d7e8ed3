/*
 * Holds the static text, colors and drawable ids for eight grading levels, plus a lookup from a
 * level number to its four descriptions. Each per-level array has eight entries, where index 0 is
 * the first level. Each description array has four entries, in the same order as one of the two
 * title arrays. getDesArr is the only method, and it maps levels 1 to 8 onto those description
 * arrays.
 */
package com.alvevel.yueduying.gradingtest.v2;

import com.palfish.reading.camp.R;

public class GradingLevelConfig {
    /**
     * Four topic titles that LEVEL_DES_ARR_1 through LEVEL_DES_ARR_4 follow position by position;
     * for example, index 0 pairs with each array's letters and phonics line.
     */
    public static String[] LEVEL_TITLE_ARR = new String[]{"字母及拼读学习",
            "阅读理解能力", "阅读习惯","听力和口语"};
    /**
     * Four topic titles for LEVEL_DES_ARR_5 through LEVEL_DES_ARR_8, where index 0 is writing and
     * index 2 is phonics, a different order from LEVEL_TITLE_ARR.
     */
    public static String[] LEVEL_TITLE_ARR2 = new String[]{"书面写作",
            "口语表达", "拼读能力","听力理解"};
    /**
     * One reading-ability line per level, eight in all, rising from no foundation to intermediate
     * chapter books.
     */
    public static String[] EN_ABILITY_DES = new String[]{"0基础或认识简单词汇",
            "读懂简单的句子", "读懂较长的句子",
            "读懂段落较长的绘本", "读懂难度较高的绘本",
            "读懂桥梁书", "读懂初级章节书", "读懂中级章节书"};
    public static String[] LEVEL_DES_ARR_1 = new String[]{"认识英文字母A-Z,感知2 6个字母在单词中的发音，拼读CVC形式的简单词汇",
            "了解一本书的基本构成，初步具备读图能力，能听懂并简单理解故事内容",
            "对读书感兴趣，喜欢翻阅英文书；知道文字是有含义的，能通过封面，书名等信息，猜测内容",
            "能够听懂祈使句、问候语及简单问题并回应；可以简单介绍自己和家庭成员"};

    public static String[] LEVEL_DES_ARR_2 = new String[]{"熟练拼读CVC形式的词汇， 感知和学习18个常见辅音字母组合 和原音字母组合发音",
            "逐步建立音义图的联系， 能够根据图文信息提示理解全书， 并简单表达读后感受和想法",
            "能够每天阅读书籍，会挑选自己喜欢的书籍，爱惜书本 反复看自己喜欢的书籍",
            "能够准确理解指令并作出反馈；能听懂与自己和日常生活有关的问题, 并给出简单回应"};

    public static String[] LEVEL_DES_ARR_3 = new String[]{"在阅读中感知5个元音字母相关的长元音字母组合发音和多辅音字母组合发音",
            "能理解故事大意预测故事发展，并较为清晰地表达读后的感受和想法",
            "了解书的组成部分，能够给他人介绍和推荐自己喜欢的书籍，并给出简单的推荐理由；形成规律的阅读习惯，阅读氛围愉悦",
            "听懂大部分日常沟通用语并作出回应；用英文描述日常生活所见的事物"};

    public static String[] LEVEL_DES_ARR_4 ={"在阅读中认识Sight Words掌握常见词的发音规则在阅读过程中让孩子熟悉使用Phonics.",
            "能够快速抓取关键信息理解故事大意；对未知信息做预测对外国和本土文化有简单认识",
            "形成规律的阅读习惯每天会自主进行阅读，阅读不止1本",
            "能用完整的句子回答问题就日常生活话题做简短描述对个人观点做简单的陈述"};

    public static String[] LEVEL_DES_ARR_5 = new String[]{"能运用650及以上词汇，描绘事物、行为和特征，进行短文写作",
            "能与他人进行日常的基本交流，表达个人情感、态度和观点，语音和用词基本准确",
            "能较熟练地运用自拼规则拼读生词",
            "能听懂日常有关话题的谈话，并获取有效信息"};

    public static String[] LEVEL_DES_ARR_6 = new String[]{
            "能运用700及以上词汇，进行记叙文以及书信等书面写作",
            "能表达简单的观点和意见、参与讨论",
            "能熟练运用phonics规则拼读生词，会断句，会把握语音语调",
            "能听懂有关熟悉话题的谈话，并能从中提取信息和观点"
    };

    public static String[] LEVEL_DES_ARR_7 = new String[]{"能运用1000及以上词汇，进行口语和议论文等文体的书面表达",
            "能对日常或较深入的话题做连贯的表达，清晰陈述观点并举例说明",
            "能够熟练地运用phonics规则拼读多音节词汇，会运用重音、语调等比较连贯地表达意义",
            "能听懂篇幅较短、话题熟悉的演讲或语篇，获取主要事实、观点和文化背景"};

    public static String[] LEVEL_DES_ARR_8 = new String[]{"能运用1200左右词汇，进行口语和议论文等较长篇幅的书面表达",
            "能有效地描述真实和想象世界中的人和物、情景和事件",
            "运用构词法知识，扩大词汇量，结合各种主题语境，积累词汇",
            "能听懂专题讲座、演讲、辩论等正式口语语篇"};


    /**
     * Bracketed summary per level that repeats the book count and reading amount also held in
     * LEVEL_NUM_BOOK_ARR and LEVEL_NUM_READING_ARR; index 0 gives 219 books and 1.1W+, so a change
     * to one array must be mirrored in the others.
     */
    public static String[] LEVEL_DES_ARR_SIMPLE = new String[]{"(该等级绘本数量一共219本、阅读量：1.1W+)",
            "(该等级绘本数量一共192本、阅读量：2.3W+)",
            "(该等级绘本数量一共170本、阅读量：3.1W+)",
            "(该等级绘本数量一共129本、阅读量：4.5W+)",
            "(该等级绘本数量一共120本、阅读量：7.3W+)",
            "(该等级绘本数量一共122本、阅读量：12.2W+)",
            "(该等级绘本数量一共60本、阅读量：18.5W+)",
            "(该等级绘本数量一共38本、阅读量：27.1W+)"};

    public static String[] LEVEL_NUM_READING_ARR = new String[]{ "1.1W+", "2.3W+", "3.1W+", "4.5W+",
            "7.3W+", "12.2W+", "18.5W+", "27.1W+"};

    public static String[] LEVEL_NUM_BOOK_ARR = new String[]{"219", "192", "170", "129",
            "120", "122", "60", "38"};

    public static String[] LEVEL_NUM_WORDS_ARR = new String[]{"500", "650", "800", "1000",
            "650", "700", "1000", "1200"};

    public static String[] LEVEL_NUM_THEME_ARR = new String[]{"50+", "50+", "50+", "50+",
            "50+", "50+", "50+", "50+"};

    /**
     * The first four entries have six hex digits and the last four have eight; each of the last
     * four ends with the text color at the same index, e.g. #0D46CFB0 and #46CFB0 at index 4.
     */
    public static String[] LEVEL_NUM_BG_COLOR_ARR = new String[]{"#FFF8F8", "#FFF9F5", "#FFF9F5", "#F9FDF6",
            "#0D46CFB0", "#0D64C1FF", "#0DAF9BFF", "#0DFAA0B3"};

    public static String[] LEVEL_NUM_TEXT_COLOR_ARR = new String[]{"#FF807F", "#FF9240", "#FFCE1F", "#86DE55",
            "#46CFB0", "#64C1FF", "#AF9BFF", "#FAA0B3"};

    /**
     * Takes a 1-based level, unlike the 0-based per-level arrays; any value outside 1 to 8, such
     * as 0 or 9, falls through to the level 1 descriptions instead of failing.
     */
    public static String[] getDesArr(int level) {
        switch (level) {
            case 1:
                return LEVEL_DES_ARR_1;
            case 2:
                return LEVEL_DES_ARR_2;
            case 3:
                return LEVEL_DES_ARR_3;
            case 4:
                return LEVEL_DES_ARR_4;
            case 5:
                return LEVEL_DES_ARR_5;
            case 6:
                return LEVEL_DES_ARR_6;
            case 7:
                return LEVEL_DES_ARR_7;
            case 8:
                return LEVEL_DES_ARR_8;
            default:
                return LEVEL_DES_ARR_1;


        }

    }

    /**
     * Drawable ids whose name suffix runs 1 to 8 at indexes 0 to 7, the same per-level order that
     * the two arrays below keep.
     */
    public static int[] LEVEL_RIGHT_ARR = new int[]{R.drawable.grading_v2_ic_right_1,
    R.drawable.grading_v2_ic_right_2,R.drawable.grading_v2_ic_right_3,
    R.drawable.grading_v2_ic_right_4,R.drawable.grading_v2_ic_right_5,
    R.drawable.grading_v2_ic_right_6,R.drawable.grading_v2_ic_right_7,
    R.drawable.grading_v2_ic_right_8};

    public static int[] LEVEL_TRAN_ARR = new int[]{R.drawable.grading_v2_ic_tran_1,
            R.drawable.grading_v2_ic_tran_2,R.drawable.grading_v2_ic_tran_3,
            R.drawable.grading_v2_ic_tran_4,R.drawable.grading_v2_ic_tran_5,
            R.drawable.grading_v2_ic_tran_6,R.drawable.grading_v2_ic_tran_7,
            R.drawable.grading_v2_ic_tran_8};

    public static int[] LEVEL_CUR_INFO_ARR = new int[]{R.drawable.grading_v2_cur_level1,
    R.drawable.grading_v2_cur_level2, R.drawable.grading_v2_cur_level3,
    R.drawable.grading_v2_cur_level4, R.drawable.grading_v2_cur_level5,
    R.drawable.grading_v2_cur_level6, R.drawable.grading_v2_cur_level7,
    R.drawable.grading_v2_cur_level8
    };
}
