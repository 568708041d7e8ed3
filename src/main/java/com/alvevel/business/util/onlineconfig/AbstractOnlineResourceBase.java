/*
 * Abstract base type with no members; it adds nothing to subclasses.
 */
package com.alvevel.business.util.onlineconfig;

public abstract class AbstractOnlineResourceBase {
}
