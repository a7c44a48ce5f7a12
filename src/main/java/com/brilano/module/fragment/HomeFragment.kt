/*
 * Home tab fragment that requests page 1 of recommended products from HomeViewModel once its view
 * is set up. It passes the returned list to the recommendation grid.
 */
package com.brilano.module.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brilano.base.BaseFragment
import com.brilano.module.databinding.FragmentHomeBinding
import com.brilano.module.viewmodel.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The home tab: the recommended products. */
class HomeFragment : BaseFragment<FragmentHomeBinding>() {
    private val mViewModel: HomeViewModel by viewModel()

    override fun createView(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding =
        FragmentHomeBinding.inflate(layoutInflater, container, false)

    override fun initFragment(view: View, savedInstanceState: Bundle?) {
        // mBinding is read inside the callback. If the view is destroyed before the reply arrives,
        // BaseFragment has nulled it and the update is skipped.
        mViewModel.homeRecommendList(1) { entity ->
            mBinding?.viewShopRecommend?.updateUI(entity?.list)
        }
    }

    override fun initListener() {
    }
}
