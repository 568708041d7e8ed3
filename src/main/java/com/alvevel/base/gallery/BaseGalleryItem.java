/*
 * Empty abstract base type that declares no members for subclasses.
 */
package com.alvevel.base.gallery;

public abstract class BaseGalleryItem {

}
