/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.alvevel.business.util.tabnotice;

public class INoticeConfig {
}
