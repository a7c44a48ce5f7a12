/*
 * A single process-wide instance caches one fragment per page position. The first request for a
 * position gets a new fragment from Koin, and later requests return that same fragment until clear
 * empties the cache.
 */
package com.brilano.xiaoxlh.factory

import androidx.fragment.app.Fragment
import com.brilano.mine.fragment.MineFragment
import com.brilano.module.fragment.HomeFragment
import com.brilano.shop.fragment.ShopSortFragment
import org.koin.java.KoinJavaComponent

/**
 * The main screen's pages: home, sort and mine, each made by fragmentModule once and kept until
 * clear.
 */
class FragmentFactory private constructor() {
    private val mFragments = HashMap<Int, Fragment>()

    companion object {
        private val instance = FragmentFactory()

        fun getInstance(): FragmentFactory = instance
    }

    /**
     * Any position other than 0 or 1 builds a MineFragment under its own key. For example,
     * getFragment(5) caches a second MineFragment, separate from the one at key 2.
     */
    fun getFragment(position: Int): Fragment = mFragments.getOrPut(position) {
        when (position) {
            0 -> KoinJavaComponent.get(HomeFragment::class.java)
            1 -> KoinJavaComponent.get(ShopSortFragment::class.java)
            else -> KoinJavaComponent.get(MineFragment::class.java)
        }
    }

    /**
     * Matches the three positions 0, 1 and 2 that getFragment maps to distinct pages.
     */
    fun getSize(): Int = 3

    /**
     * After this, the next getFragment for each position asks Koin for a new fragment instead of
     * reusing the old one.
     */
    fun clear() {
        mFragments.clear()
    }
}
