package com.obvalia.utils.permission;

/**
 * Abstract class with no members, so subclasses gain nothing from it.
 */
public abstract class EmptyPermissionBase {
}
