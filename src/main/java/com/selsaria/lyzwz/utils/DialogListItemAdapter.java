/*
 * Shows a list of strings, one per row, in the tvName TextView of the given row layout.
 */
package com.selsaria.lyzwz.utils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsaria.lyzwz.R;

/**
 * Rows of a list dialog: one text each.
 */
public class DialogListItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The layout passed here must contain a view with id tvName.
     */
    public DialogListItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tvName, item);
    }
}
