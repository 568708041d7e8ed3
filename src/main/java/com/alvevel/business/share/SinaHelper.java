/*
 * Declares an empty class with no fields or methods.
 */
package com.alvevel.business.share;

public class SinaHelper {
}
