/*
 * Renders each contact row by handing the item to the row's data binding, which fills the row's
 * views.
 */
package com.selsaria.lyzwz.customer_service;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.selsaria.lyzwz.data.ServiceBean;
import com.selsaria.lyzwz.databinding.ItemCustomerServiceBinding;

public class CustomerServiceAdapter extends BaseQuickAdapter<ServiceBean, BaseDataBindingHolder<ItemCustomerServiceBinding>> {

    public CustomerServiceAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemCustomerServiceBinding> holder, ServiceBean item) {
        holder.getDataBinding().setData(item);

    }

    /**
     * Sets the image as the view's background rather than its content, so it is stretched to the
     * view's bounds.
     */
    public static void setImgRes(ImageView imageView, int imgRes) {
        imageView.setBackgroundResource(imgRes);
    }

}
