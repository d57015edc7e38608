/*
 * Binds audio rows for the merge list. A row's checkbox is ticked when that item's index in the
 * full list is among the selected positions. The row is styled as playing or idle from item.play.
 * The playing row shows a seek bar whose range and progress come from H:M:S strings converted to
 * seconds, and user drags are reported through the shared seekTo LiveData. convert resolves each
 * index against the list passed to setSelectList, so that list must be current.
 */
package com.selsaria.lyzwz.audio_merge.fragment

import android.widget.CheckBox
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.data.AudioBean2
import com.selsaria.lyzwz.data.SeekToBean
import com.selsaria.lyzwz.databinding.ItemAudioMergeBinding

class AudioMergeAdapter(val seekTo: MutableLiveData<SeekToBean>) :
    BaseQuickAdapter<AudioBean2, BaseDataBindingHolder<ItemAudioMergeBinding>>(
        R.layout.item_audio_merge
    ) {

    /**
     * Holds positions in the full list, all, of which a search may show only some rows; it must be
     * reset when that list is reordered.
     */
    private var selectList: ArrayList<Int> = ArrayList()
    /**
     * Full list that indexOf searches, so a filtered row still maps to its position here.
     */
    private var all: List<AudioBean2> = emptyList()

    /**
     * Replaces both references without notifying the adapter, so visible rows keep their old check
     * state until they are rebound.
     */
    fun setSelectList(selectList: ArrayList<Int>, all: List<AudioBean2>) {
        this.selectList = selectList
        this.all = all
    }

    override fun convert(holder: BaseDataBindingHolder<ItemAudioMergeBinding>, item: AudioBean2) {
        val binding = holder.dataBinding
        binding?.data = item
        // Turning off recycling means every row gets a fresh holder, so stale listeners and check
        // states are not reused.
        holder.setIsRecyclable(false)

        // indexOf returns the first match by equals, so for duplicate items only the first
        // position's selection counts; an item not in all gives -1 and stays unchecked.
        if (selectList.contains(all.indexOf(item))) {
            holder.getView<CheckBox>(R.id.checkBox).isChecked = true
        } else {
            holder.getView<CheckBox>(R.id.checkBox).isChecked = false
        }

        if (item.play) {
            holder.setImageResource(R.id.iv, R.mipmap.icon_yicj_stopbf)
                .setTextColor(R.id.tvTitle, context.resources.getColor(R.color.colorBtnMain))
                .setTextColor(R.id.tvTime, context.resources.getColor(R.color.colorBtnMain))
                .setTextColor(R.id.tvDuration, context.resources.getColor(R.color.colorBtnMain))
                .setBackgroundColor(R.id.clRoot, context.resources.getColor(R.color.colorBgGray2))
                .setGone(R.id.tvStartTime, false)
                .setGone(R.id.sbPosition, false)
                .setGone(R.id.tvEndTime, false)

            var timeArr = item.duration?.split(":")

            holder.getView<SeekBar>(R.id.sbPosition)
                .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    // Drag updates send progress in seconds with true; the final value on release
                    // is sent separately.
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        if (fromUser) {
                            seekTo.postValue(SeekToBean(progress, true))
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {

                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        // On release the progress is multiplied by 1000, so 75 seconds is posted
                        // as 75000 with false.
                        seekTo.postValue(SeekToBean(seekBar?.progress!! * 1000, false))
                    }

                })

            holder.getView<SeekBar>(R.id.sbPosition)
                .max = timeArr?.let {
                // Example: "01:02:03" gives 1*3600 + 2*60 + 3 = 3723 seconds as the bar's maximum;
                // a string without three parts fails here.
                it[0].toInt() * 3600 + it[1].toInt() * 60 + it[2].toInt()
            }!!

            /**
             * 只取当前进度，填充到SeekBar上
             */
            if (item.playPosition <= item.duration!!) {
                holder.setText(R.id.tvStartTime, item.playPosition)

                timeArr = item.playPosition.split(":")

                // Same seconds conversion as the maximum, so progress and max share one unit.
                holder.getView<SeekBar>(R.id.sbPosition)
                    .setProgress(
                        (timeArr?.get(0)?.toInt()!!.times(3600))
                            .plus(timeArr?.get(1)?.toInt()!!.times(60))
                            .plus(timeArr?.get(2)?.toInt()!!)
                    )

                holder.setImageResource(R.id.iv, R.mipmap.icon_yicj_stopbf)
            } else {
                // Past the duration, the play icon shows and the bar keeps its last progress.
                holder.setImageResource(R.id.iv, R.mipmap.icon_yicj_playyp)
            }

        } else {
            // Idle rows hide the time labels and seek bar and return to the default colors.
            holder.setImageResource(R.id.iv, R.mipmap.icon_yicj_playyp)
                .setTextColor(R.id.tvTitle, context.resources.getColor(R.color.colorTextMain))
                .setTextColor(R.id.tvTime, context.resources.getColor(R.color.colorTextMain5))
                .setTextColor(R.id.tvDuration, context.resources.getColor(R.color.colorTextMain5))
                .setBackgroundColor(R.id.clRoot, context.resources.getColor(R.color.colorWhite))
                .setGone(R.id.tvStartTime, true)
                .setGone(R.id.sbPosition, true)
                .setGone(R.id.tvEndTime, true)
        }

        // Applies the new data at once, so the row is correct before it is drawn.
        binding?.executePendingBindings()
    }
}
