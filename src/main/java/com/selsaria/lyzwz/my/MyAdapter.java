/*
 * Binds each MyItemBean to its data-bound row by handing the item to the row binding; the static
 * bg_listen binding adapter lets the row layout set an ImageView background from a drawable
 * resource id.
 */
package com.selsaria.lyzwz.my;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.selsaria.lyzwz.data.MyItemBean;
import com.selsaria.lyzwz.databinding.ItemMyBinding;

public class MyAdapter extends BaseQuickAdapter<MyItemBean, BaseDataBindingHolder<ItemMyBinding>> {

    public MyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemMyBinding> holder, MyItemBean item) {
        holder.getDataBinding().setData(item);
    }

    @BindingAdapter("bg_listen")
    public static void setImgRes(ImageView image, int resId) {
        image.setBackgroundResource(resId);
    }

}
