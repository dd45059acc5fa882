/*
 * A fragment base class: subclasses give the layout id, and once the view is inflated the base
 * calls initView and then initData, in that order.
 */
package com.app.progress.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    /**
     * 设置xml布局资源文件
     */
    abstract fun setLayoutResId(): Int

    abstract fun initView()

    abstract fun initData()

    /**
     * Inflated without attaching; the fragment manager adds the view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(setLayoutResId(), container, false)

    // The view exists from here on, so both may use requireView().
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
}
