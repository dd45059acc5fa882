/*
 * Shows a list of brands for the device type passed in the "type" extra and forwards the chosen
 * brand to the next screen. initView reads the type, picks one of three brand lists, gives it to
 * BrandAdapter, and wires both item clicks and the random-pick button to toNext. The air
 * conditioner type opens AirConditionerActivity with only the brand, while other types open
 * RemoteControlActivity with type and brand. The device field is set in initView and read later by
 * toNext, so every click path relies on initView having run first.
 */
package com.pelrotor.ajdhakg.aircontrol

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidx.basis.BasisTask
import com.app.progress.base.BaseActivity
import com.lq.handset.jijia.R
import kotlinx.android.synthetic.main.aeryr_egemzl.*
import app.util.common.ClickThrottle
import app.util.common.WindowHelper
import app.util.common.getTvBrands
import app.util.common.getAirConditionerBrands
import app.util.common.getSetTopBoxBrands
import app.util.common.showBasisAd
import app.util.common.showMyPageAd
import app.util.common.randomInt

class BrandSelectActivity : BaseActivity() {

    private var adapter: BrandAdapter? = null  // 品牌列表的适配器
    private var brandList: ArrayList<String> = ArrayList()  // 品牌列表
    /**
     * Holds the "type" extra, and toNext compares it against "空调" to pick the target screen.
     */
    private var device = "";

    override fun initData() {}

    /**
     * Both branches finish this activity after starting the next one, so going back skips the
     * brand list.
     */
    private fun toNext(brand: String) {
        if (device == "空调") {
            val intent = Intent(this, AirConditionerActivity::class.java)
            intent.putExtra("brand", brand)
            startActivity(intent)
            finish()
        } else {
            val intent = Intent(this, RemoteControlActivity::class.java)
            intent.putExtra("type", device)
            intent.putExtra("brand", brand)
            startActivity(intent)
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val titleBar: RelativeLayout = findViewById(R.id.iywn_joex)
        WindowHelper.adjustLayout(this, titleBar)
        // 为列表设置布局管理器
        val noScrollManager = object : LinearLayoutManager(this) {
            // Returning false blocks vertical scrolling; this manager is used only when the
            // random-pick layout is visible.
            public override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val verticalManager =
            LinearLayoutManager(this@BrandSelectActivity, RecyclerView.VERTICAL, false)


        // Both BasisTask flags must be true to show the random-pick layout with the non-scrolling
        // list; otherwise the layout is hidden and the list scrolls normally.
        if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
            val randomLayout: LinearLayout = findViewById(R.id.tzrd_tddjqp)
            randomLayout.visibility = View.VISIBLE
            tzjvac_fvuxy.layoutManager = noScrollManager
        } else {
            val randomLayout: LinearLayout = findViewById(R.id.tzrd_tddjqp)
            randomLayout.visibility = View.GONE
            tzjvac_fvuxy.layoutManager = verticalManager
        }
        adapter = BrandAdapter()
        tzjvac_fvuxy.adapter = adapter
        // 列表添加数据
        device = intent.getStringExtra("type").toString()
        when (device) {
            "电视" -> {
                brandList = getTvBrands()
            }

            "空调" -> {
                brandList = getAirConditionerBrands()
            }

            "机顶盒" -> {
                brandList = getSetTopBoxBrands()
            }
        }

        // Runs after the when block, so the adapter receives the list chosen for this device.
        adapter?.setList(brandList)
        // 列表项的点击的监听
        adapter?.setOnItemClickListener { adapter, view, position ->
            // 根据选中的品牌跳转
            toNext(adapter.getItem(position) as String)
        }
        // 添加点击监听
        zeixnfe_vyzzuts.setOnClickListener {
            finish()
        }
        // 确认后随机选择一个品牌
        ClickThrottle.throttleClicks(tzrd_tddjqp, object : ClickThrottle.ClickCallback {
            // ClickThrottle sits between taps on tzrd_tddjqp and this callback, which opens a
            // ConfirmDialog.
            override fun onClick() {
                ConfirmDialog(this@BrandSelectActivity).apply {
                    setOnClickListener(object : ConfirmDialog.OnClickListener {
                        override fun sure() {
                            // The result of exeTaskEventResultBoolen(null, 5) chooses showBasisAd
                            // or showMyPageAd. Both callbacks pick an index with randomInt(0,
                            // brandList.size - 1) and pass that brand to toNext.
                            if (BasisTask.exeTaskEventResultBoolen(
                                    null,
                                    5
                                )
                            ) {
                                this@BrandSelectActivity.showBasisAd {
                                    val brandIndex =
                                        randomInt(0, brandList.size - 1)
                                    val brand = brandList[brandIndex]
                                    toNext(brand)
                                }

                            } else {
                                this@BrandSelectActivity.showMyPageAd {
                                    val brandIndex =
                                        randomInt(0, brandList.size - 1)
                                    val brand = brandList[brandIndex]
                                    toNext(brand)
                                }

                            }
                        }

                    })
                }.show()
            }
        })
    }

    override fun setLayoutId() = R.layout.aeryr_egemzl

}
