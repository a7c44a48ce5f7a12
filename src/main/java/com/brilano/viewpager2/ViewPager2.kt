package com.brilano.viewpager2

/** The pager and its fragment adapter, as AndroidX serves them. */
typealias ViewPager2 = androidx.viewpager2.widget.ViewPager2

typealias FragmentStateAdapter = androidx.viewpager2.adapter.FragmentStateAdapter
