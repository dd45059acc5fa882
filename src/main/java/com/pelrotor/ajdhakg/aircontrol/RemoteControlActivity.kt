/*
 * Imitates a TV or set-top-box remote for the brand passed in the intent. initView stores a device
 * entry in DeviceRepository, shows the brand with a try counter in the title, and wires each key
 * image to a touch handler. Every key except power only swaps its pressed and released images, and
 * shows a toast while isOpen is false. Pressing power requests one of two ads, and the ad's
 * callback runs powerAction. powerAction asks through SelectQuitDialog whether the device
 * responded, and a yes leads to changePowerState, which requests another ad and flips isOpen and
 * the status text colour in that ad's callback.
 */
package com.pelrotor.ajdhakg.aircontrol

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.androidx.basis.BasisTask
import com.app.progress.base.BaseActivity

import app.data.common.device.DeviceRepository
import app.data.common.device.DeviceItem
import app.util.common.WindowHelper

import com.lq.handset.jijia.R
import app.util.common.randomInt
import app.util.common.postShortToast
import app.util.common.showBasisAd
import app.util.common.showMyPageAd

/**
 * initView and setLayoutId override BaseActivity hooks; this class never calls them itself, and
 * initData is left empty.
 */
class RemoteControlActivity : BaseActivity() {
    /**
     * tryCount is the number of tries, drawn by randomInt(25, 65),
     * and shown as "(index/tryCount)". index counts tries starting at 1.
     */
    private var index = 1; private var tryCount = randomInt(25, 65)
    /**
     * isResponse becomes true only in the dialog's confirm and goes back to false on cancel; once
     * it is true, powerAction skips the dialog. isOpen starts false, so every non-power key shows
     * the toast until the first changePowerState ad callback flips it.
     */
    private var isResponse = false; private var isOpen = false;private var count = 0
    /**
     * Read once in initView and reused by both dialog callbacks when they rewrite the title.
     */
    private var brand = ""

    /**
     * The lint suppressions cover touch listeners on views that never call performClick and the
     * text built by concatenation for the title.
     */
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        val root = findViewById<RelativeLayout>(R.id.iywn_joex)
        WindowHelper.adjustLayout(this,root)
        // Calling toString on the nullable extra turns a missing "brand" into the text "null",
        // which then appears in the title and in the stored device.
        brand = intent.getStringExtra("brand").toString()
        // With brand "X", index 1 and tryCount 40, this shows "X(1/40)".
        findViewById<TextView>(R.id.ynpj).text = "${brand}(${index}/$tryCount)"
        var device:DeviceItem? = null
        // Any "type" containing "电视" (TV) records a TV entry with itemId 2; for example, "智能电视"
        // matches. Anything else, including a missing extra read as "null", records a set-top box
        // (机顶盒) with itemId 3.
        if (intent.getStringExtra("type").toString().contains("电视")){
             device = DeviceItem(
                kind = R.mipmap.gamii_ulykkwe,
                name = "电视",
                itemId = 2,
                brand = brand
            )
            if (device != null) {
                // addItem runs once per initView, so each time the activity is created it submits
                // another entry for the same brand.
                DeviceRepository.addItem(device)
            }
        }else{
             device = DeviceItem(
                kind = R.mipmap.ispy_agiqrmd_jeexffd,
                name = "机顶盒",
                itemId = 3,
                brand = brand
            )
            if (device != null) {
                DeviceRepository.addItem(device)
            }
        }

