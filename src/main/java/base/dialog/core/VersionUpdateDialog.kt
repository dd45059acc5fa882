/*
 * Shows a new version's number and notes; the update button opens the download link, and
 * mustUpdate decides whether the dialog can be left.
 */
package base.dialog.core

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lq.handset.jijia.R

/**
 * The update dialog: the newer version and its notes; update opens the download link, and
 * unless the update is a must, "later" closes it.
 */
class VersionUpdateDialog(
    private val activity: Activity,
    private val versionId: String,
    private val versionBody: String,
    private val downloadUrl: String,
    private val mustUpdate: Boolean
) : Dialog(activity, R.style.vkfhho_hwniozk) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_version_dialog)
        // With mustUpdate set, the back key and outside taps cannot close the dialog.
        setCancelable(!mustUpdate)
        findViewById<TextView>(R.id.settings_version_title).text = "发现新版本 V$versionId"
        findViewById<TextView>(R.id.settings_version_body).text = versionBody
        findViewById<TextView>(R.id.settings_version_later).apply {
            // Hidden for a forced update, so no button closes the dialog then.
            visibility = if (mustUpdate) View.GONE else View.VISIBLE
            setOnClickListener { dismiss() }
        }
        findViewById<TextView>(R.id.settings_version_update).setOnClickListener {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
            // A forced update keeps the dialog open after the link opens, so the user returns to
            // it.
            if (!mustUpdate) dismiss()
        }
    }
}
