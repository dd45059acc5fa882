/*
 * Runs an air conditioner remote screen that walks the user through matching a device brand. On
 * creation it registers the brand from the intent in DeviceRepository and titles the screen
 * "brand(index/count)". Each button swaps between a pressed image and a released image. The power
 * button first shows an ad, and the ad's callback calls powerAction. powerAction uses
 * SelectQuitDialog to either accept the brand and toggle power, or move on to the next index.
 * While power is on, the seek bar is enabled and its progress is shown as the temperature.
 */
package com.pelrotor.ajdhakg.aircontrol

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.androidx.basis.BasisTask
import com.app.progress.base.BaseActivity
import com.lq.handset.jijia.R

import app.data.common.device.DeviceItem
import app.data.common.device.DeviceRepository
import app.util.common.WindowHelper
import app.util.common.randomInt
import app.util.common.postShortToast
import app.util.common.showBasisAd
import app.util.common.showMyPageAd

class AirConditionerActivity : BaseActivity() {
    /**
     * Copies the seek bar's progress and starts at 0, so the first power-on shows "0°" unless the
     * bar has already moved.
     */
    private var temperature = 0
    private var isOpen = false
    /**
     * Becomes true only in the dialog's confirm callback; after that, powerAction toggles power
     * without asking again.
     */
    private var isResponse = false
    /**
     * One-based attempt counter shown against count; a cancel raises it by one but never past
     * count.
     */
    private var index = 1
    private var brand = ""
    /**
     * Set once for each activity instance from randomInt(25,65) and never changed afterwards.
     */
    private var count = randomInt(25,65)
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        WindowHelper.adjustLayout(this, findViewById<RelativeLayout>(R.id.iywn_joex))
        brand = intent.getStringExtra("brand").toString()
        // With brand "X", index 1 and count 40, the title reads "X(1/40)".
        findViewById<TextView>(R.id.ynpj).text = "$brand(${index}/${count})"
        brand?.run {
            // A new DeviceItem is added each time initView runs, so reopening the screen adds the
            // brand again.
            val item = DeviceItem(1,"空调",R.mipmap.qeodfx_alujqa,this)
            DeviceRepository.addItem(item)
        }
        findViewById<View>(R.id.zeixnfe_vyzzuts).setOnClickListener { onBackClick(it) }
        findViewById<View>(R.id.aual).setOnTouchListener { view, motionEvent -> onModeButtonTouch(view, motionEvent) }
        findViewById<View>(R.id.pxvkvbn_kdodu).setOnTouchListener { view, motionEvent -> onTimerTouch(view, motionEvent) }
        findViewById<View>(R.id.ocxkdu).setOnTouchListener { view, motionEvent -> onOptionButtonTouch(view, motionEvent) }
        findViewById<View>(R.id.qamu_pbylz).setOnTouchListener { view, motionEvent -> onSwingButtonTouch(view, motionEvent) }
        findViewById<View>(R.id.sgmw_izvra).setOnTouchListener { view, motionEvent -> onPowerButtonTouch(view, motionEvent) }
        // Disabled at start so the temperature cannot change until changePowerState turns power
        // on.
        findViewById<SeekBar>(R.id.nxhad).isEnabled = false
        findViewById<SeekBar>(R.id.nxhad).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Reads progress back from the view, which matches the progress argument, and
                // redraws the label on every change.
                temperature = findViewById<SeekBar>(R.id.nxhad).progress
                findViewById<TextView>(R.id.zygfmur_dnqhni).text = "$temperature°"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // Tapping this layout does nothing while power is on; while off, it only shows the toast.
        findViewById<LinearLayout>(R.id.whtwlw_huetzh).setOnClickListener { view -> onLayoutClick(view) }
    }

    override fun setLayoutId(): Int {
        return R.layout.cojjyy_vtkf
    }

    override fun initData() {

    }

    /**
     * Reached only through powerAction(), so power changes only after the power button's ad
     * callback.
     */
    private fun changePowerState(){
        // Flips the flag first, so the branch below applies the new state. For example, false
        // becomes true and takes the on branch.
        isOpen = !isOpen
        if (isOpen) {
            findViewById<SeekBar>(R.id.nxhad).isEnabled = true
            findViewById<LinearLayout>(R.id.zhsup).visibility = View.VISIBLE
            // Redraws the label on power-on because onProgressChanged only fires when the bar
            // moves.
            findViewById<TextView>(R.id.zygfmur_dnqhni).text = "$temperature°"
            findViewById<TextView>(R.id.iubwnx_dxdi).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.qzeob).setBackgroundResource(R.mipmap.wrqns_msrvgm_qggalc)
            findViewById<TextView>(R.id.lluqfyo).setTextColor(resources.getColor(R.color.tnigzl_qbcdaza))
        } else {
            findViewById<SeekBar>(R.id.nxhad).isEnabled = false
            findViewById<LinearLayout>(R.id.zhsup).visibility = View.GONE
            // Power-off hides the temperature group and shows this text, but keeps the temperature
            // value for the next power-on.
            findViewById<TextView>(R.id.iubwnx_dxdi).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.qzeob).setBackgroundResource(R.mipmap.pwmw_muyla)
            findViewById<TextView>(R.id.lluqfyo).setTextColor(resources.getColor(R.color.yomdnn))
        }
    }
    //---------------------------点击事件-----------------------------------------------

    private fun onSwingButtonTouch(view: View, motionEvent: MotionEvent?): Boolean {
       // Returning true consumes ACTION_DOWN, so ACTION_UP or ACTION_CANCEL reaches this handler
       // and restores the released image. The toast is posted only while off, but the image swaps
       // either way.
       when(motionEvent?.action){
           MotionEvent.ACTION_DOWN -> {
               if (!isOpen) {
                   postShortToast("请点击电源键进行适配")
               }
               findViewById<ImageView>(R.id.qamu_pbylz).setImageResource(R.mipmap.hyowytj_kfacrs_zmhzj)
           }

           MotionEvent.ACTION_UP -> {
               findViewById<ImageView>(R.id.qamu_pbylz).setImageResource(R.mipmap.bezmbfs_cehnr_wcqcc)
           }

           MotionEvent.ACTION_CANCEL -> {
               findViewById<ImageView>(R.id.qamu_pbylz).setImageResource(R.mipmap.bezmbfs_cehnr_wcqcc)
           }
       }
        return true
    }

    private fun onModeButtonTouch(view: View, motionEvent: MotionEvent?): Boolean {
        when (motionEvent?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Same pattern as the swing button: consume every event so the release image is
                // restored.
                if (!isOpen) {
                    postShortToast("请点击电源键进行适配")
                }
                findViewById<ImageView>(R.id.aual).setImageResource(R.mipmap.tmrmi_laxaqp)
            }

            MotionEvent.ACTION_UP -> {
                findViewById<ImageView>(R.id.aual).setImageResource(R.mipmap.smpof_dwhh_kxjor)
            }

            MotionEvent.ACTION_CANCEL -> {
                findViewById<ImageView>(R.id.aual).setImageResource(R.mipmap.smpof_dwhh_kxjor)
            }
        }
        return true
    }

    /**
     * Same press and release pattern as the mode button, using this button's own image pair.
     */
    private fun onTimerTouch(view: View, motionEvent: MotionEvent?): Boolean {
        when (motionEvent?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!isOpen) {
                    postShortToast("请点击电源键进行适配")
                }
                findViewById<ImageView>(R.id.pxvkvbn_kdodu).setImageResource(R.mipmap.mpab_thyhwi_exys)
            }

            MotionEvent.ACTION_UP -> {
                findViewById<ImageView>(R.id.pxvkvbn_kdodu).setImageResource(R.mipmap.xgnbieg_mwceprh_adqsmr)
            }

            MotionEvent.ACTION_CANCEL -> {
                findViewById<ImageView>(R.id.pxvkvbn_kdodu).setImageResource(R.mipmap.xgnbieg_mwceprh_adqsmr)
            }
        }
        return true
    }

    /**
     * Bound through a click listener in initView; it just closes the activity.
     */
    fun onBackClick(view: View) {
        finish()
    }
    /**
     * Same press and release pattern as the other non-power buttons, using this button's own image
     * pair.
     */
    private fun onOptionButtonTouch(view: View, motionEvent: MotionEvent?): Boolean {
        when (motionEvent?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!isOpen) {
                    postShortToast("请点击电源键进行适配")
                }
                findViewById<ImageView>(R.id.ocxkdu).setImageResource(R.mipmap.umgx_zpbwq)
            }

            MotionEvent.ACTION_UP -> {
                findViewById<ImageView>(R.id.ocxkdu).setImageResource(R.mipmap.oltajd_shjboky_vvfgmwm)
            }

            MotionEvent.ACTION_CANCEL -> {
                findViewById<ImageView>(R.id.ocxkdu).setImageResource(R.mipmap.oltajd_shjboky_vvfgmwm)
            }
        }
        return true
    }

    private fun onPowerButtonTouch(view: View, motionEvent: MotionEvent?): Boolean {
        when (motionEvent?.action) {
            // The ad and the power change start on ACTION_DOWN, so every new press begins another
            // ad, and powerAction runs only when that ad calls back.
            MotionEvent.ACTION_DOWN -> {
                findViewById<ImageView>(R.id.sgmw_izvra).setImageResource(R.mipmap.huaptmw_lnvm)
                // Show an ad first; the power action runs afterwards
                if (BasisTask.exeTaskEventResultBoolen(null,5)) {
                    this@AirConditionerActivity.showBasisAd {
                        powerAction()
                    }
                } else {
                    this@AirConditionerActivity.showMyPageAd {
                        powerAction()
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                findViewById<ImageView>(R.id.sgmw_izvra).setImageResource(R.mipmap.dvnd_xbklm)
            }

            MotionEvent.ACTION_CANCEL -> {
                findViewById<ImageView>(R.id.sgmw_izvra).setImageResource(R.mipmap.dvnd_xbklm)
            }
        }
        return true
    }

    // Until the user confirms the device responded, ask via dialog; afterwards toggle power directly
    private fun powerAction(){
        // While isResponse is false, every power press opens a new dialog instead of changing
        // power.
        if (!isResponse) {
            val dialog = SelectQuitDialog(this)
            dialog.setListener(object : SelectQuitDialog.OnSelectListener {
                override fun confirm() {
                    // Confirming drops the counter from the title and powers on, because isOpen is
                    // still false at this point.
                    isResponse = true
                    findViewById<TextView>(R.id.ynpj).text = brand
                    changePowerState()
                }
                override fun cancel() {
                    isResponse = false
                    // With count 30 and index 30, a cancel leaves the index at 30 and the title at
                    // "brand(30/30)".
                    if (index < count){
                        index+=1
                    }
                    findViewById<TextView>(R.id.ynpj).text = "$brand(${index}/${count})"
                }
            })
            dialog.show()
        }else{
            // After confirmation, each ad callback toggles power directly, so repeated presses
            // alternate between on and off.
            changePowerState()
        }
    }

    /**
     * Only gives feedback while off; it changes no state.
     */
    private fun onLayoutClick(view: View) {
        if (!isOpen) {
            postShortToast("请点击电源键进行适配")
        }
    }
}
