/*
 * Maps scenario codes to enum constants so that a code string can be turned back into a typed
 * scenario.
 */
package com.alvevel.yueduying.feedback.model

enum class UserFeedbackScenarioType(val scenarioCode: String) {
    CREATIVE_EXPRESSION("creative_expression"),
    CREATIVE_WRITING("creative_writing"),
    GENERAL_MEDIA_PLAYBACK("general_media_playback"),
    INTELLIGENT_WRITING("intelligent_writing"),
    LEARNING_RULES("learning_rules"),
    LISTENING_EXPLANATION("listening_explanation"),
    LISTENING_TO_ORIGINAL("listening_to_original"),
    PLAY_FUN("play_fun"),
    PRACTICE("practice"),
    READING_ALOUD("reading_aloud"),
    WPM("wpm");

    companion object {
        /**
         * Matching ignores case, so "WPM" and "wpm" both give WPM; a null or unknown code matches
         * no entry and yields null.
         */
        fun fromCode(code: String?): UserFeedbackScenarioType? {
            return UserFeedbackScenarioType.entries.firstOrNull { it.scenarioCode.equals(code, ignoreCase = true) }
        }
    }
}
