/*
 * Contract for adapters that supply a header id for each position and create and bind header
 * holders for sticky section headers.
 */
package com.selsaria.lyzwz.audio_trans;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    long NO_HEADER = -1L;

    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T holder, int position);
}
