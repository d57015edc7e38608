/*
 * Binds AudioBean2 rows, expanding the playing row with a seek bar and collapsing the others. Seek
 * bar moves are reported through the shared seekTo LiveData as SeekToBean values. Durations and
 * play positions are parsed from colon-separated hour:minute:second strings into seconds, which
 * set the bar's max and progress.
 */
package com.selsaria.lyzwz.audio_cut.fragment

import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.data.AudioBean2
import com.selsaria.lyzwz.data.SeekToBean
import com.selsaria.lyzwz.databinding.ItemAudioCutBinding

/**
 * The caller owns seekTo and observes it; the adapter only posts values to it.
 */
class AudioCutAdapter(val seekTo: MutableLiveData<SeekToBean>) : BaseQuickAdapter<AudioBean2, BaseDataBindingHolder<ItemAudioCutBinding>>(R.layout.item_audio_cut) {
    override fun convert(holder: BaseDataBindingHolder<ItemAudioCutBinding>, item: AudioBean2) {
        val dataBinding = holder.dataBinding
        dataBinding?.data = item
        //解决数据重复问题
        holder.setIsRecyclable(false)
        // A playing row gets highlight colours and visible position views; other rows hide them.
        if (item.play) {
            holder.setImageResource(R.id.iv, R.mipmap.icon_yicj_stopbf)
                    .setTextColor(R.id.tvTitle, context.resources.getColor(R.color.colorBtnMain))
                    .setTextColor(R.id.tvTime, context.resources.getColor(R.color.colorBtnMain))
                    .setTextColor(R.id.tvDuration, context.resources.getColor(R.color.colorBtnMain))
                    .setBackgroundColor(R.id.clRoot, context.resources.getColor(R.color.colorBgGray2))
                    .setGone(R.id.tvStartTime, false)
                    .setGone(R.id.sbPosition, false)
                    .setGone(R.id.tvEndTime, false)
            // This expects exactly three parts; fewer than three makes the indexing below throw.
            val list: List<String>? = item.duration?.split(":")
            val view = holder.getView<SeekBar>(R.id.sbPosition)
            view.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Only user drags post here, with raw progress in seconds and true; setting
                    // progress in code below posts nothing.
                    if(fromUser){
                        seekTo.postValue(SeekToBean(progress,true))
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                   // On release the final progress is posted scaled by 1000 with false.
                   seekTo.postValue(SeekToBean((seekBar?.progress!!)*1000,false))
                }
            })
            // "01:02:03" gives 1*3600 + 2*60 + 3 = 3723 seconds.
            val duration = list?.let {
                it[0]?.toInt()?.times(3600)?.plus(
                        (it[1].toInt().times(60))
                )?.plus(it[2].toInt())
            }
            // A null duration throws here.
            view.max = duration!!
            // This compares the strings lexicographically, which matches time order only when both
            // strings use the same fixed-width format.
            if (item.playPosition <= item.duration!!) {
                holder.setText(R.id.tvStartTime, item.playPosition)
                val split = item.playPosition.split(":")
                // "00:01:30" sets progress to 90, in the same second units as max.
                view.progress = split[0].toInt().times(3600) + (split[1].toInt().times(60)).plus(split[2].toInt())
                holder.setImageResource(R.id.iv, R.mipmap.icon_yicj_stopbf)
            } else {
                // A position past the duration shows the play icon, not the stop icon.
                holder.setImageResource(R.id.iv, R.mipmap.icon_yicj_playyp)
            }
        } else {
            holder.setImageResource(R.id.iv, R.mipmap.icon_yicj_playyp)
                    .setTextColor(R.id.tvTitle, context.resources.getColor(R.color.colorTextMain))
                    .setTextColor(R.id.tvTime, context.resources.getColor(R.color.colorTextMain5))
                    .setTextColor(R.id.tvDuration, context.resources.getColor(R.color.colorTextMain5))
                    .setBackgroundColor(R.id.clRoot, context.resources.getColor(R.color.colorWhite))
                    .setGone(R.id.tvStartTime, true)
                    .setGone(R.id.sbPosition, true)
                    .setGone(R.id.tvEndTime, true)
        }
        // This applies the bound data at once, so the row is complete when convert returns.
        dataBinding?.executePendingBindings()
    }
}
