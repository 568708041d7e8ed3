/*
 * Has no fields, so Gson parsing into it ignores every JSON key.
 */
package com.alvevel.base.service.model;

public final class EmptyModel {
}
