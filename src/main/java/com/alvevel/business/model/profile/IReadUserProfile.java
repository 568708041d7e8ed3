/*
 * Empty class with no fields or methods of its own.
 */
package com.alvevel.business.model.profile;

public class IReadUserProfile {
}
