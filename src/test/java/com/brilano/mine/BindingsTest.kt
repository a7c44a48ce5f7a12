/*
 * Inflates view bindings from the order and shop modules with the application context and checks
 * two identities. The order row's root is its llRoot view. The comment view inside the shop detail
 * layout exposes the same viewCommentTwo as a binding made directly on its first child. The
 * inflates without asserts pass when inflating throws nothing.
 */
package com.brilano.mine

import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.brilano.host.AppTest
import com.brilano.order.databinding.ItemOrderListBinding
import com.brilano.shop.databinding.ActivityShopCarBinding
import com.brilano.shop.databinding.ActivityShopDetailBinding
import com.brilano.shop.databinding.ViewShopDetailCommentBinding
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsTest : AppTest() {

    @Test
    fun theFourGivenBindingsInflateTheirLayouts() {
        val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())
        val item = ItemOrderListBinding.inflate(inflater)
        assertSame(item.root, item.llRoot)
        ActivityShopCarBinding.inflate(inflater)
        val detail = ActivityShopDetailBinding.inflate(inflater)
        val comment = ViewShopDetailCommentBinding.bind(detail.viewShopComment.getChildAt(0))
        assertSame(detail.viewShopComment.binding.viewCommentTwo, comment.viewCommentTwo)
        ViewShopDetailCommentBinding.inflate(inflater)
    }
}
