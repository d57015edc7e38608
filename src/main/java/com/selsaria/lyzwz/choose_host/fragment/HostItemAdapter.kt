/*
 * Binds each HostBean to an item_host_item row through data binding and defines the imgRes and
 * imgResState binding adapters.
 */
package com.selsaria.lyzwz.choose_host.fragment

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selsaria.lyzwz.R
import com.selsaria.lyzwz.data.HostBean
import com.selsaria.lyzwz.databinding.ItemHostItemBinding

class HostItemAdapter : BaseQuickAdapter<HostBean, BaseDataBindingHolder<ItemHostItemBinding>>(R.layout.item_host_item) {
    override fun convert(holder: BaseDataBindingHolder<ItemHostItemBinding>, item: HostBean) {

        holder.dataBinding?.setData(item)

        // Applies the binding now rather than on the next frame, so a recycled row never briefly
        // shows the previous item's data.
        holder.dataBinding?.executePendingBindings()


    }

    /**
     * 数据绑定设置显示图片
     */
    companion object {
        @BindingAdapter("imgRes")
        @JvmStatic
        fun setImgRes(view: ImageView, imgRes: Int) {
            view.setBackgroundResource(imgRes)
        }

        @BindingAdapter("imgResState")
        @JvmStatic
        fun setImgResState(view: ImageView, state: Boolean) {
            // False shows the play icon and true shows the stop icon, so the row the fragment
            // marks as playing displays stop.
            view.setBackgroundResource(if (!state) R.mipmap.icon_anchor_play else R.mipmap.icon_anchor_stop)
        }
    }
}
