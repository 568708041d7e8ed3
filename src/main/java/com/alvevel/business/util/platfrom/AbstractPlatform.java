/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.alvevel.business.util.platfrom;

public abstract class AbstractPlatform {
}
