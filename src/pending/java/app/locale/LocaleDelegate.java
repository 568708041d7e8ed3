/*
 * Parses a language tag into a Locale and exposes a getCurrent accessor.
 */
package app.locale;

import java.util.Locale;


public interface LocaleDelegate {
    Locale parseLanguageTag(String languageTag);

    LogParams getCurrent();
}
