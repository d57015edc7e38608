package com.selsaria.lyzwz.utils;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsaria.lyzwz.R;

/**
 * Rows of a single-choice list dialog: the text and whether it is the chosen one (marked and
 * coloured).
 */
public class DialogListItemAdapter2 extends BaseQuickAdapter<Pair<String, Boolean>, BaseViewHolder> {

    public DialogListItemAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Pair<String, Boolean> item) {
        // item.second is unboxed, so it must not be null. The chosen row gets colorBtnMain text
        // and shows ivSelect; the other rows hide ivSelect.
        holder.setText(R.id.tvName, item.first)
                .setTextColorRes(R.id.tvName, item.second ? R.color.colorBtnMain : R.color.colorTextMain)
                .setGone(R.id.ivSelect, !item.second);
    }
}
