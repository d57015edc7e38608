/*
 * Renders each AudioBean2 as a list row, and for a row whose play flag is set, shows a highlighted
 * style with a seek bar counted in seconds. Moving that bar posts SeekToBean values into the
 * seekTo LiveData passed in, so whoever observes seekTo performs the actual seek.
 */
package com.selsaria.lyzwz.audio_type_trans.fragment

import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.data.AudioBean2
import com.selsaria.lyzwz.data.SeekToBean
import com.selsaria.lyzwz.databinding.ItemAudioTypeTransBinding

class AudioTypeTransAdapter(val seekTo: MutableLiveData<SeekToBean>) :
    BaseQuickAdapter<AudioBean2, BaseDataBindingHolder<ItemAudioTypeTransBinding>>(R.layout.item_audio_type_trans) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemAudioTypeTransBinding>,
        item: AudioBean2
    ) {
        holder.dataBinding?.setData(item)
        // Keeping the holder out of reuse keeps the listener and colours set below on this row
        // instead of carrying them to another item.
        holder.setIsRecyclable(false)//禁止复用该子项
        // Playing row: accent text colours, grey background, and the start time, seek bar and end
        // time shown.
        if (item.play) {
            holder
                .setImageResource(R.id.iv, R.mipmap.icon_yicj_stopbf)
                .setTextColor(
                    R.id.tvTitle,
                    context.resources.getColor(R.color.colorBtnMain)
                )
                .setTextColor(R.id.tvTime, context.resources.getColor(R.color.colorBtnMain))
                .setTextColor(R.id.tvDuration, context.resources.getColor(R.color.colorBtnMain))
                .setBackgroundColor(R.id.clRoot, context.resources.getColor(R.color.colorBgGray2))
                .setGone(R.id.tvStartTime, false)
                .setGone(R.id.sbPosition, false)
                .setGone(R.id.tvEndTime, false)

            val list = item.duration?.split(":")
            holder.getView<SeekBar>(R.id.sbPosition)
                .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        // Only user drags post, carrying the raw progress in seconds and true as
                        // the second field; progress set in code posts nothing.
                        if (fromUser) {
                            seekTo.postValue(SeekToBean(progress, true))
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        // On release the progress is multiplied by 1000, so 65 posts 65000, with
                        // false as the second field.
                        seekTo.postValue(SeekToBean(seekBar?.progress!! * 1000, false))
                    }
                })

            // Bar max is the duration in seconds from an HH:MM:SS string, e.g. "01:02:03" gives
            // 3600 + 120 + 3 = 3723.
            holder.getView<SeekBar>(R.id.sbPosition).max = list?.get(0)
                ?.toInt()?.times(3600)!! + list[1].toInt() * 60 + list[2].toInt()
            //播放位置未超出时长时显示进度
            if (item.playPosition <= item.duration!!) {
                // The check above compares strings character by character, which follows time
                // order only when both are zero-padded HH:MM:SS.
                holder.setText(R.id.tvStartTime, item.playPosition)
                val list2 = item.playPosition.split(":")
                // Progress uses the same seconds scale as max, e.g. "00:01:05" gives 65.
                holder.getView<SeekBar>(R.id.sbPosition).progress =
                    list2[0].toInt() * 3600 + list2[1].toInt() * 60 + list2[2].toInt()
                holder.setImageResource(R.id.iv, R.mipmap.icon_yicj_stopbf)
            } else {
                holder.setImageResource(R.id.iv, R.mipmap.icon_yicj_playyp)
            }
        } else {
            // Idle row: normal colours, white background, position views hidden.
            holder
                .setImageResource(R.id.iv, R.mipmap.icon_yicj_playyp)
                .setTextColor(
                    R.id.tvTitle,
                    context.resources.getColor(R.color.colorTextMain)
                )
                .setTextColor(R.id.tvTime, context.resources.getColor(R.color.colorTextMain5))
                .setTextColor(R.id.tvDuration, context.resources.getColor(R.color.colorTextMain5))
                .setBackgroundColor(R.id.clRoot, context.resources.getColor(R.color.colorWhite))
                .setGone(R.id.tvStartTime, true)
                .setGone(R.id.sbPosition, true)
                .setGone(R.id.tvEndTime, true)

        }
        holder.dataBinding?.executePendingBindings()
    }
}
