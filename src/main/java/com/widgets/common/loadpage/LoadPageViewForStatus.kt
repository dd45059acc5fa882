/*
 * A frame that stacks a spinner and three text labels at its centre, all gone at the start.
 * Nothing here switches them, so whoever shows a state sets one view visible.
 */
package com.widgets.common.loadpage

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Holds the four page states, all hidden until a load-page adapter shows one.
 */
class LoadPageViewForStatus(activity: Activity) : FrameLayout(activity) {
    val loadingView: View = ProgressBar(activity)
    val failView: View = label(activity, "加载失败，请重新再试")
    val emptyView: View = label(activity, "暂无数据")
    val noNetView: View = label(activity, "网络未连接，请检查网络")

    init {
        for (view in listOf(loadingView, failView, emptyView, noNetView)) {
            view.visibility = View.GONE
            // Each view gets centred wrap-content params; GONE views take no space, so only the
            // visible one is laid out.
            addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    private fun label(activity: Activity, text: String) = TextView(activity).apply { this.text = text }
}
