package guest

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 *  游客弹窗参数
 */
data class GuestDiaBean(
    val isMain: Boolean = false,//是否是主页面
    val isShowCancel: Boolean = true,//是否显示取消按钮
    val isClose: Boolean = true,
    val activity: WeakReference<FragmentActivity>
) {
}
