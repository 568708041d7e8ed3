package com.obvalia.image;

/** The bitmap helpers of BitmapBlur under the name some callers import. */
public class Util extends BitmapBlur {
}
