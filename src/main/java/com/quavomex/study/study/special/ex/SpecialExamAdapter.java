/*
 * Shows each SpecialExItem as a CheckBox labelled with the item's name and reports taps on that
 * box, with the row position, to at most one listener. onCreateViewHolder and onBindViewHolder
 * hand off to the public createItemViewHolder and bindItem. The list given to the constructor is
 * held as the same object, so the caller adds or clears items in it and then calls a notify method
 * to redraw.
 */
package com.quavomex.study.study.special.ex;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.quavomex.study.R;
import com.quavomex.study.bean.SpecialExItem;

import java.util.List;

/**
 * 微课课程试卷列表适配器
 */
public class SpecialExamAdapter extends RecyclerView.Adapter {
    /**
     * This is the caller's list, not a copy, and getItemCount reads its size on every call.
     */
    private List<SpecialExItem> items;
    /**
     * The listener may be null; taps are then ignored.
     */
    private ItemClickListener listener;

    SpecialExamAdapter(List<SpecialExItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_examination_rcv_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(@NonNull final ViewHolder holder, final int position) {
        holder.checkBox.setText(items.get(position).getName());
        // A transparent button drawable hides the check mark, so the box shows only its text.
        holder.checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after binding still receives
                // taps.
                if (listener != null) {
                    // This is the position captured at bind time, not one looked up at click time.
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;

        ViewHolder(View v) {
            super(v);
            checkBox = v.findViewById(R.id.cb_ex_special);
        }
    }

    interface ItemClickListener {
        void onItemClick(View v, int position);
    }
}
