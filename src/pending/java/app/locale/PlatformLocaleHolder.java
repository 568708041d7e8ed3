/*
 * Keeps one LocaleDelegate from PlatformLocaleFactory, created when the class initializes, and
 * returns that same instance to every caller.
 */
package app.locale;

public abstract class PlatformLocaleHolder {

    private static final LocaleDelegate platformLocaleDelegate = PlatformLocaleFactory.createPlatformLocaleDelegate();

    public static final LocaleDelegate getPlatformLocaleDelegate() {
        return platformLocaleDelegate;
    }
}
