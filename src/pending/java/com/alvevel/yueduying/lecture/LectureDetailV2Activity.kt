package com.alvevel.yueduying.lecture

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.alvevel.yueduying.ui.WpmActivity
import com.palfish.reading.camp.R
import com.obvalia.utils.permission.PermissionHelper
import com.obvalia.utils.toast.ToastUtil
import kotlin.jvm.internal.FunctionAdapter

/**
 * Producers and adapters that defer to a LectureDetailV2Activity for ViewModel setup, LiveData
 * observers and the storage permission result.
 */
class LectureDetailV2Activity_hook {
    class ViewModelFactoryProducer(private val activity: ComponentActivity) :
        () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }
    }

    /**
     * 获取ViewModelStore创建器
     */
    class ViewModelStoreProducer(private val activity: ComponentActivity) :
        () -> ViewModelStore {
        /**
         * Returns the activity's own store, so ViewModels share the activity's lifetime.
         */
        override fun invoke(): ViewModelStore {
            return activity.viewModelStore
        }
    }

    /**
     * 获取CreationExtras创建器
     */
    class CreationExtrasProducer(
        private val extrasProducer: (() -> CreationExtras)?,
        private val activity: ComponentActivity,
    ) : () -> CreationExtras {
        /**
         * A null producer or a null result both fall back to the activity's default extras.
         */
        override fun invoke(): CreationExtras {
            // 1. 获取extrasProducer
            val producedExtras = extrasProducer?.invoke()
            // 2. 返回对应的创建参数的接口
            return producedExtras ?: activity.defaultViewModelCreationExtras
        }
    }

    /**
     * Wraps a lambda as an Observer; equality follows the wrapped function, so two adapters around
     * the same lambda count as one observer when removing.
     */
    internal class FunctionObserverAdapter(private val function: (Any) -> Unit) : Observer<Any>,
        FunctionAdapter {
        override fun onChanged(value: Any) {
            function.invoke(value)
        }

        override val functionDelegate: Function<*>
            get() = function

        /**
         * Only another Observer that is also a FunctionAdapter can be equal; any other Observer
         * gives false even when it wraps the same behaviour.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return functionDelegate == other.functionDelegate
            }
            return false
        }

        /**
         * Hashes the delegate so hashCode stays consistent with equals.
         */
        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }
    }

    /**
     * 申请存储权限的回调
     */
    class StoragePermissionCallback(val activity: LectureDetailV2Activity) :
        PermissionHelper.PermissionGrantCallback {
        override fun permissionRequestResult(grant: Boolean) {
            if (grant) {
                val bundle = Bundle()
                // WpmActivity reads the lecture back under this key inside the "activity_extra"
                // bundle.
                bundle.putSerializable(
                    "activity_extra_params_key",
                    activity.lecture
                )
                val f2Intent = Intent(activity.mCurActivity, WpmActivity::class.java).apply {
                    putExtra("activity_extra", bundle)
                }
                // Request code 2001 must match the caller's onActivityResult handling.
                activity.mCurActivity.startActivityForResult(f2Intent, 2001)
            } else {
                // Denial only shows a toast; no screen is opened.
                ToastUtil.showLENGTH_SHORT(R.string.permission_storage_deny_for_audio)
            }
        }
    }
}
