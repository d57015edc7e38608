/*
 * Binds each AboutUsBean row by handing the bean to the item's data-binding object, which takes
 * the layout id from its constructor.
 */
package com.selsaria.lyzwz.about_us;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.selsaria.lyzwz.data.AboutUsBean;
import com.selsaria.lyzwz.databinding.ItemAboutUsBinding;

public class AboutUsAdapter extends BaseQuickAdapter<AboutUsBean, BaseDataBindingHolder<ItemAboutUsBinding>> {

    public AboutUsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<ItemAboutUsBinding> holder, AboutUsBean bean) {
        // Each holder carries its own ItemAboutUsBinding, so setting data here refreshes only that
        // row.
        ItemAboutUsBinding binding = holder.getDataBinding();
        binding.setData(bean);
    }
}
