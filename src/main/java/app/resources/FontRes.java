/*
 * Holds two fixed int identifiers as compile-time constants; the private constructor prevents
 * instances.
 */
package app.resources;

public final class FontRes {

   public static final int fzlantyk_te = 2131296256;
   public static final int roboto_medium_numbers = 2131296257;

   private FontRes() {
   }
}
