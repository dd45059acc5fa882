/*
 * Resolves the theme's select_tap attribute to a resource ID, with a fixed mipmap as the fallback.
 */
package app.util.common

import android.content.Context

import com.lq.handset.jijia.R

object ThemeUtil {
    fun getSelectTapBackground(context: Context): Int {

        val attrs = intArrayOf(R.attr.select_tap) //탭선택시모양
        val typedArray = context.theme.obtainStyledAttributes(attrs)

        val backgroundResource = typedArray.getResourceId(0, R.mipmap.pqkt_edpnxle_xwlqe)

        // The ID is read before recycling because the array cannot be used afterwards.
        typedArray.recycle()

        return backgroundResource
    }


}
