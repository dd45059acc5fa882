/*
 * Shows four fixed categories in a two-column grid and loads a native ad into a frame. Tapping any
 * item runs one of two ad flows, then opens RoomSelectActivity. BaseActivity is expected to take
 * the layout from setLayoutId and call initView and initData. The "type" extra read in initView is
 * captured by the click listener and forwarded in both branches.
 */
package com.pelrotor.ajdhakg.aircontrol

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidx.basis.BasisTask
import com.app.progress.base.BaseActivity
import com.lq.handset.jijia.R
import app.data.common.device.DeviceItem
import app.util.common.WindowHelper
import app.util.common.loadNativeAd
import app.util.common.showBasisAd
import app.util.common.showMyPageAd

/**
 * Lets the user pick a place category and opens the next screen with the chosen type.
 */
class CategoryActivity : BaseActivity() {

    /**
     * Backing data for the grid; filled in initView and handed to the adapter with setList.
     */
    var list: MutableList<DeviceItem> = ArrayList()
    var adapter: CategoryAdapter? = null


    override fun initData() {
        // Loads the native ad into a frame from this screen's layout.
        loadNativeAd(findViewById<FrameLayout>(R.id.ifch_lmnzxvf))
    }



    override fun setLayoutId(): Int {
        return R.layout.utub_vbaw
    }

    override fun initView(savedInstanceState: Bundle?) {
        WindowHelper.adjustLayout(this, findViewById<RelativeLayout>(R.id.iywn_joex))
        // Null if the launching intent carried no "type" extra; the value is passed on unchanged.
        val type = intent.getStringExtra("type")

        findViewById<RecyclerView>(R.id.rlkutte).layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        adapter = CategoryAdapter()
        findViewById<RecyclerView>(R.id.rlkutte).adapter = adapter

        list.add(DeviceItem(1, "家", R.mipmap.asrm_rcrjvm_xkunah))
        list.add(DeviceItem(2, "公司", R.mipmap.tspkzzr_nexq_qkvkw))
        list.add(DeviceItem(3, "学校", R.mipmap.vgiu_fflr))
        list.add(
            DeviceItem(
                4,
                "其它",
                R.mipmap.vwpk_zmhvxok_tokhlgi
            )
        )

        adapter?.setList(list)
        // The clicked position and view are ignored, so every item leads to the same destination.
        adapter?.setOnItemClickListener{ _, _, _ ->
            // Task 5 decides which ad is shown before moving on
            if (BasisTask.exeTaskEventResultBoolen(null, 5)) {
                // The new screen is started and this one finished only inside the ad callback, so
                // navigation waits until the ad flow calls back.
                this@CategoryActivity.showBasisAd {
                    startActivity(Intent(this@CategoryActivity, RoomSelectActivity::class.java).apply {
                        putExtra("type", type)
                    })
                    finish()
                }
            } else {
                this@CategoryActivity.showMyPageAd {
                    startActivity(Intent(this@CategoryActivity, RoomSelectActivity::class.java).apply {
                        putExtra("type", type)
                    })
                    finish()
                }
            }
        }

        // The back icon closes this screen without starting another.
        findViewById<ImageView>(R.id.zeixnfe_vyzzuts).setOnClickListener {
            finish()
        }

    }


}
