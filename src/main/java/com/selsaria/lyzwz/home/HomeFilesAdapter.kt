/*
 * Binds each ItemHomeFiles entry into the item_home_files row through data binding; unlike
 * FilesAdapter it toggles no views itself.
 */
package com.selsaria.lyzwz.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.data.ItemHomeFiles
import com.selsaria.lyzwz.databinding.ItemHomeFilesBinding

class HomeFilesAdapter : BaseQuickAdapter<ItemHomeFiles, BaseDataBindingHolder<ItemHomeFilesBinding>>(R.layout.item_home_files) {

    override fun convert(holder: BaseDataBindingHolder<ItemHomeFilesBinding>, item: ItemHomeFiles) {
        val dataBinding = holder.dataBinding
        dataBinding?.data = item
        // Flushes the binding right away so a reused row shows the new item in the same pass
        // rather than one frame late.
        dataBinding?.executePendingBindings()
    }
}
