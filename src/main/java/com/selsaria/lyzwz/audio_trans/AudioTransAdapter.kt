/*
 * Binds each AudioTransBean to an item_audio_trans row through data binding.
 */
package com.selsaria.lyzwz.audio_trans

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.data.AudioTransBean
import com.selsaria.lyzwz.databinding.ItemAudioTransBinding

class AudioTransAdapter :
    BaseQuickAdapter<AudioTransBean, BaseDataBindingHolder<ItemAudioTransBinding>>(R.layout.item_audio_trans) {

    /**
     * Sets the row's data variable and flushes pending bindings at once, so a reused row shows the
     * new item before it is drawn.
     */
    override fun convert(holder: BaseDataBindingHolder<ItemAudioTransBinding>, item: AudioTransBean) {
        holder.dataBinding?.setData(item)
        holder.dataBinding?.executePendingBindings()
    }
}
