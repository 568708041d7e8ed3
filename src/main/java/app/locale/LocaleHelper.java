/*
 * Static pass-throughs to java.util.Locale; getRegion returns the country code and getLanguageTag
 * the BCP 47 tag. A null locale throws NullPointerException.
 */
package app.locale;

import java.util.Locale;

public abstract class LocaleHelper {
    public static final String getLanguage(Locale locale) {
        return locale.getLanguage();
    }

    public static final String getLanguageTag(Locale locale) {
        return locale.toLanguageTag();
    }

    public static final String getRegion(Locale locale) {
        return locale.getCountry();
    }

    public static final String getScript(Locale locale) {
        return locale.getScript();
    }
}
