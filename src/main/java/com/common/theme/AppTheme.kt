package com.common.theme

import com.lq.handset.jijia.R

// The theme BaseActivity sets before its window is made.
fun getAppTheme(): Int = R.style.CommonAppTheme
