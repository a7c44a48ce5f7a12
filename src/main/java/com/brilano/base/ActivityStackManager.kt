/*
 * Holds one shared list of FragmentActivity instances in the order they were added, so the last
 * entry counts as the top activity.
 */
package com.brilano.base

import android.app.Activity
import androidx.fragment.app.FragmentActivity

/**
 * The activities AppManager tracks, oldest first.
 */
object ActivityStackManager {
    val activities = mutableListOf<FragmentActivity>()

    fun addActivity(activity: FragmentActivity) {
        activities.add(activity)
    }

    fun removeActivityNoFinish(activity: Activity) {
        activities.remove(activity)
    }

    fun getTopActivity(): FragmentActivity? = activities.lastOrNull()

    fun finishAll() {
        // This iterates a snapshot, so removals from activities during the loop cannot break the
        // iteration.
        activities.toList().forEach { it.finish() }
    }
}
