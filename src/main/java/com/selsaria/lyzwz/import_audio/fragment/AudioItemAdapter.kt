/*
 * Binds each AudioBean to an item_audio_item row by setting the binding's data and running pending
 * bindings at once, so the row shows its bean before it is drawn.
 */
package com.selsaria.lyzwz.import_audio.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.data.AudioBean
import com.selsaria.lyzwz.databinding.ItemAudioItemBinding

class AudioItemAdapter : BaseQuickAdapter<AudioBean, BaseDataBindingHolder<ItemAudioItemBinding>>(R.layout.item_audio_item) {

    override fun convert(holder: BaseDataBindingHolder<ItemAudioItemBinding>, item: AudioBean) {
        holder.dataBinding?.data = item
        holder.dataBinding?.executePendingBindings()
    }

}
