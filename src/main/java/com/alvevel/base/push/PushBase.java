/*
 * Empty abstract base type for push code, with no members.
 */
package com.alvevel.base.push;

public abstract class PushBase {
}
