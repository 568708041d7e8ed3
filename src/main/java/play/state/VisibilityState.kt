package play.state

//隐藏状态 (默认不隐藏)
class VisibilityState(var isHide: Boolean = false)
