/*
 * Holds a package-private string constant for classes in app.locale.
 */
package app.locale;


public abstract class LocaleTags {

    static final String TAG = "Locale";

}
