/*
 * Hosts a four-tab home screen that swaps fragments in one container, and refreshes a home-screen
 * widget with memory and storage usage. Each tab click hides every fragment created so far, resets
 * all four tab buttons to their unselected look, then creates or shows the chosen fragment and
 * marks its tab selected. That selected flag is the only record of which tab is current. The
 * isClose and wallOpened flags control the chain that onResume starts through showInterstitial,
 * its load callback and showFirstTipDialog, which call back into each other. EventBus registration
 * in initView is paired with unregistration in onDestroy.
 */
package com.pelrotor.progress

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentTransaction

import com.androidx.basis.BasisTask
import com.androidx.provider.callback.ResourceCallback
import com.androidx.provider.luck.LuckWork
import com.androidx.utils.PlateMmkvUtils
import com.androidx.utils.PlateRomUtils
import com.androidx.wall.PlateWallMsg
import com.app.di.AppApplication
import com.lorlalor.adjakg.TipDialog
import com.gyf.immersionbar.ImmersionBar
import com.app.progress.base.BaseActivity
import com.pelrotor.ajdhakg.charge.ChargeFragment
import com.pelrotor.ajdhakg.diaudisws.HomeWidgetProvider
import com.app.progress.cookbook.CookbookListFragment
import com.pelrotor.ajdhakg.aircontrol.DeviceHomeFragment
import com.app.progress.dialog.DustbinFragment
import com.lq.handset.jijia.R
import com.lq.handset.jijia.ui.splash.SplashActivityZs
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import support.tools.common.MathUtils
import support.tools.common.PlateChecker
import app.config.core.AppConfig
import app.util.common.getTotalMemory
import app.util.common.getStorageFloor
import app.util.common.getAvailableMemory
import app.util.common.getStorageLabel
import app.util.common.getAvailableExternalStorage
import app.util.common.showBasisAd

/**
 * 主页
 */
class HomeActivity : BaseActivity() {
     /**
      * Time of the last back press that showed the exit toast. The starting value of 0 makes the
      * first press always show the toast.
      */
     var firstTime: Long = 0
     /**
      * Set in onCreate from BasisTask.wallOpen, on non-Huawei devices only. It is cleared by a
      * code-222 event, or in onResume when isInOpen is false. While it is true, onResume on
      * non-Huawei devices skips showInterstitial.
      */
     var wallOpened = false
     var builder: NotificationCompat.Builder? = null
    /**
     * The fragments are created on first use and stay null until then. hideFragment skips any that
     * are null.
     */
    var deviceHomeFragment: DeviceHomeFragment? = null
    var dustbinFragment: DustbinFragment? = null
    var chargingHistoryFragment: ChargeFragment? = null
    var loadTime: Long = 0
    var cookbookListFragment: CookbookListFragment? = null
    val handler = Handler()

    /**
     * Starts true and returns to true only when the tip dialog is dismissed. showInterstitial sets
     * it false before calling loadV, so only one load runs per dismissal.
     */
    var isClose: Boolean = true
    override fun setLayoutId(): Int {
        return R.layout.ytydjs_vysqti
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A non-null state means the activity is being recreated. In that case the splash screen
        // is started in a new, cleared task, and the rest of initView still runs for this
        // instance.
        if (savedInstanceState != null) {
            val intent = Intent(this, SplashActivityZs::class.java)
            intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            startActivity(intent)
        }


        if (BasisTask.exeTaskEventResultBoolen(null, 5)) (AppApplication.CONTEXT as AppApplication).setDstActivityStk()

        // Sticky PlateWallMsg events posted before this call are delivered as soon as registration
        // happens.
        EventBus.getDefault().register(this)
        //更新小组件
        updateWidget()

        loadTime = System.currentTimeMillis()

        // setDefaultFragment dereferences this field with !!, so it must be set before that call.
        if (deviceHomeFragment == null) {
            deviceHomeFragment = DeviceHomeFragment()
        }
        setDefaultFragment()

        // Each tab handler is given this activity as its activity argument, so activity and this
        // refer to the same object.
        findViewById<LinearLayout>(R.id.nskkf_xhxzb).setOnClickListener {
            onDeviceTabClick(
                this,
                it
            )
        }
        findViewById<LinearLayout>(R.id.lcjhfc).setOnClickListener { onCookbookTabClick(this, it) }
        findViewById<LinearLayout>(R.id.plvvpm).setOnClickListener {
            onChargeTabClick(
                this,
                it
            )
        }
        findViewById<LinearLayout>(R.id.xjlrg_xbku).setOnClickListener { onDustbinTabClick(this, it) }
    }

