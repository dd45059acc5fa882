// Stand-in for the Kotlin Android Extensions synthetics of layout oztsicm_qlwxpnj (Gradle-only plugin): the views
// the code reads, each looked up with findViewById.
package kotlinx.android.synthetic.main.oztsicm_qlwxpnj

import android.app.Dialog
import android.view.View
import android.widget.CompoundButton
import com.lq.handset.jijia.R

val Dialog.rlcxp_moct: CompoundButton get() = findViewById<CompoundButton>(R.id.rlcxp_moct)!!
val Dialog.kdrit_nxls: CompoundButton get() = findViewById<CompoundButton>(R.id.kdrit_nxls)!!
val Dialog.tmuxubx: View get() = findViewById<View>(R.id.tmuxubx)!!
val Dialog.xztf_anpewn: View get() = findViewById<View>(R.id.xztf_anpewn)!!
val Dialog.iubwnx_dxdi: View get() = findViewById<View>(R.id.iubwnx_dxdi)!!
val Dialog.lggor_xmrdrl: View get() = findViewById<View>(R.id.lggor_xmrdrl)!!
