/*
 * Binds each plan from VipVM.getGoodsList into a grid cell through data binding. VipActivity
 * rewrites the select flags on these same objects and rebinds after each change.
 */
package com.selsaria.lyzwz.vip;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.selsaria.lyzwz.data.GoodsListBean;
import com.selsaria.lyzwz.databinding.ItemVipItemBinding;

public class VipAdapter extends BaseQuickAdapter<GoodsListBean.DataDTO, BaseDataBindingHolder<ItemVipItemBinding>> {

    public VipAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<ItemVipItemBinding> baseDataBindingHolder, GoodsListBean.DataDTO dataDTO) {
        // Sets only the binding variable; the item layout decides what is shown.
        baseDataBindingHolder.getDataBinding().setData(dataDTO);
    }
}
