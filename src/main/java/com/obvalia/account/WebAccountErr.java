/*
 * Holds a single named error code constant with the value 2.
 */
package com.obvalia.account;

public class WebAccountErr {
    public static final int ErrModifyPhone = 2;
}
