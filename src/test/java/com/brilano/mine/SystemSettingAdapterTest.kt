/*
 * Builds a SystemSettingAdapter from Koin with a context and 0 as parameters. It fills the adapter
 * with one entity per row-type constant plus one of type 7. It then creates and binds a holder per
 * position, in the order RecyclerView does. The assertions fix how view type, holder class and
 * tv_content text follow from each entity's type.
 */
package com.brilano.mine

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.test.core.app.ApplicationProvider
import com.brilano.host.AppTest
import com.brilano.mine.adapter.SystemSettingAdapter
import com.brilano.mine.adapter.SystemSettingAdapter.Companion.SYSTEM_VIEW_CONTENT_TYPE
import com.brilano.mine.adapter.SystemSettingAdapter.Companion.SYSTEM_VIEW_LINE_TYPE
import com.brilano.mine.adapter.SystemSettingAdapter.Companion.SYSTEM_VIEW_LOGIN_TYPE
import com.brilano.mine.adapter.SystemSettingAdapter.Companion.SYSTEM_VIEW_SPACE_TYPE
import com.brilano.mine.entity.SystemSettingEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SystemSettingAdapterTest : AppTest() {

    @Test
    fun eachRowTypeGetsItsLayoutHolderAndText() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val adapter = GlobalContext.get().get<SystemSettingAdapter> { parametersOf(context, 0) }
        adapter.refreshAdapter(
            listOf(
                SystemSettingEntity(SYSTEM_VIEW_CONTENT_TYPE, "关于我们"), SystemSettingEntity(SYSTEM_VIEW_SPACE_TYPE),
                SystemSettingEntity(SYSTEM_VIEW_LINE_TYPE), SystemSettingEntity(SYSTEM_VIEW_LOGIN_TYPE, "退出登录"), SystemSettingEntity(7, "版本1.2")
            )
        )
        val parent = FrameLayout(context)
        // Each holder is created for its position's view type and bound at once; parent only
        // supplies a ViewGroup for inflation.
        val holders = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }
        }
        assertEquals(listOf(0, 1, 2, 3, 7), (0 until 5).map { adapter.getItemViewType(it) })
        // Position 9 is past the five entries, yet the expected type is 0, the same value the
        // content row has in the list above.
        assertEquals(0, adapter.getItemViewType(9))
        // Type 7 has no holder of its own and gets the content row's ViewHolder.
        assertTrue(holders[0] is SystemSettingAdapter.ViewHolder && holders[4] is SystemSettingAdapter.ViewHolder)
        assertTrue(holders[1] is SystemSettingAdapter.ViewSpaceHolder && holders[2] is SystemSettingAdapter.ViewSpaceHolder)
        val texts = holders.map { it.itemView.findViewById<AppCompatTextView?>(R.id.tv_content)?.text?.toString() }
        // Space and line rows have no tv_content, giving null. The type-7 entity's "版本1.2" is
        // expected to show as "版本1".
        assertEquals(listOf("关于我们", null, null, "退出登录", "版本1"), texts)
    }
}
