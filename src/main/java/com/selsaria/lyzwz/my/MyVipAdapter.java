/*
 * Binds MyItemBean2 items to data-bound VIP rows by passing each item to the row binding. The
 * three static binding adapters, for bg_vip, bg_vip1 and bg_vip2, all do the same thing: they set
 * an ImageView's background from a drawable resource id, so one layout can use three attribute
 * names.
 */
package com.selsaria.lyzwz.my;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.selsaria.lyzwz.data.MyItemBean2;
import com.selsaria.lyzwz.databinding.ItemMyVipBinding;

public class MyVipAdapter extends BaseQuickAdapter<MyItemBean2, BaseDataBindingHolder<ItemMyVipBinding>> {

    public MyVipAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemMyVipBinding> holder, MyItemBean2 item) {
        holder.getDataBinding().setData(item);
    }

    @BindingAdapter("bg_vip")
    public static void setImgRes1(ImageView image, int resId) {
        image.setBackgroundResource(resId);
    }

    @BindingAdapter("bg_vip1")
    public static void setImgRes2(ImageView image, int resId) {
        image.setBackgroundResource(resId);
    }

    @BindingAdapter("bg_vip2")
    public static void setImgRes3(ImageView image, int resId) {
        image.setBackgroundResource(resId);
    }
}
