package com.obvalia.utils;

/** The name part of the code calls {@link PasswordEncoder} by; same members. */
public class StringUtil extends PasswordEncoder {
}
