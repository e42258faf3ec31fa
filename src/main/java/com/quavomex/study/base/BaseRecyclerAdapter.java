/*
 * Paging state lives in four fields. page is the last page asked for, loading marks a request in
 * flight, hasMore stops paging after an empty page, and footerText is what the footer row shows.
 * load() sets them and calls the subclass's loadPage, whose result must come back through addData
 * or showMessage to clear loading.
 */
package com.quavomex.study.base;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * A paging list: the rows of items, then a footer line. refresh() asks for page 1; scrolling to the
 * end asks for the next page until a page comes back empty. The owner keeps the list (it clears it
 * on refresh) and hands each loaded page to addData, or an error to showMessage.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    protected RecyclerView recyclerView;
    protected List<T> items;
    private int itemLayoutId;
    private int page;
    private boolean loading;
    private boolean hasMore = true;
    private String footerText = "";

    public BaseRecyclerAdapter(RecyclerView recyclerView, List<T> items, int itemLayoutId) {
        this.recyclerView = recyclerView;
        this.items = items;
        this.itemLayoutId = itemLayoutId;
        recyclerView.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The loading check keeps repeated scroll events during one request from asking
                // for the same page again.
                if (!loading && hasMore) {
                    load(page + 1);
                }
            }
        });
    }

    public abstract void convert(CommonViewHolder holder, T item);

    public abstract void loadPage(int page);

    public void refresh() {
        hasMore = true;
        load(1);
    }

    private void load(int p) {
        // page moves before the request so that showMessage can step it back if the request fails.
        page = p;
        loading = true;
        footerText = "加载中...";
        notifyDataSetChanged();
        loadPage(p);
    }

    public void addData(List<T> data) {
        loading = false;
        // A null or empty page ends paging, and scrolling then requests nothing until refresh()
        // sets hasMore again.
        hasMore = data != null && !data.isEmpty();
        if (hasMore) {
            items.addAll(data);
        }
        footerText = hasMore ? "" : "没有更多了";
        notifyDataSetChanged();
    }

    public void showMessage(String message) {
        if (loading) {
            // This rolls back the failed page. If page 3 fails, page becomes 2 and the next scroll
            // asks for 3 again. A failed refresh leaves page at 0, so the next load asks for page
            // 1.
            page--;
        }
        loading = false;
        footerText = message;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row holds the footer, so an empty list still shows it at position 0.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return CommonViewHolder.create(parent.getContext(), parent, itemLayoutId);
        }
        TextView footer = new TextView(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommonViewHolder) {
            convert((CommonViewHolder) holder, items.get(position));
        } else {
            ((TextView) holder.itemView).setText(footerText);
        }
    }
}