        // Only the close image uses a click listener. The keys use touch listeners so their
        // pressed image can show for as long as the finger stays down.
        findViewById<ImageView>(R.id.zeixnfe_vyzzuts).setOnClickListener { onBackButtonClick(it) }
        // Each handler returns true, which consumes the whole gesture so the matching ACTION_UP or
        // ACTION_CANCEL reaches it and restores the released image.
        findViewById<ImageView>(R.id.qhalf_fdbvgq).setOnTouchListener { v, event -> onPrevTouch(v, event) }
        findViewById<ImageView>(R.id.bzkgi_alpcrn).setOnTouchListener { v, event -> onEpgTouch(v, event) }
        findViewById<ImageView>(R.id.pvdul).setOnTouchListener { v, event -> onNextTouch(v, event) }
        findViewById<ImageView>(R.id.keoqhgg).setOnTouchListener { v, event -> onMenuTouch(v, event) }
        findViewById<ImageView>(R.id.fznhbyt).setOnTouchListener { v, event -> onBackTouch(v, event) }
        // The channel key is a RelativeLayout, and its handler swaps that same layout's
        // background.
        findViewById<RelativeLayout>(R.id.amfw_bpbtw).setOnTouchListener { v, event -> onChannelTouch(v, event) }
        findViewById<ImageView>(R.id.dvyubcu).setOnTouchListener { v, event -> onVolumeUpTouch(v, event) }
        findViewById<ImageView>(R.id.vomjqlu_katrget).setOnTouchListener { v, event -> onVolumeDownTouch(v, event) }
        findViewById<ImageView>(R.id.opaiyjv_vqcv).setOnTouchListener { v, event -> onMuteTouch(v, event) }
        findViewById<ImageView>(R.id.mgjyeep_hwlfp).setOnTouchListener { v, event -> onModeTouch(v, event) }
        findViewById<ImageView>(R.id.laeisu_crrw).setOnTouchListener { v, event -> onOkTouch(v, event) }
        findViewById<ImageView>(R.id.mzxs_povoh).setOnTouchListener { v, event -> onInfoTouch(v, event) }
        findViewById<ImageView>(R.id.xcqieqa).setOnTouchListener { v, event ->onHomeTouch(v, event) }
        findViewById<ImageView>(R.id.sgmw_izvra).setOnTouchListener { v, event -> onPowerTouch(v, event) }
    }

    override fun setLayoutId(): Int = R.layout.hkcya_cwkj_jigjtg
    override fun initData() {}
    fun onBackButtonClick(view: View) = finish()

    /**
     * The other non-power handlers follow the same pattern. On ACTION_DOWN it toasts while isOpen
     * is false and sets the pressed image; UP or CANCEL sets the released image. MOVE, or a null
     * event, matches no branch and still returns true.
     */
    fun onPrevTouch(view: View, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // The toast asks the user to tap the power key to adapt, and it repeats on every
                // press until changePowerState has set isOpen.
                if(!isOpen) postShortToast("请点击电源键进行适配")
                findViewById<ImageView>(R.id.qhalf_fdbvgq).setImageResource(R.mipmap.qcgexbk_qlzhqox_qymji)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                findViewById<ImageView>(R.id.qhalf_fdbvgq).setImageResource(R.mipmap.jtvxuwy_furcm_leoy)
            }
        }
        return true
    }

    fun onEpgTouch(view: View, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                if(!isOpen) postShortToast("请点击电源键进行适配")
                findViewById<ImageView>(R.id.bzkgi_alpcrn).setImageResource(R.mipmap.fkzf_ssnjn)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                findViewById<ImageView>(R.id.bzkgi_alpcrn).setImageResource(R.mipmap.qztwusx_sztbhak_blbsh)
            }
        }
        return true
    }

    fun onNextTouch(view: View, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                if(!isOpen) postShortToast("请点击电源键进行适配")
                findViewById<ImageView>(R.id.pvdul).setImageResource(R.mipmap.oqivma_bcmf_mkds)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                findViewById<ImageView>(R.id.pvdul).setImageResource(R.mipmap.dgnalu_oihppaj)
            }
        }
        return true
    }

    fun onMenuTouch(view: View, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                if(!isOpen) postShortToast("请点击电源键进行适配")
                // The menu and back handlers both swap the background of the shared container
                // yylixz_mvwz, not their own ImageView, so either press lights the same pad image.
                findViewById<RelativeLayout>(R.id.yylixz_mvwz).setBackgroundResource(R.mipmap.enpbq_dndcpn_kbsvx)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                findViewById<RelativeLayout>(R.id.yylixz_mvwz).setBackgroundResource(R.mipmap.whunu_vgvrtip_fmuckq)
            }
        }
        return true
    }

    fun onBackTouch(view: View, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                if(!isOpen) postShortToast("请点击电源键进行适配")
                findViewById<RelativeLayout>(R.id.yylixz_mvwz).setBackgroundResource(R.mipmap.enpbq_dndcpn_kbsvx)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                findViewById<RelativeLayout>(R.id.yylixz_mvwz).setBackgroundResource(R.mipmap.whunu_vgvrtip_fmuckq)
            }
        }
        return true
    }

    fun onHomeTouch(view: View, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                if(!isOpen) postShortToast("请点击电源键进行适配")
                // The home, info, OK, mute and mode handlers all swap the shared background of
                // uulssv_mfypp, so none of them has an image of its own.
                findViewById<RelativeLayout>(R.id.uulssv_mfypp).setBackgroundResource(R.mipmap.pxmme_tfjd)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                findViewById<RelativeLayout>(R.id.uulssv_mfypp).setBackgroundResource(R.mipmap.ushs_nnygb)
            }
        }
        return true
    }

    fun onInfoTouch(view: View, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                if(!isOpen) postShortToast("请点击电源键进行适配")
                findViewById<RelativeLayout>(R.id.uulssv_mfypp).setBackgroundResource(R.mipmap.pxmme_tfjd)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                findViewById<RelativeLayout>(R.id.uulssv_mfypp).setBackgroundResource(R.mipmap.ushs_nnygb)
            }
        }
        return true
    }

    fun onOkTouch(view: View, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                if(!isOpen) postShortToast("请点击电源键进行适配")
                findViewById<RelativeLayout>(R.id.uulssv_mfypp).setBackgroundResource(R.mipmap.pxmme_tfjd)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                findViewById<RelativeLayout>(R.id.uulssv_mfypp).setBackgroundResource(R.mipmap.ushs_nnygb)
            }
        }
        return true
    }

    fun onChannelTouch(view: View, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                if(!isOpen) postShortToast("请点击电源键进行适配")
                findViewById<RelativeLayout>(R.id.amfw_bpbtw).setBackgroundResource(R.mipmap.bdmpipp_nshb_isxow)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                findViewById<RelativeLayout>(R.id.amfw_bpbtw).setBackgroundResource(R.mipmap.vksksja_ojrcfkm)
            }
        }
        return true
    }

    fun onVolumeUpTouch(view: View, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                if(!isOpen) postShortToast("请点击电源键进行适配")
                // The volume up and down handlers share the ghehbd container and the same pair of
                // backgrounds.
                findViewById<RelativeLayout>(R.id.ghehbd).setBackgroundResource(R.mipmap.whzv_ewhf)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                findViewById<RelativeLayout>(R.id.ghehbd).setBackgroundResource(R.mipmap.qctnsoj_mxubwyj)
            }
        }
        return true
    }

    fun onVolumeDownTouch(view: View, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                if(!isOpen) postShortToast("请点击电源键进行适配")
                findViewById<RelativeLayout>(R.id.ghehbd).setBackgroundResource(R.mipmap.whzv_ewhf)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                findViewById<RelativeLayout>(R.id.ghehbd).setBackgroundResource(R.mipmap.qctnsoj_mxubwyj)
            }
        }
        return true
    }

    fun onMuteTouch(view: View, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                if(!isOpen) postShortToast("请点击电源键进行适配")
                findViewById<RelativeLayout>(R.id.uulssv_mfypp).setBackgroundResource(R.mipmap.pxmme_tfjd)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                findViewById<RelativeLayout>(R.id.uulssv_mfypp).setBackgroundResource(R.mipmap.ushs_nnygb)
            }
        }
        return true
    }

    fun onModeTouch(view: View, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                if(!isOpen) postShortToast("请点击电源键进行适配")
                findViewById<RelativeLayout>(R.id.uulssv_mfypp).setBackgroundResource(R.mipmap.pxmme_tfjd)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                findViewById<RelativeLayout>(R.id.uulssv_mfypp).setBackgroundResource(R.mipmap.ushs_nnygb)
            }
        }
        return true
    }

    /**
     * Unlike the other keys, power never shows the isOpen toast. Each ACTION_DOWN requests a new
     * ad, and nothing else happens until that ad's callback calls powerAction.
     */
    fun onPowerTouch(view: View, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // The Boolean only chooses which ad helper runs; both branches pass the same
                // callback, so the later flow is identical either way.
                if (BasisTask.exeTaskEventResultBoolen(null, 5)) {
                    this@RemoteControlActivity.showBasisAd(callback = { powerAction() })
                } else {
                    this@RemoteControlActivity.showMyPageAd(callback = { powerAction() })
                }
                // The pressed image is set right after the ad request, without waiting for its
                // callback.
                findViewById<ImageView>(R.id.sgmw_izvra).setImageResource(R.mipmap.huaptmw_lnvm)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                findViewById<ImageView>(R.id.sgmw_izvra).setImageResource(R.mipmap.dvnd_xbklm)
            }
        }
        return true
    }

    // Until the device has responded, ask after each try; on "no", step to the next of `tryCount` tries.
    private fun powerAction() {
        // With isResponse false, the dialog appears after every power ad. For example, with brand
        // "X" and tryCount 40, two answers of "no" move the title from "X(1/40)" to "X(3/40)".
        if (!isResponse) {
            SelectQuitDialog(this).apply {
                setListener(object : SelectQuitDialog.Listener {
                    override fun confirm() {
                        isResponse = true
                        // After confirmation the label drops the try counter and shows the brand
                        // alone.
                        // The activity's title, not a view of the dialog this block is applied to.
                        this@RemoteControlActivity.findViewById<TextView>(R.id.ynpj).text = brand
                        changePowerState()
                    }

                    override fun cancel() {
                        isResponse = false
                        // index never passes tryCount. With tryCount 30, a "no" at 30/30
                        // leaves the label at "(30/30)".
                        if(index < tryCount) index++
                        this@RemoteControlActivity.findViewById<TextView>(R.id.ynpj).text = "${brand}($index/$tryCount)"
                    }
                })
            }.show()
        } else {
            // Once confirmed, each power press goes straight here after its ad. A toggle therefore
            // waits on two ad callbacks: the one from onPowerTouch and the one inside
            // changePowerState.
            changePowerState()
        }
    }

    /**
     * The state changes only inside the ad callback; if that callback never runs, isOpen and the
     * text colour stay as they were. The two branches differ only in the ad helper they call.
     */
    private fun changePowerState() {
        if (BasisTask.exeTaskEventResultBoolen(null, 5)) {
            this@RemoteControlActivity.showBasisAd(callback = {
                this@RemoteControlActivity.apply {
                    // Toggling alternates the state. Starting from false, the first call sets
                    // isOpen to true and colours lluqfyo with tnigzl_qbcdaza; the next call sets
                    // false and restores yomdnn.
                    isOpen = !isOpen
                    if (isOpen) {
                        findViewById<TextView>(R.id.lluqfyo).setTextColor(resources.getColor(R.color.tnigzl_qbcdaza))
                    } else {
                        findViewById<TextView>(R.id.lluqfyo).setTextColor(resources.getColor(R.color.yomdnn))
                    }
                }
            })
        } else {
            this@RemoteControlActivity.showMyPageAd(callback = {
                this@RemoteControlActivity.apply {
                    // Mirrors the toggle in the other branch, so the sequence of isOpen values is
                    // the same whichever ad was shown.
                    isOpen = !isOpen
                    if (isOpen) {
                        findViewById<TextView>(R.id.lluqfyo).setTextColor(resources.getColor(R.color.tnigzl_qbcdaza))
                    } else {
                        findViewById<TextView>(R.id.lluqfyo).setTextColor(resources.getColor(R.color.yomdnn))
                    }
                }
            })
        }
    }
}
