/*
 * Lists StudySelect items as single-line text rows and reports taps. Each bind sets the row text
 * to the item's name. It also installs a click handler that passes the adapter, the title view,
 * the item id and the bound position to the listener.
 */
package com.quavomex.study.adaptera;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavomex.study.R;
import com.quavomex.study.bean.StudySelect;

import java.util.List;

public class StudySelectAdapter extends RecyclerView.Adapter {

    /**
     * May be null; taps are then ignored.
     */
    private OnItemClickListener listener;
    private List<StudySelect> items;

    public StudySelectAdapter(List<StudySelect> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
        // The cast holds because createItemHolder is the only holder factory.
        bindItemHolder((StudySelectItemHolder) itemHolder, position);
    }

    public StudySelectItemHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context, so the adapter needs no context of its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rcv_item_text, parent, false);
        return new StudySelectItemHolder(view);
    }

    /**
     * The handler captures holder, item and position at bind time. It is replaced on each bind, so
     * a recycled row reports its latest item.
     */
    public void bindItemHolder(final StudySelectItemHolder holder, final int position) {

        final StudySelect item = items.get(position);
        holder.mTevTitleItem.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(StudySelectAdapter.this, holder.mTevTitleItem, item.getId(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        /**
         * id is the item's getId value; view is the row's title text, not the whole row.
         */
        void onItemClick(StudySelectAdapter adapter, View view, String id, int position);
    }

    class StudySelectItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tev_title_item)
        TextView mTevTitleItem;

        public StudySelectItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
