/*
 * Empty abstract class with no members; it only provides a type.
 */
package com.alvevel.base.utils;

public abstract class EmptyAbstractBaseA {
}
