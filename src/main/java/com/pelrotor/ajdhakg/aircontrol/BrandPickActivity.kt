/*
 * Lets the user pick a brand for the device kind passed in the "type" intent extra, then opens the
 * remote-control screen for that brand. initView loads the brand lists for that kind, shows the
 * full list in a grid, and swaps to a filtered result list while the search field has text. Clicks
 * from either list go through check, which may show ConfirmDialog and an ad before toNext starts
 * AirConditionerActivity for the air-conditioner kind, or RemoteControlActivity with type and
 * brand for any other kind.
 */
package com.pelrotor.ajdhakg.aircontrol

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidx.basis.BasisTask
import com.app.progress.base.BaseActivity
import com.lq.handset.jijia.R

import app.util.common.KeyValueStore
import app.util.common.WindowHelper
import app.util.common.getHotAirConditionerBrands
import app.util.common.getAirConditionerBrands
import app.util.common.getHotTvBrands
import app.util.common.getTvBrands
import app.util.common.getHotSetTopBoxBrands
import app.util.common.getSetTopBoxBrands
import app.util.common.showBasisAd
import app.util.common.showMyPageAd
import sdk.base.common.util.DisplayUtils

class BrandPickActivity : BaseActivity() {

    /**
     * Created in initView; the search watcher updates it through safe calls.
     */
    private var adapter: BrandSearchAdapter? = null

    private var hotList = arrayListOf<String>()
    /**
     * Starts empty and stays empty when type matches none of the three kinds, so the grid shows
     * nothing and every search returns an empty result.
     */
    private var list = arrayListOf<String>()
    /**
     * Search matches against list, the brands shown in the grid. The match is a case-sensitive
     * substring test.
     */
    private fun getBrandsByName(name: String): MutableList<String> {
        val filterList = ArrayList<String>()
        if (list.size > 0) {
            for (brand in list) {
                if (brand.contains(name)) {
                    filterList.add(brand)
                }
            }
        }
        return filterList
    }

    /**
     * Also read by toNext to choose the target screen and to forward the kind.
     */
    private var type = ""
    override fun setLayoutId(): Int {
        return R.layout.ibvw_uweqaxq
    }

    override fun initView(savedInstanceState: Bundle?) {
        WindowHelper.adjustLayout(this, findViewById<LinearLayout>(R.id.iywn_joex))
        // A missing extra becomes the text "null" through Kotlin's toString on a null value, which
        // matches no branch below.
        type = intent.getStringExtra("type").toString()
        when (type) {
            "空调" -> {
                hotList = getHotAirConditionerBrands()
                list = getAirConditionerBrands()
            }

            "电视" -> {
                hotList = getHotTvBrands()
                list = getTvBrands()
            }

            "机顶盒" -> {
                hotList = getHotSetTopBoxBrands()
                list = getSetTopBoxBrands()
            }
        }
        // Four columns, with the 10dp gap converted to pixels for the decoration.
        findViewById<RecyclerView>(R.id.otqu).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.otqu).addItemDecoration(
            GridSpaceDecoration(
                DisplayUtils.dpToPx(10f)
            )
        )
        val hotAdapter = HotBrandAdapter()
        findViewById<RecyclerView>(R.id.otqu).adapter = hotAdapter
        // The grid is filled from list, which typed searches filter too.
        hotAdapter.setList(list)
        // A grid click goes straight to check, while a search-result click below first runs
        // showBasisAd and calls check from its callback.
        hotAdapter.setOnItemClickListener { adapter, view, position ->
            check(adapter.getItem(position) as String)
        }

        findViewById<RecyclerView>(R.id.tzjvac_fvuxy).layoutManager =
            LinearLayoutManager(this)
        adapter = BrandSearchAdapter()
        findViewById<RecyclerView>(R.id.tzjvac_fvuxy).adapter = adapter
        adapter?.setEmptyView(R.layout.srdf_iqmnfbe_nnrcaz)
        adapter?.setOnItemClickListener { adapter, view, position ->
            showBasisAd {
                check(adapter.getItem(position) as String)
            }
        }


        findViewById<EditText>(R.id.uioasq_oydjv).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text hides the results and restores the grid. Any other text re-filters
                // the whole list on every change.
                if (TextUtils.isEmpty(s.toString())) {
                    findViewById<RecyclerView>(R.id.tzjvac_fvuxy).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.fcas).visibility = View.VISIBLE
                } else {
                    findViewById<RecyclerView>(R.id.tzjvac_fvuxy).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.fcas).visibility = View.GONE
                    // For example, typing "Ha" against a list of "Haier" and "Hisense" gives only
                    // "Haier"; typing "ha" gives nothing, since the test is case-sensitive.
                    val result = getBrandsByName(s.toString())
                    adapter?.setResultList(result)
                    adapter?.setList(result)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // This view only closes the screen; no result is returned to the caller.
        findViewById<TextView>(R.id.xjny_mmjcumx).setOnClickListener {
            finish()
        }
    }

    // Until "unlock" is stored, opening a brand first goes through the confirm dialog.
    private fun check(brand: String) {
        // When either BasisTask switch is off, the brand opens directly and the "unlock" flag is
        // neither read nor written.
        if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
            if (!KeyValueStore.getBoolean("unlock")) {

                val dialog = ConfirmDialog(this)
                dialog.setOnSureListener(object : ConfirmDialog.OnSureListener {
                    override fun sure() {
                        // Both branches store "unlock" and navigate only inside the ad callback,
                        // so the flag is set only once that callback runs. Closing the dialog
                        // without pressing sure leaves the flag unset and opens nothing.
                        if (BasisTask.exeTaskEventResultBoolen(null, 5)) {
                            this@BrandPickActivity.showBasisAd {
                                KeyValueStore.put("unlock",true)
                                toNext(brand)
                            }
                        } else {
                            this@BrandPickActivity.showMyPageAd {
                                KeyValueStore.put("unlock",true)
                                toNext(brand)
                            }
                        }
                    }
                })
                dialog.show()

            } else {
                toNext(brand)
            }
        } else {
            toNext(brand)
        }
    }

    /**
     * The air-conditioner screen gets only the brand; every other kind, including an unmatched
     * one, goes to RemoteControlActivity with both type and brand.
     */
    private fun toNext(brand: String) {
        if (type == "空调") {
            val intent = Intent(this, AirConditionerActivity::class.java)
            intent.putExtra("brand", brand)
            startActivity(intent)
        } else {
            val intent = Intent(this, RemoteControlActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("brand", brand)
            startActivity(intent)
        }

    }

    /**
     * Left empty because all setup, including loading the brand lists, happens in initView.
     */
    override fun initData() {

    }
}
