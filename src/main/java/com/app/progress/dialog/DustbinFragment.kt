/*
 * Shows a count stored in KeyValueStore under "dustbinCount" as a flexbox list from DustbinStore
 * plus up to nine image views, with two throttled buttons that change it. Adding runs a basis ad,
 * then DustbinDialog, and on sure a page ad, then raises the count by one up to 1000 and redraws.
 * Emptying runs a basis ad and, only for a count above zero, QuitDialog; on quit another basis ad
 * runs, then the count is zeroed, DustbinStore is cleared, the views are redrawn and
 * QuitConfirmDialog is shown. refreshBinViews is the one method that turns the stored count and
 * list into view state, so each change is followed by a call to it.
 */
package com.app.progress.dialog

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.app.progress.base.BaseFragment
import com.lq.handset.jijia.R
import com.lq.handset.jijia.ui.dustbin.DustbinAdapter
import common.data.helper.store.DustbinStore
import app.util.common.KeyValueStore
import app.util.common.WindowHelper
import app.util.common.ClickThrottle
import app.util.common.showBasisAd
import app.util.common.showMyPageAd
import app.util.common.postShortToast

/**
 * Shows the dustbin count stored in KeyValueStore as a list plus up to nine images. It offers an add
 * action and an empty action, and each one runs only after an ad callback.
 */
class DustbinFragment : BaseFragment() {

    /**
     * Left empty; all setup, including the first refresh, happens in initView.
     */
    override fun initData() {

    }

