package play.state

/**
 * 启蒙课程设置：课程 id -> 是否为入门模式
 */
class EnlightenmentEvent(val enlightenmentCourseBeginnerModeMap: Map<Long, Boolean>?)
