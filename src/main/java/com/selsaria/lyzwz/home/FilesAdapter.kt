/*
 * Binds each ItemFiles entry into the item_files row through data binding, and shows the row's
 * checkbox only for items whose deal flag is set.
 */
package com.selsaria.lyzwz.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.data.ItemFiles
import com.selsaria.lyzwz.databinding.ItemFilesBinding

class FilesAdapter : BaseQuickAdapter<ItemFiles, BaseDataBindingHolder<ItemFilesBinding>>(R.layout.item_files) {

    override fun convert(holder: BaseDataBindingHolder<ItemFilesBinding>, item: ItemFiles) {
        val dataBinding = holder.dataBinding
        dataBinding?.data = item
        // setGone hides the view when passed true, so the checkbox is visible only when item.deal
        // is true; it is set on every bind because rows are reused for other items.
        holder.setGone(R.id.checkbox, !item.deal)
        // Applies the new data at once instead of on the next frame, so a reused row never briefly
        // shows its previous item.
        dataBinding?.executePendingBindings()
    }
}
