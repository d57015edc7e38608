/*
 * Binds a list of CNPinyin-wrapped Contact entries to a RecyclerView, one row per entry showing
 * the contact's name and icon. The same list also drives the sticky headers: the header id and the
 * header label both come from an entry's getFirstChar(), so they always agree for a given
 * position. A listener set through setOnItemClickListener receives the Contact of the tapped row.
 */
package com.selsaria.lyzwz.audio_trans;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selsaria.lyzwz.R;
import com.selsaria.lyzwz.utils.cn.CNPinyin;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactHolder> implements StickyHeaderAdapter<ContactAdapter.HeaderHolder> {

    /**
     * The caller's list is kept by reference rather than copied, so the item count and every
     * lookup read it directly.
     */
    private final List<CNPinyin<Contact>> cnPinyinList;

    public ContactAdapter(List<CNPinyin<Contact>> cnPinyinList) {
        this.cnPinyinList = cnPinyinList;
    }

    @Override
    public int getItemCount() {
        return cnPinyinList.size();
    }

    @NonNull
    @Override
    public ContactHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ContactHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_audio_trans_item_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContactHolder contactHolder, int i) {
        CNPinyin<Contact> item = cnPinyinList.get(i);
        Contact contact = item.data;
        contactHolder.tv_name.setText(contact.name);
        contactHolder.ivType.setImageResource(contact.getResId());
        // The listener is read at bind time. Rows bound before setOnItemClickListener is called
        // get no click handler until they are rebound. A recycled holder keeps whatever handler an
        // earlier bind gave it.
        if (mItemClickListener != null) {
            contactHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(contact);
                }
            });
        }
    }

    @Override
    public long getHeaderId(int position) {
        CNPinyin<Contact> item = cnPinyinList.get(position);
        // The char widens to long, so the header id is its code unit: 'A' gives 65. Rows with
        // equal first chars get equal ids.
        return item.getFirstChar();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder headerHolder, int position) {
        CNPinyin<Contact> item = cnPinyinList.get(position);
        // Uses the same first char as getHeaderId, so the header label matches its id.
        headerHolder.tv_header.setText(String.valueOf(item.getFirstChar()));
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView tv_header;

        public HeaderHolder(View itemView) {
            super(itemView);
            tv_header = itemView.findViewById(R.id.tv_header);
        }
    }

    public class ContactHolder extends RecyclerView.ViewHolder {
        public final TextView tv_name;

        public final ImageView ivType;

        public ContactHolder(final View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            ivType = itemView.findViewById(R.id.ivType);
        }
    }

    public interface ItemClickListener {
        void onItemClick(Contact contact);
    }

    /**
     * Null until setOnItemClickListener is called; onBindViewHolder checks it before wiring
     * clicks.
     */
    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
