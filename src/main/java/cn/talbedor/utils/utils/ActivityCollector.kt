package cn.talbedor.utils.utils

import android.app.Activity

/**
 * Keeps the activities that are currently created, in creation order.
 */
object ActivityCollector {
    /**
     * Holds strong references, so an activity that is never removed stays reachable.
     */
    private val activities = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        // Removes the first equal entry; an activity not in the list is ignored.
        activities.remove(activity)
    }
}
