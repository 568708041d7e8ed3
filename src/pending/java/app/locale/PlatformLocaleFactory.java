/*
 * Builds a new PlatformLocaleDelegate on each call, returned as a LocaleDelegate.
 */
package app.locale;

public abstract class PlatformLocaleFactory {

    public static final LocaleDelegate createPlatformLocaleDelegate() {
        return new PlatformLocaleDelegate();
    }
}
