/*
 * Holds a named page of integers with a total and a nullable list.
 */
package app.data

class ItemPage {
    var total: Int = 0
    var name: String = ""
    var data: List<Int>? = null
}
