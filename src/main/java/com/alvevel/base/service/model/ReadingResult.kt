/*
 * Plain holder for a reading result; it is not Serializable and has no key annotations.
 */
package com.alvevel.base.service.model

class ReadingResult {
   var wpmCount : Int = 0
   var result = ""
   var readTimeStr = ""
}
