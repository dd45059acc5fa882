/*
 * Shows the saved devices in a vertical RecyclerView and sends a tap either to device selection or
 * to a brand picker for that device's type. initView creates the adapter, wires the click handlers
 * and sets the first-resume flag. updateEmptyState runs from both initView and onResume. It
 * reloads DeviceRepository.items, switches between the list and the empty-state texts, and hides
 * the add entry once all three device kinds exist. A tapped device name becomes the "type" extra
 * for BrandPickActivity, sometimes only after a dialog and a callback-wrapped call on the
 * activity.
 */
package com.pelrotor.ajdhakg.aircontrol

import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidx.basis.BasisTask
import com.app.progress.base.BaseFragment
import com.app.progress.ui.ServiceActivity
import com.lq.handset.jijia.R

import org.jetbrains.anko.internals.AnkoInternals

import app.data.common.device.DeviceRepository
import app.data.common.device.DeviceItem
import com.pelrotor.ajdhakg.wasrf.AgreementWebActivity
import app.util.common.ClickThrottle
import app.util.common.WindowHelper
import app.util.common.KeyValueStore
import app.util.common.showBasisAd
import app.util.common.showMyPageAd
import app.util.common.loadNativeAd

class DeviceHomeFragment : BaseFragment() {
    override fun setLayoutResId(): Int {
        return R.layout.vfadftc_gsjrn
    }
    /**
     * Stays null until initView assigns it, which is why updateEmptyState and the click listener
     * use safe calls on it.
     */
    private var deviceAdapter: DeviceListAdapter?=null
    override fun initView() {
        // Set here so the next onResume loads the native view into its container exactly once;
        // onResume clears the flag again.
        KeyValueStore.putBoolean("isFirst1", true)

        WindowHelper.adjustLayout(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.iywn_joex))
        requireView().findViewById<RecyclerView>(R.id.ayespu).layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        deviceAdapter = DeviceListAdapter()
        requireView().findViewById<RecyclerView>(R.id.ayespu).adapter = deviceAdapter
        // Must come after the adapter is attached, because otherwise setList would go to a null
        // adapter and the first refresh would leave the list unfilled.
        updateEmptyState()

        deviceAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as DeviceItem
            // An item named "add" acts as the add entry and opens SelectDeviceActivity instead of
            // a brand list.
            if (item.name=="add"){
                AnkoInternals.internalStartActivity(requireActivity(), SelectDeviceActivity::class.java, emptyArray())
            }else{
                // The dialog path is taken only when both BasisTask switches are on and getBoolean
                // under this item's name is false. In every other case the brand picker opens
                // directly.
                if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()){
                    if (!KeyValueStore.getBoolean(item.name)){
                        ApplianceSelectDialog(requireActivity()).apply {
                            setOnSureListener(object :ApplianceSelectDialog.OnSureListener{
                                override fun onSure() {
                                    // Both branches end in openDeviceType through the callback, so
                                    // the chosen item reaches BrandPickActivity either way; the
                                    // result with argument 5 only decides which call wraps it.
                                    if (BasisTask.exeTaskEventResultBoolen(null,5)) {
                                        requireActivity().showBasisAd {
                                            openDeviceType(item.name)
                                        }
                                    } else {
                                        requireActivity().showMyPageAd {
                                            openDeviceType(item.name)
                                        }
                                    }
                                }
                            })
                        }.show()
                    }else{
                        openDeviceType(item.name)
                    }
                }else{
                    openDeviceType(item.name)
                }
            }
        }

        ClickThrottle.throttleClicks(requireView().findViewById<ImageView>(R.id.trbpiyj), object : ClickThrottle.ClickCallback {
            override fun onClick() {
                requireActivity().showBasisAd {
                    AnkoInternals.internalStartActivity(requireActivity(), ServiceActivity::class.java, emptyArray())
                }
            }
        })
        ClickThrottle.throttleClicks(requireView().findViewById<LinearLayout>(R.id.bptrmw_iqkp), object : ClickThrottle.ClickCallback {
            override fun onClick() {
                requireActivity().showMyPageAd {
                    AnkoInternals.internalStartActivity(requireActivity(), SelectDeviceActivity::class.java, emptyArray())
                }
            }
        })
        // Underlined so the text reads as a link; the click opens AgreementWebActivity with a
        // fixed address, title and the value 2.
        requireView().findViewById<TextView>(R.id.qixqi_pyvm).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG)
        ClickThrottle.throttleClicks(requireView().findViewById<TextView>(R.id.qixqi_pyvm), object : ClickThrottle.ClickCallback {
            override fun onClick() {
                AgreementWebActivity.start(requireActivity(), "https://beian.miit.gov.cn/#/Integrated/recordQuery","备案", 2)
            }
        })
    }

    /**
     * The type is the raw item name, for example "空调", passed under the "type" extra.
     */
    private fun openDeviceType(type: String) {
        startActivity(Intent(requireActivity(), BrandPickActivity::class.java).apply {
            putExtra("type", type)
        })
    }

    /**
     * Replaced at the start of every updateEmptyState call, so its initial empty list is never
     * read.
     */
    private var list: MutableList<DeviceItem> = ArrayList()

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here picks up any change to DeviceRepository.items made while another screen
        // was on top.
        updateEmptyState()
        // The banner is shown only on the first resume after initView
        if (KeyValueStore.getBoolean("isFirst1")){
            KeyValueStore.putBoolean("isFirst1", false)
            requireActivity().loadNativeAd(requireView().findViewById<FrameLayout>(R.id.ifch_lmnzxvf))

        }
    }

    private fun updateEmptyState() {
        list = DeviceRepository.items
        // When the list is empty, setList is not called, so the hidden adapter keeps the rows it
        // last held.
        if (list.isEmpty()){
            requireView().findViewById<RecyclerView>(R.id.ayespu).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.jdjxp_gqrw).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.eyzqwvi).visibility = View.VISIBLE
        }else{
            requireView().findViewById<RecyclerView>(R.id.ayespu).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.jdjxp_gqrw).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.eyzqwvi).visibility = View.GONE
            deviceAdapter?.setList(list)
        }

        // Each flag is set by an exact name match, and repeated names change nothing. An empty
        // list leaves all three flags false, so the add entry stays visible.
        var hasAirconditioner = false
        var hasTV = false
        var hasSetTopBox = false
        list.forEach {
            if (it.name=="空调"){
                hasAirconditioner = true
            }
            if (it.name=="电视"){
                hasTV = true
            }
            if (it.name=="机顶盒"){
                hasSetTopBox = true
            }
        }
        // The add entry is hidden once all three device kinds are present
        requireView().findViewById<LinearLayout>(R.id.bptrmw_iqkp).visibility = if (hasAirconditioner && hasTV&& hasSetTopBox) View.GONE else View.VISIBLE
    }
}