    override fun initData() {
    }

    /**
     * Sets the starting state. It adds the device fragment and selects its tab directly, without
     * calling hideFragment or updateDefault.
     */
    private fun setDefaultFragment() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        val transaction = supportFragmentManager.beginTransaction()
        // commit only queues the change, so the fragment appears after this method returns, while
        // the tab visuals below change at once.
        transaction.add(R.id.content, deviceHomeFragment!!).commit()
        val tv = findViewById<TextView>(R.id.uuvkh)
        tv.setTextColor(resources.getColor(R.color.ogitcyw))
        val iv = findViewById<ImageView>(R.id.gyiulqc_arpuf)
        iv.setImageResource(R.mipmap.twldswh_hzlyuk_lwzlx)
        val lt: LinearLayout = findViewById<LinearLayout>(R.id.nskkf_xhxzb)
        lt.isSelected = true
    }

    /**
     * The early return when the tab is already selected stops a repeated tap from re-running the
     * transaction and sending the analytics event again. The order matters: hide all fragments,
     * reset all tabs, then show the target and select it.
     */
    fun onDeviceTabClick(activity: HomeActivity, view: View) {
        if (activity.findViewById<LinearLayout>(R.id.nskkf_xhxzb).isSelected) {
            return
        }
        val transaction = activity.supportFragmentManager.beginTransaction()
        activity.hideFragment(transaction)
        activity.updateDefault()
        MobclickAgent.onEvent(activity, "diary")
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // After initView this field is normally set, so the show branch is the usual path.
        if (deviceHomeFragment == null) {
            deviceHomeFragment = DeviceHomeFragment()
            transaction.add(R.id.content, deviceHomeFragment!!)
        } else {
            transaction.show(deviceHomeFragment!!)
        }
        val tv = findViewById<TextView>(R.id.uuvkh)
        tv.setTextColor(resources.getColor(R.color.ogitcyw))
        val iv = findViewById<ImageView>(R.id.gyiulqc_arpuf)
        iv.setImageResource(R.mipmap.twldswh_hzlyuk_lwzlx)
        val lt: LinearLayout = findViewById<LinearLayout>(R.id.nskkf_xhxzb)
        lt.isSelected = true
        transaction.commit()


    }


    /**
     * Follows the same sequence as the device tab, with its own layout IDs and the analytics event
     * "alarm".
     */
    fun onDustbinTabClick(activity: HomeActivity, view: View) {
        if (activity.findViewById<LinearLayout>(R.id.xjlrg_xbku).isSelected) return
        val transaction = activity.supportFragmentManager.beginTransaction()
        activity.hideFragment(transaction)
        activity.updateDefault()

        MobclickAgent.onEvent(activity, "alarm")
        ImmersionBar.with(this).statusBarDarkFont(true).init()

        if (dustbinFragment == null) {
            dustbinFragment = DustbinFragment()
            transaction.add(R.id.content, dustbinFragment!!)
        } else {
            transaction.show(dustbinFragment!!)
        }
        val tv = findViewById<TextView>(R.id.jriwezl_zwlhmlz)
        tv.setTextColor(resources.getColor(R.color.ogitcyw))
        val iv = findViewById<ImageView>(R.id.hvjaidb_jmnuhh)
        iv.setImageResource(R.mipmap.ymolby_ffkn_bgfiw)
        activity.findViewById<LinearLayout>(R.id.xjlrg_xbku).isSelected = true

        transaction.commit()
    }


    /**
     * Follows the same sequence, sending the event "home" and adding CookbookListFragment on first
     * use.
     */
    fun onCookbookTabClick(activity: HomeActivity, view: View) {
        if (activity.findViewById<LinearLayout>(R.id.lcjhfc).isSelected) {
            return
        }
        val transaction = activity.supportFragmentManager.beginTransaction()
        activity.hideFragment(transaction)
        activity.updateDefault()
        MobclickAgent.onEvent(activity, "home")
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        if (cookbookListFragment == null) {
            cookbookListFragment = CookbookListFragment()
            transaction.add(R.id.content, cookbookListFragment!!)
        } else {
            transaction.show(cookbookListFragment!!)
        }
        val tv = findViewById<TextView>(R.id.djqsfxl)
        tv.setTextColor(resources.getColor(R.color.ogitcyw))
        val iv = findViewById<ImageView>(R.id.wcdz_aghog)
        iv.setImageResource(R.mipmap.nkasqo_yqfwub_enspels)
        val lt: LinearLayout = findViewById<LinearLayout>(R.id.lcjhfc)
        lt.isSelected = true
        transaction.commit()
    }

    /**
     * Follows the same sequence, sending the event "faxian" and adding ChargeFragment on first
     * use.
     */
    fun onChargeTabClick(activity: HomeActivity, view: View) {
        if (activity.findViewById<LinearLayout>(R.id.plvvpm).isSelected) {
            return
        }
        val transaction = activity.supportFragmentManager.beginTransaction()
        activity.hideFragment(transaction)
        activity.updateDefault()
        MobclickAgent.onEvent(activity, "faxian")
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        if (chargingHistoryFragment == null) {
            chargingHistoryFragment = ChargeFragment()
            transaction.add(R.id.content, chargingHistoryFragment!!)
        } else {
            transaction.show(chargingHistoryFragment!!)
        }
        val tv = findViewById<TextView>(R.id.vxit_ecmb)
        tv.setTextColor(resources.getColor(R.color.ogitcyw))
        val iv = findViewById<ImageView>(R.id.ljsldot)
        iv.setImageResource(R.mipmap.fvwtujy_cjjbgac_elhc)
        val lt: LinearLayout = findViewById<LinearLayout>(R.id.plvvpm)
        lt.isSelected = true
        transaction.commit()
    }

    /**
     * Clears the selected flag, text color and icon of all four tabs. It must run before the new
     * tab is marked. Otherwise two tabs would look selected, and the stale flag would make a later
     * tap on the old tab return early.
     */
    private fun updateDefault() {
        findViewById<LinearLayout>(R.id.nskkf_xhxzb).isSelected = false
        findViewById<LinearLayout>(R.id.lcjhfc).isSelected = false
        findViewById<LinearLayout>(R.id.plvvpm).isSelected = false
        findViewById<LinearLayout>(R.id.xjlrg_xbku).isSelected = false

        findViewById<TextView>(R.id.uuvkh).setTextColor(resources.getColor(R.color.dmqk))
        findViewById<TextView>(R.id.djqsfxl).setTextColor(resources.getColor(R.color.dmqk))
        findViewById<TextView>(R.id.vxit_ecmb).setTextColor(resources.getColor(R.color.dmqk))
        findViewById<TextView>(R.id.jriwezl_zwlhmlz).setTextColor(
            resources.getColor(
                R.color.dmqk
            )
        )

        findViewById<ImageView>(R.id.gyiulqc_arpuf).setImageResource(R.mipmap.qdvfq_yjgqg_mlvp)
        findViewById<ImageView>(R.id.wcdz_aghog).setImageResource(R.mipmap.judlj_fcoyl)
        findViewById<ImageView>(R.id.ljsldot).setImageResource(R.mipmap.wbssisw_wgepg_vhks)
        findViewById<ImageView>(R.id.hvjaidb_jmnuhh).setImageResource(R.mipmap.luxepg_zfhnmkl_zkaicj)

    }

    /**
     * Hides all fragments inside the caller's transaction, so the hide and the following add or
     * show take effect together at commit.
     */
    private fun hideFragment(transaction: FragmentTransaction) {
        if (deviceHomeFragment != null) {
            transaction.hide(deviceHomeFragment!!)
        }
        if (chargingHistoryFragment != null) {
            transaction.hide(chargingHistoryFragment!!)
        }
        if (cookbookListFragment != null) {
            transaction.hide(cookbookListFragment!!)
        }
        if (dustbinFragment != null) {
            transaction.hide(dustbinFragment!!)
        }
    }

    /**
     * Runs only when the MMKV flag "isCreateWg" is true. It builds a fresh RemoteViews and wires
     * the vzkj view to open SplashActivityZs. Because request code 0 and FLAG_UPDATE_CURRENT are
     * used, repeated calls reuse one PendingIntent.
     */
    private fun updateWidget() {
        if (PlateMmkvUtils.getBoolean("isCreateWg")) {
            val awm = AppWidgetManager.getInstance(AppApplication.CONTEXT)
            val homeName = ComponentName(
                AppApplication.CONTEXT,
                HomeWidgetProvider::class.java
            )
            val views = RemoteViews(
                AppApplication.CONTEXT.packageName,
                R.layout.rdil_epmqwxm_yjqejxe
            )
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                AppApplication.CONTEXT, 0, Intent(
                    AppApplication.CONTEXT,
                    SplashActivityZs::class.java
                ), PendingIntent.FLAG_UPDATE_CURRENT
            )
            views.setOnClickPendingIntent(R.id.vzkj, pendingIntent)

            val memoryLabel = getTotalMemory()
            val memoryTotalGb = memoryLabel?.replace("GB", "")
            // Used memory is the total minus the value getStorageFloor returns for the available
            // memory. For example, a total of "8GB" and a floor of 3.0 give 5.0.
            val memoryUsedGb = memoryTotalGb!!.toDouble() - getStorageFloor(
                getAvailableMemory(
                    this
                ).toFloat(), 1024f
            )
            // The ratio of used to total, computed by MathUtils.divideRound with 2 as its last
            // argument.
            val memoryUsedRatio = MathUtils.divideRound(memoryUsedGb, memoryTotalGb!!.toDouble(), 2)
            views.setTextViewText(R.id.vyylzc, memoryLabel)
            // The memory bar has a maximum of 100. Its progress comes from MathUtils.percent, and
            // toInt truncates the result.
            views.setProgressBar(
                R.id.ppdp_yorw,
                100,
                MathUtils.percent(100.toDouble(), memoryUsedRatio * 100).toInt(),
                false
            )

            val storageLabel = getStorageLabel()
            val storageTotalGb = storageLabel?.replace("GB", "")
            val storageUsedGb = storageTotalGb!!.toDouble() - getStorageFloor(
                getAvailableExternalStorage().toFloat(), 1024f
            )

            val storageUsedRatio = MathUtils.divideRound(storageUsedGb, storageTotalGb!!.toDouble(), 2)
            views.setTextViewText(R.id.nbmag, storageLabel)
            // The storage bar uses ratio × 100 truncated with toInt, so a ratio of 0.45 gives 45.
            // Double rounding can drop a point: 0.29 × 100 is 28.999…, which gives 28.
            views.setProgressBar(R.id.jnnpr, 100, (storageUsedRatio * 100).toInt(), false)

            // Updating through the ComponentName refreshes every placed instance of
            // HomeWidgetProvider.
            awm.updateAppWidget(homeName, views)

        }
    }


    /**
     * At most one of the two branches can run per call, because they need opposite values of
     * isClose and the first branch does not change it. The first branch runs once per "isFirst"
     * flag, since it clears the flag. The second branch starts a loadV.
     */
    private fun showInterstitial(index: Int) {
        if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff() && PlateMmkvUtils.getBoolean("isFirst") && !isClose) {
            if (BasisTask.exeTaskEventResultBoolen(null, 5)) {
                PlateMmkvUtils.set("isFirst", false)

                    showBasisAd {

                    }

            }
        }
        if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff() && isClose) {
            // Cleared before loadV, so a second onResume during the load cannot start another one.
            isClose = false

            LuckWork.loadV(
                this,
                BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ONE)),
                true,
                object : ResourceCallback() {
                    override fun onShow() {
                        isClose = false
                    }

                    override fun onClose() {
                        // Index 0 comes from onResume. Index 1 comes from the tip dialog's
                        // dismissal, so closing that second load never reopens the dialog, and the
                        // cycle stops there.
                        if (index == 0) {
                            if (BasisTask.exeTaskEventResultBoolen(null, 5)) {
                                if (!isFinishing) {
                                    showFirstTipDialog()
                                }
                            }
                        }
                    }
                })

        }
    }

    /**
     * Dismissing the dialog sets isClose true and calls showInterstitial(1). After that load,
     * isClose stays false, so later calls in this instance never reach the loadV branch.
     */
    private fun showFirstTipDialog() {
        val tipDialog = TipDialog(this)
        tipDialog.setOnDismissListener(object : TipDialog.OnDismissListener {
            override fun onDismiss() {
                isClose = true
                showInterstitial(1)
            }
        })
        // The listener is attached first. If the activity is finishing or destroyed, the dialog is
        // not shown and isClose stays false.
        if (!this.isFinishing && !this.isDestroyed) {
            tipDialog.show()
        }
    }

    /**
     * A press more than 2000 ms after the recorded time shows the toast and records the new time.
     * A faster press calls showBasisAd and finishes inside its callback. For example, with a toast
     * at 10,000 ms, a press at 11,500 exits, while a press at 13,000 shows the toast again.
     */
    override fun onBackPressed() {
        val secondTime = System.currentTimeMillis()
        if (secondTime - firstTime > 2 * 1000) {
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            firstTime = secondTime
        } else {
            showBasisAd {
                // On Huawei devices a broadcast with the action "background" is sent before
                // finish.
                if (PlateRomUtils.isHuaWei()) {
                    //华为通知到后台
                    AppApplication.CONTEXT.sendBroadcast(
                        Intent("background")
                    )
                }
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Evaluated only on non-Huawei devices. On Huawei devices wallOpened stays false, and
        // onResume does not read it there.
        if (!PlateRomUtils.isHuaWei()) {
            wallOpened =
                if (BasisTask.isInOpen(this) && (AppConfig.isAgreementStatus || BasisTask.exeTaskEventResultBoolen(
                        null,
                        5
                    ))
                ) BasisTask.wallOpen(
                    this, true
                ) else false
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky and delivered on the main thread. Only code 222 is handled: it clears wallOpened so
     * the next non-Huawei onResume calls showInterstitial, and it logs "yy" or "fh" depending on
     * PlateChecker.isAllowed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(wallMsg: PlateWallMsg) {
        if (wallMsg.getCode() == 222) {
            wallOpened = false
            if (PlateChecker.isAllowed(this)) {
                MobclickAgent.onEvent(this, "yy")
            } else {
                MobclickAgent.onEvent(this, "fh")
            }
        }
    }

    /**
     * On Huawei devices showInterstitial(0) runs on every resume. Otherwise it runs only while
     * wallOpened is false, and wallOpened is cleared afterwards when isInOpen is false. Because
     * the check reads the old value, that clearing affects only the next resume.
     */
    override fun onResume() {
        super.onResume()
        if (PlateRomUtils.isHuaWei()) {
            if (BasisTask.exeTaskEventResultBoolen(
                    null,
                    5
                ) && BasisTask.exeTaskEventResultBoolen(this, 1)
            ) {
                showBasisAd()
            }
            showInterstitial(0)
        } else {
            if (!wallOpened) {
                //未打开墙时显示插屏
                showInterstitial(0)
            }
            if (!BasisTask.isInOpen(this)) {
                wallOpened = false
            }
        }
    }
}
