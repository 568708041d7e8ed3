package com.obvalia.utils;

/** The name part of the code calls {@link FileUtils} by; same members. */
public class FileEx extends FileUtils {
}
