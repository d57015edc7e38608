/*
 * Binds each HomeItemBean to a data-binding row of a BaseQuickAdapter list. It also supplies two
 * static binding adapters that layouts use to set an image and a text color from resource ids.
 */
package com.selsaria.lyzwz.home;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.selsaria.lyzwz.data.HomeItemBean;
import com.selsaria.lyzwz.databinding.ItemHomeBinding;

public class HomeItemAdapter extends BaseQuickAdapter<HomeItemBean, BaseDataBindingHolder<ItemHomeBinding>> {
    public HomeItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemHomeBinding> holder, HomeItemBean homeItemBean) {
        // convert only hands the bean to the binding, and the row layout's expressions do the
        // rest. New fields therefore need layout changes, not code here.
        ItemHomeBinding dataBinding = holder.getDataBinding();
        dataBinding.setData(homeItemBean);

    }

    @BindingAdapter(value = {"setImgId"})
    public static void setImgId(ImageView imageView, int imgId) {
        imageView.setImageResource(imgId);
    }

    @BindingAdapter(value = {"textColor"})
    public static void textColor(TextView textView, int colorId) {
        // colorId must be a color resource id, not a color value, because it is resolved through
        // the view context's resources.
        textView.setTextColor(textView.getContext().getResources().getColor(colorId));

    }
}
