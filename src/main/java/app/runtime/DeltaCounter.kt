/*
 * Mutable integer counter that the += operator increments in place.
 */
package app.runtime

data class DeltaCounter(var count:Int  = 0){
    /**
     * Adds i to count directly, so the sum wraps on Int overflow.
     */
    operator fun plusAssign(i: Int) {
        this.count += i
    }
}
