package play.state

/**
 * Posted on the EventBus when the lecture being played changes; 0 means nothing is playing.
 */
class PlayingStatusEvent(val playingLectureId: Long)
