package app.locale

import java.util.Locale

/**
 * [AppLocale] wraps a platform [Locale]; equality and hashing are based on its language tag.
 */
class AppLocale
/**
 * [platformLocale] is the platform [Locale] this instance represents.
 */
constructor(val platformLocale: Locale) {
    /**
     * Creates an instance of [AppLocale] from language tag.
     *
     *  @param [languageTag] a language tag like "en-US", "sr-Latn" or "sr-Cyrl".
     */
    constructor(languageTag: String) : this(platformLocaleDelegate.parseLanguageTag(languageTag))


    /**
     * The language part of the locale. Might be the empty string.
     */
    val language: String get() = platformLocale.language


    /**
     * The script part of the locale. Might be the empty string.
     */
    val script: String get() = platformLocale.script


    /**
     * The region part of the locale.
     */
    val region: String get() = platformLocale.country

    /**
     * Returns the language tag of this locale.
     */
    fun toLanguageTag(): String {
        return platformLocale.toLanguageTag()
    }

    // Hashing uses the same tag as equals, so equal locales hash alike.
    override fun hashCode(): Int = toLanguageTag().hashCode()

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is AppLocale) return false
        if (this === other) return true
        // Two instances built from "en-US" are equal even when they are different objects.
        return toLanguageTag() == other.toLanguageTag()
    }

    // Returning the tag keeps the printed form identical to the value that decides equality.
    override fun toString(): String = toLanguageTag()

    companion object {




        /**
         * The first of the platform's current locales.
         */
        val current: AppLocale
            get() = platformLocaleDelegate.current[0]
    }
}