    /**
     * Reloads the adapter first, then sets visibility from the stored count. Above zero it shows
     * wcjyc and the list, hides gdepx and makes the first min(count, 9) images visible in a fixed
     * order; zero or below reverses all of that. The positive branch only ever sets images visible
     * and never hides extra ones, so it relies on the count only growing between refreshes or
     * being reset to zero, which the two click paths keep.
     */
    private fun refreshBinViews() {
        updateAdapter()
        // 刷新显示
        if (KeyValueStore.getInt("dustbinCount", 0) > 0) {
            requireView().findViewById<TextView>(R.id.wcjyc).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.gdepx).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.lrspnpv).visibility = View.VISIBLE
            // Each case shows one more image than the one before, in the order qdmefk, esxv,
            // qpkvjyx, yycw_gqktfzj, sqbd_ogwx, adxll, kidfy_nsebotb, yjbaw, ipipu. For example, a
            // count of 4 shows the first four and leaves the other five as they were.
            when(KeyValueStore.getInt("dustbinCount", 0)) {
                1 -> {
                    requireView().findViewById<ImageView>(R.id.qdmefk).visibility = View.VISIBLE
                }
                2 -> {
                    requireView().findViewById<ImageView>(R.id.qdmefk).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.esxv).visibility = View.VISIBLE
                }
                3 -> {
                    requireView().findViewById<ImageView>(R.id.qdmefk).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.esxv).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.qpkvjyx).visibility = View.VISIBLE
                }
                4 -> {
                    requireView().findViewById<ImageView>(R.id.qdmefk).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.esxv).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.qpkvjyx).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.yycw_gqktfzj).visibility = View.VISIBLE
                }
                5 -> {
                    requireView().findViewById<ImageView>(R.id.qdmefk).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.esxv).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.qpkvjyx).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.yycw_gqktfzj).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.sqbd_ogwx).visibility = View.VISIBLE
                }
                6 -> {
                    requireView().findViewById<ImageView>(R.id.qdmefk).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.esxv).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.qpkvjyx).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.yycw_gqktfzj).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.sqbd_ogwx).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.adxll).visibility = View.VISIBLE
                }
                7 -> {
                    requireView().findViewById<ImageView>(R.id.qdmefk).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.esxv).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.qpkvjyx).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.yycw_gqktfzj).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.sqbd_ogwx).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.adxll).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.kidfy_nsebotb).visibility = View.VISIBLE
                }
                8 -> {
                    requireView().findViewById<ImageView>(R.id.qdmefk).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.esxv).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.qpkvjyx).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.yycw_gqktfzj).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.sqbd_ogwx).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.adxll).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.kidfy_nsebotb).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.yjbaw).visibility = View.VISIBLE
                }
                9 -> {
                    requireView().findViewById<ImageView>(R.id.qdmefk).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.esxv).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.qpkvjyx).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.yycw_gqktfzj).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.sqbd_ogwx).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.adxll).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.kidfy_nsebotb).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.yjbaw).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.ipipu).visibility = View.VISIBLE
                }
                else -> {
                    // Any count above 9 lands here, so a count of 12, or the cap of 1000, shows
                    // the same nine images as a count of 9.
                    requireView().findViewById<ImageView>(R.id.qdmefk).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.esxv).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.qpkvjyx).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.yycw_gqktfzj).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.sqbd_ogwx).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.adxll).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.kidfy_nsebotb).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.yjbaw).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.ipipu).visibility = View.VISIBLE
                }
            }
        } else {
            // Reached for a count of 0, as after emptying, and also for any negative stored value.
            // Every image is hidden here, which clears the images the positive branch left
            // visible.
            requireView().findViewById<TextView>(R.id.wcjyc).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.gdepx).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.lrspnpv).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.qdmefk).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.esxv).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.qpkvjyx).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.yycw_gqktfzj).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.sqbd_ogwx).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.adxll).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.kidfy_nsebotb).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.yjbaw).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ipipu).visibility = View.GONE
        }
    }

    /**
     * Pushes the current DustbinStore list into the adapter; until initView assigns
     * dustbinAdapter, the safe call makes this a no-op.
     */
    private fun updateAdapter() {
        dustbinAdapter?.setList(DustbinStore.getList())
    }

    /**
     * Null until initView creates it; the RecyclerView and updateAdapter share this one instance.
     */
    private var dustbinAdapter: DustbinAdapter? = null

    /**
     * Sets both first-run flags to true on every view creation and fits the root RelativeLayout to
     * the window with a transparent status bar. It then wires the list, draws the stored state
     * once and attaches the two click handlers.
     */
    override fun initView() {
        KeyValueStore.put("isFirst", true)
        KeyValueStore.put("isFirst1", true)
        WindowHelper.adjustLayout(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.iywn_joex))
        WindowHelper.setStatusBarTransparent(requireActivity(), true)

        // Flexbox lets list items wrap onto new rows instead of forming a single column.
        requireView().findViewById<RecyclerView>(R.id.lrspnpv).layoutManager = FlexboxLayoutManager(requireActivity())
        dustbinAdapter = DustbinAdapter(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.lrspnpv).adapter = dustbinAdapter

        // Must come after the adapter assignment above, since updateAdapter skips the list while
        // dustbinAdapter is null.
        refreshBinViews()

        ClickThrottle.throttleClicks(requireView().findViewById<ImageView>(R.id.bptrmw_iqkp), object : ClickThrottle.ClickCallback {
            override fun onClick() {
                // The dialog is built only inside the ad callback, so nothing can be added unless
                // that callback runs.
                requireActivity().showBasisAd {
                    // 扔进回收站
                    val dustbinDialog = DustbinDialog(requireActivity())
                    dustbinDialog.setOnSure(object : DustbinDialog.OnClickListener {
                        override fun onSure() {
                            requireActivity().showMyPageAd {
                                // The cap is checked again at confirm time. At 999 the count
                                // becomes 1000 and the views refresh; at 1000 only a short toast
                                // is posted and nothing is stored.
                                if (KeyValueStore.getInt("dustbinCount", 0) < 1000) {
                                    KeyValueStore.putInt("dustbinCount", KeyValueStore.getInt("dustbinCount", 0) + 1)
                                    // Refreshing right after the write makes the new image appear
                                    // at once, for example the fifth image at a count of 5.
                                    refreshBinViews()
                                } else {
                                    postShortToast("最多支持丢入1000个纸团")
                                }
                            }
                        }
                    })
                    dustbinDialog.show()
                }
            }
        })

        // 退出相关
        ClickThrottle.throttleClicks(requireView().findViewById<ImageView>(R.id.asuyo), object : ClickThrottle.ClickCallback {
            override fun onClick() {
                requireActivity().showBasisAd {
                    // With a count of 0 the ad still shows, but no dialog follows, since there is
                    // nothing to empty.
                    if (KeyValueStore.getInt("dustbinCount", 0) > 0) {
                        val quitDialog = QuitDialog(requireActivity())
                        quitDialog.setOnSelectButtonListener(object : QuitDialog.OnSelectQuitListener {
                            override fun onSelectQuit() {
                                requireActivity().showBasisAd {
                                    // The count and store are reset before refreshBinViews runs,
                                    // so it reads 0, hides the list and all nine images, and hands
                                    // the cleared list to the adapter; only then is the
                                    // confirmation shown.
                                    KeyValueStore.putInt("dustbinCount", 0)
                                    DustbinStore.clear()
                                    refreshBinViews()
                                    QuitConfirmDialog(requireActivity()).show()
                                }
                            }
                        })
                        quitDialog.show()
                    }
                }
            }
        })
    }

    /**
     * Only delegates to the superclass; dustbinAdapter is kept until the next initView replaces
     * it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Supplies the layout that must contain every id looked up here, such as lrspnpv and the nine
     * images.
     */
    override fun setLayoutResId(): Int = R.layout.gmokpr_surtb_dsrsc
}
