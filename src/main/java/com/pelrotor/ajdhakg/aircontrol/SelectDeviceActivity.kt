/*
 * Lists three device types in a two-column grid and sends a tap to CategoryActivity, passing the
 * chosen item's name as the "type" extra and closing this screen. When both BasisTask switches are
 * on, navigation waits for the callback of an ad shown first, and a BasisTask check picks between
 * showBasisAd and showMyPageAd. Otherwise the phone's infrared emitter is checked first, and
 * without one a dialog offers CityActivity instead.
 */
package com.pelrotor.ajdhakg.aircontrol

import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidx.basis.BasisTask
import com.androidx.utils.PlateMmkvUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.app.progress.base.BaseActivity
import com.lq.handset.jijia.R
import app.util.common.KeyValueStore
import app.data.common.device.DeviceItem
import app.util.common.WindowHelper
import org.jetbrains.anko.startActivity
import app.util.common.loadNativeAd
import app.util.common.showBasisAd
import app.util.common.showMyPageAd

class SelectDeviceActivity : BaseActivity() {


    private var adapter: DeviceAdapter? = null
    private var list: MutableList<DeviceItem> = mutableListOf()


    private fun onBackClick(view: View) {
        finish()
    }
    override fun setLayoutId(): Int = R.layout. eqkseqk_qosppfp


    @Suppress("SpellCheckingInspection")
    override fun initData() {
        loadNativeAd(findViewById<FrameLayout>(R.id.ifch_lmnzxvf))
    }

    override fun initView(savedInstanceState: Bundle?) {
        KeyValueStore.put("isFirst1", true)

        val titleBar = findViewById<RelativeLayout>(R.id.iywn_joex)
        WindowHelper.adjustLayout(this, titleBar)


        // Two columns scrolling vertically, so the three items fill the first row with two and the
        // second with one.
        val layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)

        findViewById<RecyclerView>(R.id.ayespu).layoutManager = layoutManager

        adapter = DeviceAdapter()

        findViewById<RecyclerView>(R.id.ayespu).adapter = adapter

        list.add(DeviceItem(1,"空调", R.mipmap.qeodfx_alujqa))
        list.add(DeviceItem(2,"电视", R.mipmap.gamii_ulykkwe))
        list.add(DeviceItem(3,"机顶盒", R.mipmap.ispy_agiqrmd_jeexffd))

        adapter?.setList(list)

        // 点击
        adapter?.apply {
            setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }
        }


        val backBtn = findViewById<ImageView>(R.id.zeixnfe_vyzzuts)
        // 后退点击
        backBtn.setOnClickListener { onBackClick(it)}
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // If either switch is off, the tap skips ads and goes straight to the infrared check
        // below.
        if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()){
            // The result only chooses which ad is shown, since both callbacks do the same
            // navigation.
            if (BasisTask.exeTaskEventResultBoolen(null, 5)){
                showBasisAd(
                    callback = {
                        val target = adapter.getItem(position) as DeviceItem
                        val mIntent = Intent(this, CategoryActivity::class.java)
                        mIntent.putExtra("type", target.name)
                        startActivity(mIntent)
                        finish()
                    }
                )
            }else{
                showMyPageAd(
                    callback = {
                        val target = adapter.getItem(position) as DeviceItem
                        val mIntent = Intent(this, CategoryActivity::class.java)
                        mIntent.putExtra("type", target.name)
                        startActivity(mIntent)
                        finish()
                    }
                )
            }

        }else{
            // Only this non-ad path checks for an emitter, and without one the tap never reaches
            // CategoryActivity.
            if (!isIrSupported(this)){
                val dialog = NoIrTipDialog(this)
                dialog.setCallback(object : NoIrTipDialog.Callback{
                    override fun onConfirm() {
                        // This screen stays open here, unlike the other paths, which call finish.
                        startActivity<CityActivity>()
                    }
                })
                dialog.show()
            }else{
                val target = adapter.getItem(position) as DeviceItem
                val mIntent = Intent(this, CategoryActivity::class.java)
                mIntent.putExtra("type", target.name)
                startActivity(mIntent)
                // Finishing removes the picker from the back stack, so Back from the category
                // screen does not return here.
                finish()
            }
        }
    }

    /**
     * Returns true only when the IR service exists and reports an emitter. The null check keeps a
     * missing service from reaching the cast.
     */
    private fun isIrSupported(context: Context): Boolean {
        if (context.getSystemService(Context.CONSUMER_IR_SERVICE) != null) {
            val service = context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
            if (service.hasIrEmitter()) return true
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        // Stores a true isFirst flag through PlateMmkvUtils, separate from the isFirst1 key
        // written to KeyValueStore in initView.
        PlateMmkvUtils.set("isFirst", true)
    }
}
