/*
 * Inflates an item layout into a RecyclerView holder and caches child views by id in a
 * SparseArray, so repeated binds skip findViewById. setText and setVisibility both go through
 * findView and do nothing when the id has no matching view.
 */
package com.quavomex.study.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * <p>Name：RecyclerView的ViewHolder，名称为CommonViewHolder，即为公共的RecyclerView的ViewHolder的实现，<br>
 * 里面的实现较为简单，有通过传入上下文参数与布局id进行创建逻辑，并且保证参数传入一个rootView，并创建一个SparseArray<View>。<br>
 * 其中较为容易混淆的方法是findView方法，它负责在layout中找到对应的控件，一开始是从views中找，如果没有就去layout找到并且添加到SparseArray中。</p>
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    private View rootView;
    private SparseArray<View> views;

    /**
     * attachToRoot is false, so parent's layout params apply to the item but the RecyclerView, not
     * the inflater, adds it to parent.
     */
    public static CommonViewHolder create(Context context, ViewGroup parent, int layout) {
        // inflate一个view的layout，而这个layout是在layout传入的值，其中容器则是parent变量。
        View itemView = LayoutInflater.from(context).inflate(layout, parent, false);
        // 创建一个ViewHolder。
        CommonViewHolder viewHolder = new CommonViewHolder(itemView);
        return viewHolder;
    }

    public CommonViewHolder(View itemView) {
        super(itemView);
        // 保存根布局，用于查找子控件。
        rootView = itemView;
        // 缓存已查找过的控件。
        views = new SparseArray<>();
    }

    /**
     * 带缓存的控件查找：先从缓存中找，没有的话就从rootView中查找并放入缓存。
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // 先从缓存中查找。
        View view = views.get(id);
        if (view == null) {
            // A miss stores whatever findViewById returns, null included; a stored null reads back
            // as a miss, so an absent id is searched again on every call.
            view = rootView.findViewById(id);
            // 如果没发现就放入集合。
            views.put(id, view);
        }
        return (T) view;
    }

    // 根据ID给TextView设置文字
    public void setText(int id, CharSequence value) {
        // A view with this id that is not a TextView makes this cast throw ClassCastException;
        // only a missing view is skipped.
        TextView view = (TextView) findView(id);
        if (view != null) {
            view.setText(value);
        }
    }

    // 根据ID设置控件的可见性
    public void setVisibility(int id, int visibility) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

}
