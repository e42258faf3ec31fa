/*
 * Shows each SpecialExItem as a checkbox labelled with its name and keeps that checkbox tied to
 * the enabled flag of its ValueHolder. The list is the caller's own object, so the caller's
 * changes show after a notify call, and ticks made here are read by the caller. After every tick
 * the adapter scans the whole list and tells the listener whether all items are now enabled.
 */
package com.quavomex.study.study.special.ex;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.quavomex.study.R;
import com.quavomex.study.base.ValueHolder;
import com.quavomex.study.bean.SpecialExItem;

import java.util.List;

public class SpecialExamAdapter2 extends RecyclerView.Adapter {
    interface OnAllSelectedListener {
        void onAllSelected(boolean isAll);
    }

    /**
     * Same list object the constructor received; the adapter keeps the reference and never copies
     * it.
     */
    private List<ValueHolder<SpecialExItem>> items;
    private OnAllSelectedListener listener;

    public void setOnAllSelectedListener(OnAllSelectedListener listener) {
        this.listener = listener;
    }

    SpecialExamAdapter2(List<ValueHolder<SpecialExItem>> items) {
        this.items = items;
    }

    class ExamItemHolder extends RecyclerView.ViewHolder{
        private CheckBox checkBox;
        ExamItemHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_ex_special);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only place holders are made, and it
        // always builds an ExamItemHolder.
        bindItem((ExamItemHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    public ExamItemHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_examination_rcv_item,parent,false);
        return new ExamItemHolder(view);
    }

    public void bindItem(@NonNull ExamItemHolder holder, final int position) {
        holder.checkBox.setText(items.get(position).getValue().getName());
        // Detaching first keeps setChecked from firing a listener that a recycled view still
        // carries from an earlier position, which would write this item's state into that other
        // item.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(items.get(position).isEnabled());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                items.get(position).setEnabled(isChecked);
                // stays true only while every item is selected
                boolean isAll = true;
                // Example: three items with two already ticked; ticking the third leaves isAll
                // true, so the listener receives true.
                for (ValueHolder<SpecialExItem> item:items) {
                    if (isAll && item.isEnabled()){

                    }else {
                        isAll = false;
                    }
                }
                if (listener!=null){
                    listener.onAllSelected(isAll);
                }
            }
        });
    }
}
