/*
 * Shows four fixed rooms in a two-column grid and makes the user pick exactly one before going on.
 * initView fills the list, attaches the adapter, and on each tap clears every item's enabled flag
 * and then sets the tapped one, so enabled serves as the selection marker. The next button checks
 * whether any item is enabled. If one is, it opens BrandSelectActivity with the incoming "type"
 * extra and finishes this screen; if none is, it shows a toast.
 */
package com.pelrotor.ajdhakg.aircontrol

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.progress.base.BaseActivity
import com.lq.handset.jijia.R
import app.data.common.device.DeviceItem
import app.util.common.ClickThrottle
import app.util.common.WindowHelper
import app.util.common.postShortToast

class RoomSelectActivity : BaseActivity() {

    private var list: MutableList<DeviceItem> = ArrayList()

    private var adapter: CategoryAdapter? = null

    override fun initData() {
        WindowHelper.adjustLayout(this, findViewById<FrameLayout>(R.id.ifch_lmnzxvf))
    }

    override fun initView(savedInstanceState: Bundle?) {
        WindowHelper.adjustLayout(this, findViewById<RelativeLayout>(R.id.iywn_joex))
        // Read once here and captured by the next-button callback, which forwards it unchanged,
        // even when it is null.
        val type = intent.getStringExtra("type")

        findViewById<RecyclerView>(R.id.utto_dvzc).layoutManager =
            GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        adapter = CategoryAdapter()
        findViewById<RecyclerView>(R.id.utto_dvzc).adapter = adapter
        // Rooms get ids 1 to 4, each with a label and an icon; only the tap handler below changes
        // their enabled state.
        list.add(DeviceItem(1, "客厅", R.mipmap.ikpfi_guxmkz_zuimid))
        list.add(DeviceItem(2, "卧室", R.mipmap.wspyxbh_bndoort_thfsbxn))
        list.add(DeviceItem(3, "餐厅", R.mipmap.klvzbjq_jhst))
        list.add(DeviceItem(4, "书房", R.mipmap.irkd_azbbr_hcdl))
        adapter?.setList(list)

        // Only one room can be selected at a time
        adapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as DeviceItem
            (adapter.data as MutableList<DeviceItem>).forEach {
                // Clearing every flag before setting the tapped one keeps at most one room
                // enabled.
                it.enabled = false
            }
            item.enabled = true
            // A full refresh redraws both the previously selected row and the new one.
            adapter.notifyDataSetChanged()
        }
        // 返回
        findViewById<ImageView>(R.id.zeixnfe_vyzzuts).setOnClickListener { finish() }

        // 下一步
        ClickThrottle.throttleClicks(findViewById<TextView>(R.id.srrphw), object : ClickThrottle.ClickCallback {
            override fun onClick() {
                // Becomes true if at least one item is enabled, meaning a room has been chosen.
                var isRoom=false
                (adapter?.data as MutableList<DeviceItem>).forEach {
                    if (it.enabled){
                        isRoom=true
                    }
                }
                if (isRoom){
                    val intent = Intent(this@RoomSelectActivity, BrandSelectActivity::class.java)
                    intent.putExtra("type",type)
                    startActivity(intent)
                    // Finishing here takes this screen off the back stack, so going back from the
                    // brand screen skips it.
                    finish()
                }else{

                    postShortToast("请选择设备所在的房间")
                }
            }
        })
    }



    override fun setLayoutId(): Int {
        return R.layout.wliq_emebu_drnyqo
    }

}
