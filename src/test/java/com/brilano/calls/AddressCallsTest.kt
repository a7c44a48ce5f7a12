/*
 * Drives AddressViewModel's address calls against ShopBackend as a logged-in user. The calls cover
 * saving new addresses, updating one by id, listing, details, deleting, setting the default, the
 * region tree, and moving an order to another address. A save with no detail must be refused with
 * a toast and store nothing.
 */
package com.brilano.calls

import backend.ShopBackend
import com.brilano.common.entity.ShopAddressEntity
import com.brilano.host.AppHost
import com.brilano.host.AppHost.result
import com.brilano.host.AppTest
import com.brilano.host.koin
import com.brilano.host.login
import com.brilano.host.placeOrder
import com.brilano.login.activity.UnionLoginActivity
import com.brilano.order.viewmodel.AddressViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddressCallsTest : AppTest() {
    private val viewModel by lazy { koin<AddressViewModel>() }

    /**
     * Contact and region fields are fixed; only the detail, the default flag and the id vary. A
     * null id means a new address, and a given id updates that address.
     */
    private fun address(detail: String?, isDefault: Boolean? = null, id: String? = null) = ShopAddressEntity(
        id = id, realName = "李四", phone = "13900000000", province = "浙江省", city = "杭州市", district = "西湖区",
        detail = detail, isDefault = isDefault
    )

    @Test
    fun saveListDetailDefaultDeleteAndTree() {
        login()
        val first = result { viewModel.shopSaveAddress(address("一号"), it) }
        val second = result { viewModel.shopSaveAddress(address("二号", isDefault = true), it) }
        assertTrue(second.isDefault!!)
        // Saving with first.id rewrites the first address's detail instead of adding a third
        // address.
        assertEquals("三号", result { viewModel.shopSaveAddress(address("三号", id = first.id), it) }.detail)
        val page = result { viewModel.addressList(1, it) }!!
        // Two entries, not three, confirm the update replaced the first address, which still lists
        // ahead of the second.
        assertEquals(listOf("三号", "二号"), page.list!!.map { it.detail })
        assertEquals("二号", result { viewModel.addressDetail(second.id, it) }!!.detail)
        assertTrue(result { viewModel.deleteAddress(second.id, it) })
        // single().single() proves one user holds exactly one address after the delete. That
        // remaining address, never saved as default, has become the default.
        assertTrue(ShopBackend.addresses.values.single().single().isDefault)
        assertEquals("广东省", result { viewModel.cityList(it) }!!.first().areaName)
    }

    @Test
    fun aBlankDetailIsRefused() {
        login()
        AppHost.launch(UnionLoginActivity::class.java)
        // The callback throws if reached, so the refusal must come before any success is reported;
        // the check below confirms nothing was stored.
        viewModel.shopSaveAddress(address(null)) { error("saved") }
        AppHost.waitFor { ShadowToast.getTextOfLatestToast() == "请填写完整的收货信息" }
        assertTrue(ShopBackend.addresses.values.flatten().isEmpty())
    }

    @Test
    fun setDefaultMakesTheGivenAddressTheDefault() {
        login()
        result { viewModel.shopSaveAddress(address("一号"), it) }
        val second = result { viewModel.shopSaveAddress(address("二号"), it) }
        assertEquals("二号", result { viewModel.shopDefaultAddress(second.id, it) }.detail)
        // single with a predicate fails unless exactly one stored address is the default, so the
        // earlier one lost the flag.
        assertEquals("二号", ShopBackend.addresses.values.single().single { it.isDefault }.detail)
    }

    @Test
    fun updateAnOrdersAddress() {
        login()
        val orderNo = placeOrder()
        val other = result { viewModel.shopSaveAddress(address("二号"), it) }
        assertTrue(result { viewModel.updateOrderAddress(other.id, orderNo, it) })
        assertEquals(other.id, ShopBackend.orders.single().addressId)
        // Changing the address must leave the order unpaid.
        assertFalse(ShopBackend.orders.single().paid)
    }
}
