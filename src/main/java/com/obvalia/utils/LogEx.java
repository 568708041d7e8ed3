package com.obvalia.utils;

/** The name part of the code calls {@link Logger} by; same members. */
public class LogEx extends Logger {
}
