/*
 * Empty abstract class with no members; subclasses gain only a shared type from it.
 */
package com.github.jjobes.slidedatetimepicker;

public abstract class DateTimePickerBase {
}
