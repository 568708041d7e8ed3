/*
 * Empty abstract base type that declares no members for subclasses.
 */
package com.alvevel.base.base;

public abstract class BaseAdapterItem {
}
