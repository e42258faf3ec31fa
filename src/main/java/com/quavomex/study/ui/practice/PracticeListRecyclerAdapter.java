/*
 * Shows a list of KnowledgeViewModel names as text rows and opens PracticeShowActivity for the
 * tapped row. The list is held by reference, so its owner changes it in place and calls
 * notifyDataSetChanged. The row count and each row's data are read from that list on demand. The
 * context used for launching is taken from the RecyclerView when the adapter is attached, so taps
 * rely on onAttachedToRecyclerView having run.
 */
package com.quavomex.study.ui.practice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.bean.viewmodel.KnowledgeViewModel;
import com.quavomex.study.util.Logger;

import java.util.List;

public class PracticeListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller, never copied; clearing or appending there changes what this adapter
     * shows.
     */
    private List<KnowledgeViewModel> knowledgeList;
    private ItemClickListener itemCallback;

    private RecyclerView recyclerView;
    private Context context;

    public PracticeListRecyclerAdapter(List<KnowledgeViewModel> items, ItemClickListener itemCallback) {
        Logger.logDebug("PracticeListRecyclerAdapter");
        knowledgeList = items;
        this.itemCallback = itemCallback;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Logger.logDebug("onAttachedToRecyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        // Stored here because the row click handler needs a Context to start the next activity,
        // and the holder has none of its own.
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.rcv_item_text, parent, false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // Each bind sets a fresh listener, so a recycled row never keeps the listener of the
            // item it showed before.
            itemHolder.mTevTitleItem.setText(knowledgeList.get(position).getName());

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PracticeShowActivity.launch(context, knowledgeList.get(position), 0, 1);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so an empty list gives zero rows.
        return knowledgeList.size();
    }


    /**
     * Holds the single title TextView of rcv_item_text, filled by ButterKnife from the inflated
     * row.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tev_title_item)
        TextView mTevTitleItem;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
