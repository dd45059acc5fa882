/*
 * Shows a full-screen permission explanation dialog for code "0" or "1" and keeps it from
 * reappearing once dismissed for that code. dismiss sets a per-code flag, and show checks that
 * flag before calling super.show and refreshText. refreshText writes the title and description for
 * the current code. The back key finishes the owner activity rather than closing the dialog.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView

import com.lq.handset.jijia.R

class PermissionDialog : Dialog {
    var deviceDismissed = false
    var storageDismissed = false
    
    constructor(context: Context, code: String?) : super(context) {
        this.code = code
    }
    
    
    
    /**
     * The constructor overwrites this default. Any value other than "0" or "1" makes show do
     * nothing, and refreshText then sets no text.
     */
    var code: String? = "0"
    /**
     * For example, with code "1" the first dismiss sets storageDismissed, so later show calls with
     * the same code are skipped.
     */
    override fun dismiss() {
        Log.e("Permissdialog", "dismiss:" + System.currentTimeMillis() + " code = " + code)
        if (code == "0"){
            deviceDismissed = true
        }else if (code == "1"){
            storageDismissed = true
        }
        super.dismiss()
    }
    
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.tqnr_otidr_qmxpxr)
        // A semi-transparent backdrop with a MATCH_PARENT layout makes the dialog cover the whole
        // screen.
        window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.parseColor("#80000000")
            )
        )
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        refreshText()
    }
    
    private fun refreshText() {
        if (code == "0") {
            findViewById<TextView>(R.id.hpjm).text = "设备权限"
            findViewById<TextView>(R.id.iayvoxb_rfosi).text = "用于识别设备，进行设备安全保障等功能"
        } else if (code == "1") {
            findViewById<TextView>(R.id.hpjm).text = "存储权限"
            findViewById<TextView>(R.id.iayvoxb_rfosi).text = "用于缓存图片，存储相关必要信息"
        }
    }
    
    /**
     * Returning true for every key keeps all keys from default handling. Back finishes the owner
     * activity, if one is set, instead of dismissing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ownerActivity?.finish()
        }
        return true
    }
    
    override fun show() {
        Log.e("Permissdialog", "show:" + System.currentTimeMillis() + " code = " + code)
        if (code == "0") {
            if (!deviceDismissed){
                super.show()
                // super.show triggers onCreate the first time. Calling refreshText afterwards also
                // updates text if code changed between shows.
                refreshText()
            }
        }else if (code == "1"){
            if (!storageDismissed){
                super.show()
                refreshText()
            }
        }
        
    }
}
