/*
 * Fills a column with one tappable text view for each category the view model returns. It shows a
 * category's products by asking the view model for page 1 and handing the resulting list to the
 * recommend view.
 */
package com.brilano.shop.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.brilano.base.BaseFragment
import com.brilano.shop.databinding.FragmentShopSortBinding
import com.brilano.shop.viewmodel.ShopSortViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The sort tab: the categories, and the products of the one chosen, the first at the start. */
class ShopSortFragment : BaseFragment<FragmentShopSortBinding>() {
    private val mViewModel: ShopSortViewModel by viewModel()

    override fun createView(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentShopSortBinding =
        FragmentShopSortBinding.inflate(layoutInflater, container, false)

    override fun initFragment(view: View, savedInstanceState: Bundle?) {
        // The callback may arrive after the view is gone, so a null binding ends it early.
        mViewModel.sortList { entity ->
            val binding = mBinding ?: return@sortList
            entity?.list?.forEach { sort ->
                binding.llSort.addView(AppCompatTextView(requireContext()).apply {
                    text = sort.name
                    // The padding is in raw pixels, so it looks smaller on denser screens.
                    setPadding(24, 24, 24, 24)
                    setOnClickListener { shopList(sort.id) }
                })
            }
            entity?.list?.firstOrNull()?.let { shopList(it.id) }
        }
    }

    private fun shopList(cid: String?) {
        // Each tap asks again for page 1, whatever was shown before.
        mViewModel.shopList(1, cid, false) { entity ->
            mBinding?.viewShopRecommend?.updateUI(entity?.list)
        }
    }

    override fun initListener() {
    }
}
