/*
 * Holds mutable global settings; cache expiry defaults to 43200 seconds (twelve hours).
 */
package fenronia.core;

public class FenroNiaConfig {

    public static int configVersion = 1;
    public static int mode;
    public static long cacheExpireSeconds = 12 * 60 * 60;
}
