// Stand-in for Anko's textColor property (org.jetbrains.anko, not served here).
package org.jetbrains.anko

import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(v) = setTextColor(v)
