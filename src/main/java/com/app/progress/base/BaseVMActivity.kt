/*
 * Adds a ViewModel of type VM to BaseActivity, created and observed before initData runs.
 */
package com.app.progress.base

import android.os.Bundle
import com.dramenia.core.base.BaseViewModel

abstract class BaseVMActivity<VM : BaseViewModel> : com.app.progress.base.BaseActivity() {

    lateinit var mViewModel: VM

    override fun initActivity(savedInstanceState: Bundle?) {
        // Set before startObserve and initData, which may read this lateinit field; any earlier
        // access throws.
        mViewModel = initVM()
        startObserve()
        super.initActivity(savedInstanceState)
    }

    /**
     * 创建viewModel
     */
    abstract fun initVM(): VM

    /**
     * startObserve
     */
    abstract fun startObserve()
}
