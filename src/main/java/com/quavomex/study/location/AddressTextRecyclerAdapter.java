/*
 * Shows a flat list of province, city, area or school items as one text row each and reports taps
 * to a listener supplied by the caller. The list is untyped so that one adapter serves all four
 * picker levels. Each row chooses which name getter to use by checking the item's runtime type.
 */
package com.quavomex.study.location;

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
import com.quavomex.study.bean.viewmodel.userme.AreaViewModel;
import com.quavomex.study.bean.viewmodel.userme.City;
import com.quavomex.study.bean.viewmodel.userme.Province;
import com.quavomex.study.bean.viewmodel.userme.SchoolViewModel;

import java.util.List;

public class AddressTextRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private LayoutInflater inflater;
    /**
     * Held as given and read directly by getItemCount and onBindViewHolder, so it must not be
     * null.
     */
    private List items;
    private ItemClickListener listener;

    public AddressTextRecyclerAdapter(Context context, List items, ItemClickListener click) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = click;
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params apply.
        View view = inflater.inflate(R.layout.rcv_item_addess_text, parent, false);
        return new ItemHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // The cast holds because onCreateViewHolder only ever returns ItemHolder.
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.bind(item, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    class ItemHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tev_title_item)
        TextView mTevTitleItem;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * An item of any other type leaves the text as it was from the row's previous use. The
         * click listener is replaced on every bind, so a recycled row reports its current item.
         */
        public void bind(final Object item, int position) {

            if (item instanceof Province) {
                mTevTitleItem.setText(((Province) item).getName());
            }
            if (item instanceof City) {
                mTevTitleItem.setText(((City) item).getName());
            }
            if (item instanceof AreaViewModel) {
                mTevTitleItem.setText(((AreaViewModel) item).getName());
            }
            if (item instanceof SchoolViewModel) {
                mTevTitleItem.setText(((SchoolViewModel) item).getName());
            }


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener the rows only display and ignore taps.
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
        }

    }
}
