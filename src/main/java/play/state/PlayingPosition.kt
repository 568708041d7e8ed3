/*
 * Mutable data pair of the list size and the index now playing.
 */
package play.state

data class PlayingPosition(var itemCount: Int, var playingIndex: Int) {


    override fun toString(): String {
        return "MrdItemCount(itemCount=$itemCount, playingIndex=$playingIndex)"
    }

}
