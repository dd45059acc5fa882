/*
 * Base activity that fixes the setup order for subclasses: theme, initBeforeView, the setLayoutId
 * layout, portrait lock, registration with PlateInsideActivityUtil, status bar, initView, then
 * initActivity, which by default calls initData. One ProgressDialogFragment is created lazily by
 * showProgressDialog and reused by later shows and by dismissProgressDialog.
 */
package com.app.progress.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.androidx.utils.PlateInsideActivityUtil
import com.common.theme.getAppTheme
import com.gyf.immersionbar.ImmersionBar
import com.pelrotor.progress.ProgressDialogFragment

abstract class BaseActivity : AppCompatActivity() {
    private var progressDialogFragment: ProgressDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and setContentView so the layout inflates with this theme.
        setTheme(getAppTheme())
        super.onCreate(savedInstanceState)
        initBeforeView()
        setContentView(setLayoutId())
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
        }
        PlateInsideActivityUtil.getInstance().addActivity(this)
        initImmersionBar()
        initView(savedInstanceState)
        initActivity(savedInstanceState)
    }

    /**
     * Runs last in onCreate; subclasses override it to do work such as ViewModel setup before
     * initData.
     */
    open fun initActivity(savedInstanceState: Bundle?) {
        initData()
    }

    /**
     * 设置xml布局资源文件
     */
    abstract fun setLayoutId(): Int

    /**
     * 初始化一些View前准备
     */
    open fun initBeforeView() {

    }

    /**
     * 初始化view
     */
    open fun initView(savedInstanceState: Bundle?) {

    }

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 设置状态栏目
     */
    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the addActivity call made in onCreate.
        PlateInsideActivityUtil.getInstance().finishActivity(this)
    }

    fun dismissProgressDialog() {
        progressDialogFragment?.apply {
            if (isAdded) {
                // Allowing state loss lets a dismiss after onSaveInstanceState go ahead without
                // throwing.
                dismissAllowingStateLoss()
            }
        }
    }

    fun showProgressDialog(@StringRes messageResId: Int) {
        if (progressDialogFragment == null) {
            progressDialogFragment = ProgressDialogFragment.newInstance()
        }

        progressDialogFragment?.apply {
            // A call made while the dialog is already attached does nothing, so its new message is
            // not shown.
            if (!isAdded) {
                showProgress(supportFragmentManager, messageResId, false)
            }
        }
    }
}
