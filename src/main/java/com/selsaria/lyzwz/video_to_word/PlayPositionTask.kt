/*
 * Once a second on a Timer thread during playback, estimates the play position from a starting
 * offset plus elapsed wall-clock time. It writes that position to the activity's hh:mm:ss label
 * and seek bar on the UI thread, and cancels the activity's timer when the label text matches the
 * end-time label.
 */
package com.selsaria.lyzwz.video_to_word

import android.os.SystemClock
import com.selsaria.lyzwz.R
import java.text.DecimalFormat
import java.util.TimerTask

class PlayPositionTask(var start: Long, var currentPosition: Int, val activity: VideoToWordActivity) : TimerTask() {
    override fun run() {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsedTime = elapsedRealtime - start
        // Both terms are milliseconds, so the result is whole seconds; e.g. 2500 ms elapsed from
        // 61000 ms gives 63, shown as 00:01:03.
        val position = (elapsedTime + currentPosition) / 1000
        val h = DecimalFormat("00").format(position / 3600)
        val m = DecimalFormat("00").format((position % 3600) / 60)
        val s = DecimalFormat("00").format(position % 60)
        activity.runOnUiThread {
            activity.binding.tvStartTime.text = "$h:$m:$s"
            activity.binding.sbPosition.progress = position.toInt()
            activity.binding.ivPlay.setImageResource(R.mipmap.icon_yicj_stopbf)
        }
        if (activity.binding.tvEndTime.text == "$h:$m:$s") {
            activity.mTimer?.cancel()
            activity.runOnUiThread {
                activity.binding.ivPlay.setImageResource(R.mipmap.icon_yicj_playyp)
            }
        }
    }

}
