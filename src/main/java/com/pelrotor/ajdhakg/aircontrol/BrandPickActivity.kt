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

import common.data.ext.getBrandList
import common.data.ext.getChineseNameList
import common.data.ext.getOtherPhoneBrands
import common.data.ext.getSkyBrandList
import common.data.ext.getTvBrands
import common.data.ext.getXiaomiBrands
import common.data.ext.showBasisAdOnActivity
import common.data.ext.showBasisOneAd
import common.data.ext.showBasisTwoAd
import app.util.common.KeyValueStore
import app.util.common.WindowHelper
import common.tools.ext.dp2px

class BrandPickActivity : BaseActivity() {

    private var adapter: BrandSearchAdapter? = null

    private var hotList = arrayListOf<String>()
    private var list = arrayListOf<String>()
    /**
     * Search matches only against hotList, not the list shown in the grid. The match is a
     * case-sensitive substring test. An empty hotList always returns an empty result.
     */
    private fun getBrandsByName(name: String): MutableList<String> {
        val filterList = ArrayList<String>()
        if (hotList.size > 0) {
            for (brand in hotList) {
                if (brand.contains(name)) {
                    filterList.add(brand)
                }
            }
        }
        return filterList
    }

    private var type = ""
    override fun setLayoutId(): Int {
        return R.layout.ibvw_uweqaxq
    }

    override fun initView(savedInstanceState: Bundle?) {
        WindowHelper.fitStatusBar(this, findViewById<LinearLayout>(R.id.iywn_joex))
        // getStringExtra returns null when the extra is absent, and toString then gives the string
        // "null", which matches no branch below.
        type = intent.getStringExtra("type").toString()
        // Any other type leaves both lists empty, so the grid shows nothing and every search finds
        // nothing.
        when (type) {
            "空调" -> {
                hotList = getBrandList()
                list = getChineseNameList()
            }

            "电视" -> {
                hotList = getOtherPhoneBrands()
                list = getTvBrands()
            }

            "机顶盒" -> {
                hotList = getSkyBrandList()
                list = getXiaomiBrands()
            }
        }
        findViewById<RecyclerView>(R.id.otqu).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.otqu).addItemDecoration(
            GridSpaceDecoration(
                10f.dp2px()
            )
        )
        val hotAdapter = HotBrandAdapter()
        findViewById<RecyclerView>(R.id.otqu).adapter = hotAdapter
        // The grid is filled from list, while typed searches filter hotList.
        hotAdapter.pp능리p만p(list)
        // Grid taps go straight to check; taps on search results show an ad first.
        hotAdapter.pp리コpp리만리 { adapter, view, position ->
            check(adapter.getItem(position) as String)
        }

        findViewById<RecyclerView>(R.id.tzjvac_fvuxy).layoutManager =
            LinearLayoutManager(this)
        adapter = BrandSearchAdapter()
        findViewById<RecyclerView>(R.id.tzjvac_fvuxy).adapter = adapter
        adapter?.만능モp능(R.layout.srdf_iqmnfbe_nnrcaz)
        adapter?.pp리コpp리만리 { adapter, view, position ->
            showBasisOneAd(this) {
                check(adapter.getItem(position) as String)
            }
        }


        findViewById<EditText>(R.id.uioasq_oydjv).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text hides the results and restores the grid. Any other text re-filters
                // the whole hotList on every change.
                if (TextUtils.isEmpty(s.toString())) {
                    findViewById<RecyclerView>(R.id.tzjvac_fvuxy).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.fcas).visibility = View.VISIBLE
                } else {
                    findViewById<RecyclerView>(R.id.tzjvac_fvuxy).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.fcas).visibility = View.GONE
                    val result = getBrandsByName(s.toString())
                    adapter?.setResultList(result)
                    adapter?.pp능리p만p(result)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        findViewById<TextView>(R.id.xjny_mmjcumx).setOnClickListener {
            finish()
        }
    }

    // Until "unlock" is stored, opening a brand first goes through the confirm dialog.
    private fun check(brand: String) {
        // When either switch is off, the dialog and ads are skipped entirely.
        if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
            if (!KeyValueStore.getBoolean("unlock")) {

                val dialog = ConfirmDialog(this)
                dialog.setOnSureListener(object : ConfirmDialog.OnSureListener {
                    override fun sure() {
                        // "unlock" is written only inside the ad callbacks, and before navigating.
                        // Closing the dialog without pressing sure stores nothing, so the dialog
                        // appears again on the next tap.
                        if (BasisTask.exeTaskEventResultBoolen(null, 5)) {
                            showBasisAdOnActivity(this@BrandPickActivity) {
                                KeyValueStore.put("unlock",true)
                                toNext(brand)
                            }
                        } else {
                            showBasisTwoAd(this@BrandPickActivity){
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

    private fun toNext(brand: String) {
        // Only the air-conditioner screen gets no "type" extra. Every other type, including
        // "null", opens RemoteControlActivity.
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

    override fun initData() {

    }
}
