/*
 * Minimal holder for one text string, empty until set.
 */
package com.alvevel.base.service.model

class ReadingText {
   var text = ""
}
