/*
 * Renders each string in the photo grid. The add-photo sentinel shows the add icon with the delete
 * button hidden, and any other string is loaded as an image path by Glide, center-cropped, with
 * the delete button shown. The default_error image is used while loading and on failure.
 */
package com.selsaria.lyzwz.advise;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsaria.lyzwz.R;

public class AdvisePhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Context mContext;

    public AdvisePhotoAdapter(Context context, int layoutResId) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String path) {
        // Must match the sentinel that AdviseActivity builds from the same drawable id; any other
        // value is treated as a file path.
        if (path.equals(String.valueOf(R.mipmap.btn_tsjy_tjtp))) {
            holder.setImageResource(R.id.ivItemAdvisePhoto, R.mipmap.btn_tsjy_tjtp)
                    .setVisible(R.id.ivDel, false);
        } else {
            holder.setVisible(R.id.ivDel, true);

            // The stored activity context is the one passed to Glide.with for each load.
            Glide.with(mContext).load(path).placeholder(R.mipmap.default_error).error(R.mipmap.default_error).centerCrop()
                    .into((ImageView) holder.getView(R.id.ivItemAdvisePhoto));
        }
    }
}
