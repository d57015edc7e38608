/*
 * Binds the fixed feature-comparison rows built in VipActivity to item layouts through data
 * binding, and supplies the imgId binding attribute.
 */
package com.selsaria.lyzwz.vip;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.selsaria.lyzwz.data.VipInfoBean;
import com.selsaria.lyzwz.databinding.ItemVipInfoBinding;

public class VipItemAdapter extends BaseQuickAdapter<VipInfoBean, BaseDataBindingHolder<ItemVipInfoBinding>> {

    public VipItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Data binding calls this static method for any layout attribute imgId given an int drawable
     * resource, and sets that resource as the ImageView's image.
     */
    @BindingAdapter("imgId")
    public static void setImgId(ImageView imageView, int resId){
        imageView.setImageResource(resId);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<ItemVipInfoBinding> baseDataBindingHolder, VipInfoBean vipInfoBean) {
        baseDataBindingHolder.getDataBinding().setData(vipInfoBean);
    }
}
