// Stand-in for the Kotlin Android Extensions synthetics of layout aeryr_egemzl (Gradle-only plugin): the views
// the code reads, each looked up with findViewById.
package kotlinx.android.synthetic.main.aeryr_egemzl

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lq.handset.jijia.R

val Activity.tzjvac_fvuxy: RecyclerView get() = findViewById<RecyclerView>(R.id.tzjvac_fvuxy)!!
val Activity.tzrd_tddjqp: LinearLayout get() = findViewById<LinearLayout>(R.id.tzrd_tddjqp)!!
val Activity.zeixnfe_vyzzuts: View get() = findViewById<View>(R.id.zeixnfe_vyzzuts)!!
