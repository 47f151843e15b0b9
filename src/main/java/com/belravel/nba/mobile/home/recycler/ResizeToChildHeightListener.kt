package com.belravel.nba.mobile.home.recycler

import androidx.viewpager.widget.ViewPager
import com.belravel.nba.mobile.home.cards.pager.ViewPagerAdapter

/** Sets the pager's height to the height its page reports. */
class ResizeToChildHeightListener(private val pager: ViewPager) : ViewPagerAdapter.ChildHeightListener {

    override fun onChildHeight(height: Int) {
        val params = pager.layoutParams
        if (params.height != height) {
            params.height = height
            pager.layoutParams = params
        }
    }
}
