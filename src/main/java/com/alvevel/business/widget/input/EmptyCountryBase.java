/*
 * An abstract class with no members, which cannot be instantiated itself.
 */
package com.alvevel.business.widget.input;

public abstract class EmptyCountryBase {
}
