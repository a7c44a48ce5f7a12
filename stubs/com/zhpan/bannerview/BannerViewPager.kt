// Stand-in for BannerViewPager (com.zhpan.bannerview, not served): a plain container in the place the
// product page's layout gives the banner.
package com.zhpan.bannerview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class BannerViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs)
