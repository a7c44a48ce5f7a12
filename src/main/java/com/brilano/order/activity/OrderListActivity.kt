/*
 * Builds a pager of order lists with tabs that match its pages. The page count and the tab labels
 * both come from the order_tabs string array, so each entry there adds one page. Each page is an
 * OrderListFragment resolved from Koin, with its page index as the parameter. The start page is
 * read from the currentPage extra and defaults to 0.
 */
package com.brilano.order.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.brilano.base.BaseActivity
import com.brilano.order.R
import com.brilano.order.databinding.ActivityOrderListBinding
import com.brilano.order.fragment.OrderListFragment
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

/** My orders: a tab of OrderListFragment for each order state, currentPage selected. */
@Route(path = "/module_order/order_list")
class OrderListActivity : BaseActivity<ActivityOrderListBinding>() {

    override val className: String
        get() = OrderListActivity::class.java.name

    override fun createView(layoutInflater: LayoutInflater): ActivityOrderListBinding =
        ActivityOrderListBinding.inflate(layoutInflater)

    override fun initActivity(savedInstanceState: Bundle?) {
        // Without a binding nothing is set up and the screen stays empty.
        val binding = mBinding ?: return
        val titles = resources.getStringArray(R.array.order_tabs)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment =
                KoinJavaComponent.get(OrderListFragment::class.java, null) { parametersOf(position) }

            override fun getItemCount(): Int = titles.size
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
        // This must follow setting the adapter so that the index maps onto an existing page; false
        // jumps there without animating through the pages between.
        binding.viewPager.setCurrentItem(intent.getIntExtra("currentPage", 0), false)
    }

    override fun initListener() {
    }
}
