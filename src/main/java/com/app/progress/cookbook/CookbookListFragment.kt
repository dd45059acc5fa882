/*
 * Lists the saved recipes from CookbookRepository in a RecyclerView, with a native ad and a date
 * label above it. The adapter field is shared: initData creates it, and refreshCookbookList
 * refills it from the repository each time it runs. Row buttons and the header image each go
 * through showBasisAd before opening a remove or select dialog. Each dialog's listener calls
 * refreshCookbookList, so the list is reloaded after every change.
 */
package com.app.progress.cookbook

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.progress.base.BaseFragment
import com.lq.handset.jijia.R
import com.lq.handset.jijia.ui.cookbook.CookbookListAdapter
import common.data.core.cookbook.CookbookItem
import common.data.core.cookbook.CookbookRepository
import app.util.common.ClickThrottle
import app.util.common.WindowHelper
import app.util.common.loadNativeAd
import app.util.common.showBasisAd
import app.util.common.formatTime

class CookbookListFragment : BaseFragment() {
    /**
     * Null until initData assigns it, and only read through safe calls.
     */
    private var adapter: CookbookListAdapter? = null

    override fun setLayoutResId(): Int {
        return R.layout.bgzrr_qjlqi_woahgw
    }

    override fun initView() {
    }

    override fun initData() {
        requireActivity().loadNativeAd(requireView().findViewById<FrameLayout>(R.id.somm_fvfxz))
        WindowHelper.adjustLayout(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.iywn_joex))
        // Set once in initData, so the label keeps the date from when the view was set up rather
        // than updating.
        requireView().findViewById<TextView>(R.id.abjepv_ttvmigx).setText("时间：" + System.currentTimeMillis().formatTime("yyyy/MM/dd"))

        requireView().findViewById<RecyclerView>(R.id.wlct).layoutManager = LinearLayoutManager(requireActivity())
        // Create the adapter before the first refreshCookbookList call; that call updates the adapter
        // only through a null-safe call, so a null adapter would leave the list unfilled.
        adapter = CookbookListAdapter(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.wlct).adapter = adapter

        // First fill, done after the adapter is attached so the loaded rows have somewhere to
        // appear.
        refreshCookbookList()

        adapter?.setOnItemChildClickListener { adapter, view, position ->
            refreshCookbookList()
            // The clicked row's item is captured by the dialog lambdas below, so they act on this
            // item even after later refreshes.
            val bean = adapter.getItem(position) as CookbookItem
            val id = view.getId()
            if (id == R.id.gduqvy_dqgasa) {
                // The remove dialog opens only from the ad callback, so it appears only when
                // showBasisAd invokes it.
                requireActivity().showBasisAd {
                    val dialog = CookbookRemoveDialog(requireActivity())
                    // Deleting and then refreshing means that removing the last recipe switches
                    // the screen to the empty view.
                    dialog.setOnRemoveListener { CookbookRepository.delete(bean);refreshCookbookList(); }
                    dialog.show()
                }
            } else if (id == R.id.xjhxv_uuowi) {
                requireActivity().showBasisAd {
                    // Built with the clicked item, unlike the header button's dialog, which is
                    // built without one.
                    val dialog = CookbookSelectDialog(requireActivity(), bean)
                    dialog.setOnSelectClickListener { refreshCookbookList() }
                    dialog.show()
                }
            }
        }

        // The header image's clicks go through ClickThrottle.throttleClicks, then the ad, then a
        // select dialog with no item.
        ClickThrottle.throttleClicks(requireView().findViewById<ImageView>(R.id.bptrmw_iqkp)) {
            requireActivity().showBasisAd {
                val dialog = CookbookSelectDialog(requireActivity())
                dialog.setOnSelectClickListener { refreshCookbookList() }
                dialog.show()
            }
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Shows the saved recipes, or the empty view when there are none.
    private fun refreshCookbookList() {
        val recipeList = CookbookRepository.getCookbookList()

        if (recipeList.size > 0) {
            requireView().findViewById<LinearLayout>(R.id.aceq_ywtg).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.wlct).visibility = View.VISIBLE
            adapter?.setList(recipeList)
        } else {
            requireView().findViewById<LinearLayout>(R.id.aceq_ywtg).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.wlct).visibility = View.GONE
        }
    }
}
