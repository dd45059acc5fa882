/*
 * Shows a bottom-sheet dialog that creates a new cookbook when no bean is given, or edits the
 * given one, as a title plus a list of goods rows. onCreate must inflate the layout before
 * initView, which looks up every view and picks the id: for a new cookbook it comes from a stored
 * counter, for an edit it is the bean's own id. Adding, removing or toggling a row runs only
 * inside an ad callback. Saving checks the title and every row, then after an ad writes to
 * CookbookRepository, calls the listener and dismisses.
 */
package com.app.progress.cookbook

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lq.handset.jijia.R
import com.lq.handset.jijia.ui.cookbook.CookbookAdapter
import common.data.core.cookbook.CookbookBean
import common.data.core.cookbook.CookbookRepository
import common.data.core.cookbook.GoodsItem
import app.util.common.ClickThrottle
import app.util.common.KeyValueStore
import app.util.common.formatTime
import app.util.common.postShortToast
import app.util.common.showBasisAd
import app.util.common.showMyPageAd

class CookbookSelectDialog(private val activity: Activity, val cookbookBean: CookbookBean? = null) : Dialog(activity, R.style.bpois) {
    private var adapter: CookbookAdapter? = null
    private var mOnSelectClickListener: OnSelectClickListener? = null
    /**
     * Set once in initView and read by save; for a new cookbook it is one past the stored counter.
     */
    private var cookbookId = 0
    private var isEdit = false
    private var time = ""

    fun interface OnSelectClickListener {
        fun onConfirm()
    }

    private fun save(goodsList: MutableList<GoodsItem>) {
        val bean = CookbookBean()
        // Stores the id used here so the next new cookbook gets this id plus one; editing leaves
        // the counter alone, so an old cookbook's id is never handed out again.
        if (!isEdit) setCookbookId(cookbookId)
        bean.id = cookbookId
        if (this.cookbookBean != null) {
            bean.date = this.cookbookBean.date
        } else {
            bean.date = System.currentTimeMillis().formatTime("yyyy/MM/dd")
        }
        // Trimmed here, and the save check trims too, so a title of only spaces is rejected rather
        // than stored blank.
        bean.title = findViewById<EditText>(R.id.lktii_cyzxudv).text.toString().trim()
        bean.goods = goodsList
        // The choice between update and add uses the constructor bean, the same test that set
        // isEdit.
        if (this.cookbookBean != null) {
            CookbookRepository.update(bean)
        } else {
            CookbookRepository.add(bean)
        }
        mOnSelectClickListener?.onConfirm()
        dismiss()
    }

    private fun initView() {
        this.findViewById<RecyclerView>(R.id.wlct).layoutManager = LinearLayoutManager(activity)
        adapter = CookbookAdapter(activity)
        this.findViewById<RecyclerView>(R.id.wlct).adapter = adapter

        if (cookbookBean == null) {
            isEdit = false
            // An empty repository restarts ids at 1 whatever the counter holds. With two cookbooks
            // and a stored counter of 5, the new id is 6.
            cookbookId = if (CookbookRepository.getAll().size == 0) {
                1
            } else {
                getCookbookId() + 1
            }
            // A new cookbook opens with one blank row to fill in.
            adapter?.addData(GoodsItem())
        } else {
            isEdit = true
            cookbookId = cookbookBean.id
            time = cookbookBean.date.toString()
            this.findViewById<EditText>(R.id.lktii_cyzxudv).setText(cookbookBean.title)
            // The counter shows the title's length over 12, e.g. "Soup" gives "4/12"; this code
            // does not stop longer input.
            this.findViewById<TextView>(R.id.ggsbhe_pifesk).text = "${this.findViewById<EditText>(R.id.lktii_cyzxudv).text.toString().length}/12"
            adapter?.setList(cookbookBean.goods)
        }

        // This button only notifies the listener and closes; nothing is saved.
        this.findViewById<ImageView>(R.id.dzeczl).setOnClickListener {
            onConfirmClick(it)
        }

        this.findViewById<EditText>(R.id.lktii_cyzxudv).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                this@CookbookSelectDialog.findViewById<TextView>(R.id.ggsbhe_pifesk).text = "${this@CookbookSelectDialog.findViewById<EditText>(R.id.lktii_cyzxudv).text.toString().length}/12"
            }

        })

        // The throttle limits repeated taps, and the blank row is added only when the ad callback
        // runs.
        ClickThrottle.throttleClicks(this.findViewById<ImageView>(R.id.bptrmw_iqkp), object : ClickThrottle.ClickCallback {
            override fun onClick() {
                activity.showBasisAd {
                    adapter?.addData(GoodsItem())
                }
            }
        })
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        ClickThrottle.throttleClicks(this.findViewById<TextView>(R.id.neju_lgyr), object : ClickThrottle.ClickCallback {
            override fun onClick() {
                if (this@CookbookSelectDialog.findViewById<EditText>(R.id.lktii_cyzxudv).text.toString().trim().isEmpty()) {
                    postShortToast("请输入标题")
                    return
                }
                val goodsList = mutableListOf<GoodsItem>()
                // Takes the adapter's current rows, so edits made in the rows are part of what is
                // checked and saved.
                goodsList.addAll(adapter!!.data)
                if (goodsList.isEmpty()) {
                    postShortToast("请完整输入内容")
                    return
                }
                // A single row with an empty name or value blocks the whole save.
                for (goods in goodsList) {
                    if (goods.name.isEmpty() || goods.value.isEmpty()) {
                        postShortToast("请完整输入内容")
                        return
                    }
                }
                // 处理数据
                activity.showMyPageAd {
                    save(goodsList)
                }
            }
        })
    }

    private fun onConfirmClick(view: View) {
        mOnSelectClickListener?.onConfirm()
        dismiss()
    }

    @Suppress("UNCHECKED_CAST")
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = adapter.getItem(position) as GoodsItem
        if (view.id


            == R.id.gduqvy_dqgasa) {
            activity.showBasisAd {
                (adapter as BaseQuickAdapter<GoodsItem, *>).remove(bean)
            }
        } else if (view.id


            == R.id.jlgwd_mnxtji) {
            activity.showBasisAd {
                // Flips the flag on the same object, then setData at the original position
                // refreshes that row.
                bean.selected = !bean.selected
                (adapter as BaseQuickAdapter<GoodsItem, *>).setData(position, bean)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kwlnco_fxge)
        // With both turned off, the dialog closes only through the close button or a successful
        // save.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val dialogWindow = getWindow()!!
        val lp = dialogWindow.getAttributes()
        // Anchored to the bottom at full width, with height following the content.
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度
        initView()
    }

    fun setOnSelectClickListener(onSelectClickListener: OnSelectClickListener?) {
        this.mOnSelectClickListener = onSelectClickListener
    }

    /**
     * Holds the last id given to a new cookbook, stored under "cookbook_id"; save writes it back
     * only for new cookbooks.
     */
    fun getCookbookId(): Int {
        return KeyValueStore.getInt("cookbook_id")
    }

    fun setCookbookId(id: Int) {
        KeyValueStore.putInt("cookbook_id", id)
    }

}
