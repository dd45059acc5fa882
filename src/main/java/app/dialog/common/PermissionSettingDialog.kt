package app.dialog.common

import android.app.AlertDialog

import androidx.fragment.app.FragmentActivity

/**
 * Shown after a permission is denied: confirm leads to the app's settings page. The type picks the
 * permission named, as in PermissionTipDialog (1 storage, 2 camera, 3 and 4 location).
 */
class PermissionSettingDialog(private val activity: FragmentActivity, private val type: Int) {

    interface Listener {
        fun onClick()
        fun cancel()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun show() {
        val name = when (type) {
            1 -> "存储权限"
            2 -> "相机权限"
            3, 4 -> "定位权限"
            else -> "所需权限"
        }
        AlertDialog.Builder(activity)
            .setMessage("您已拒绝“$name”，请前往设置页开启权限")
            .setPositiveButton("去设置") { _, _ -> listener?.onClick() }
            .setNegativeButton("取消") { _, _ -> listener?.cancel() }
            .show()
    }
}
