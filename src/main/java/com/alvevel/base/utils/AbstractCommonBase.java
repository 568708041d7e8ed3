/*
 * Declares an abstract class with no fields, methods or constructors of its own.
 */
package com.alvevel.base.utils;

public abstract class AbstractCommonBase {}
