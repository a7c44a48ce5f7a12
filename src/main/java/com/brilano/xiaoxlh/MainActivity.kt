/*
 * Main screen that shows the top-level fragments in a ViewPager2 and switches them from a bottom
 * navigation bar. Pages come from the shared FragmentFactory, and each menu item jumps to a fixed
 * page index. On creation it asks the view model for the shop's default address, then stores the
 * joined text and its id in UserProvider. Back finishes every tracked activity, and onDestroy
 * releases SdkHelper and clears the factory.
 */
package com.brilano.xiaoxlh

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brilano.base.ActivityStackManager
import com.brilano.base.BaseActivity
import com.brilano.provider.UserProvider
import com.brilano.utils.StringUtils
import com.brilano.xiaoxlh.databinding.ActivityMainBinding
import com.brilano.xiaoxlh.factory.FragmentFactory
import com.brilano.xiaoxlh.viewmodel.MainViewModel
import l2.SdkHelper
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/module_main/main_activity")
class MainActivity : BaseActivity<ActivityMainBinding?>(),
    BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * NONE mode skips locking, and this class reads the view model only from lifecycle and
     * callback methods.
     */
    private val mViewModel: MainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<MainViewModel>()
    }

    override val className: String get() {
        return MainActivity::class.java.name
    }

    override fun createView(layoutInflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initListener() {
        mBinding?.bottomNavigation?.setOnNavigationItemSelectedListener(this)
    }

    override fun initActivity(savedInstanceState: Bundle?) {
        val binding = mBinding ?: return
        // A null tint list keeps each menu icon's own colors instead of tinting them.
        binding.bottomNavigation.itemIconTintList = null
        binding.viewPager.isUserInputEnabled = false
        // Swiping is off, so pages change only through onNavigationItemSelected; the limit keeps
        // up to 3 pages alive on each side.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.setAdapter(object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // The page count and each page come from the same singleton, which onDestroy
                // clears.
                return FragmentFactory.getInstance().getFragment(position)
            }

            override fun getItemCount(): Int {
                return FragmentFactory.getInstance().getSize()
            }
        })
        mBinding?.bottomNavigation?.selectedItemId = R.id.navigation_home
        mBinding?.viewPager?.setCurrentItem(0, false)
        // Province, city, district and detail are joined with no separator, and each null field
        // first passes through getNotNullParam.
        mViewModel.shopDefaultAddress { entity ->
            UserProvider.instance?.setUserDefaultDetailAddress(
                StringUtils.getNotNullParam(
                    StringUtils.getStringBuilder()
                        .append(StringUtils.getNotNullParam(entity?.province))
                        .append(StringUtils.getNotNullParam(entity?.city))
                        .append(StringUtils.getNotNullParam(entity?.district))
                        .append(StringUtils.getNotNullParam(entity?.detail))
                        .toString()
                )
            )

            UserProvider.instance?.setUserDefaultDetailAddressId(StringUtils.getNotNullParam(entity?.id))
        }
    }

    override fun translucentStatusBar(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        SdkHelper.destroy()

        FragmentFactory.getInstance().clear()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Back finishes all tracked activities, and super.onKeyDown still runs afterwards.
            KeyEvent.KEYCODE_BACK -> ActivityStackManager.finishAll()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Items map to pages as home 0, sort 1 and mine 2; any other id returns false, so that
        // item is not shown as selected.
        when (item.getItemId()) {
            R.id.navigation_home -> {
                mBinding?.viewPager?.setCurrentItem(0, false)
                return true
            }

            R.id.navigation_sort -> {
                mBinding?.viewPager?.setCurrentItem(1, false)
                return true
            }

            R.id.navigation_mine -> {
                mBinding?.viewPager?.setCurrentItem(2, false)
                return true
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        finishCurrentHiddenActivity()
    }
}
