/*
 * Starts SplashActivity and agrees to the consent dialog only if one is attached. It then builds
 * whatever activity the splash started, reading that class from the recorded intent. It waits
 * until the first tab's recommendation view has data, then prints visible texts and draws the
 * decor view into a PNG. Texts come from a recursive walk over the view tree.
 */
package com.brilano.host

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.brilano.common.view.ShopRecommendView
import com.brilano.xiaoxlh.R
import com.brilano.xiaoxlh.activity.SplashActivity
import com.brilano.xiaoxlh.dialog.SplashProtocolDialog
import com.brilano.xiaoxlh.factory.FragmentFactory
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a user does: the launcher's SplashActivity, the consent dialog (agreed to), then
 * the main screen; prints each screen's texts and saves the main screen as target/main-screen.png.
 * Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs pending main-looper work so that a dialog shown during setup is attached before the
        // fragment list is searched; without a dialog the let block is skipped.
        shadowOf(Looper.getMainLooper()).idle()
        splash.supportFragmentManager.fragments.filterIsInstance<SplashProtocolDialog>().firstOrNull()?.let { dialog ->
            println("== consent dialog\n" + texts(dialog.requireView()).joinToString("\n"))
            dialog.requireView().findViewById<AppCompatTextView>(R.id.protocol_agree).performClick()
        }
        // The splash's recorded start supplies the next activity's class by name, so this class
        // never names it; a null component fails here.
        val intent = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()
        // Waits up to AppHost's ten-second limit, so the drawing shows loaded recommendations
        // rather than an empty list.
        AppHost.waitFor {
            FragmentFactory.getInstance().getFragment(0).view?.findViewById<ShopRecommendView>(R.id.view_shop_recommend)
                ?.getDataList()?.isNotEmpty() == true
        }
        val root = main.window.decorView
        println("== " + main.javaClass.simpleName + "\n" + texts(root).joinToString("\n"))
        // The bitmap takes the decor view's laid-out size; Bitmap.createBitmap throws if either is
        // zero. NATIVE graphics mode is what lets draw produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: target/main-screen.png")
    }

    /**
     * Walks children depth-first in index order; a view that is not VISIBLE drops its whole
     * subtree, and non-text leaves give nothing. For example, a visible group holding "A" and a
     * blank TextView gives ["A"].
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
