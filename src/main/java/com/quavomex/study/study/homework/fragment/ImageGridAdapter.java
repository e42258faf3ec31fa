/*
 * Binds a list of image paths to grid cells loaded with Glide and reports taps through
 * IndexedCallback listeners, with the path and position. In delete mode the grid adds one trailing
 * add cell and shows a delete icon on each picture, and a delete removes the path from the list
 * itself. The list is held by reference, so a caller that appends to it sees the new cell after
 * notifyDataSetChanged.
 */
package com.quavomex.study.study.homework.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavomex.study.R;
import com.quavomex.study.callback.IndexedCallback;

import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter {
    private List<String> images;
    private Context context;
    private boolean showDelete;
    /**
     * Any of these listeners may be left unset; each click handler checks for null first.
     */
    private IndexedCallback<String> deleteListener, itemClickListener, addListener;

    public ImageGridAdapter(Context context, List<String> images) {
        this(context, images, false);
    }

    public ImageGridAdapter(Context context, List<String> images, boolean showDelete) {
        this.context = context;
        this.showDelete = showDelete;
        this.images = images;
    }

    public void setOnItemClickListener(IndexedCallback<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnDeleteListener(IndexedCallback<String> deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setOnAddListener(IndexedCallback<String> addListener) {
        this.addListener = addListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Picture cells and the add cell share one layout and one view type, so a recycled holder
        // may have shown either, and each bind resets the image, delete icon and click listener.
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.rcv_grid_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // the extra last cell is the "add" button
        if (position == images.size())
            ((ImageViewHolder) holder).findView(position);
        else
            ((ImageViewHolder) holder).bind(images.get(position), position);
    }

    @Override
    public int getItemCount() {
        // With showDelete and 2 images the count is 3: positions 0 and 1 are pictures and 2 is the
        // add cell. Without showDelete, position never reaches images.size(), so no add cell is
        // ever bound.
        return showDelete ? images.size() + 1 : images.size();
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView, deleteView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imvImage);
            deleteView = itemView.findViewById(R.id.imvDeleteImage);
        }

        private void bind(final String path, final int position) {
            Glide.with(context).load(path).apply(new RequestOptions()
                    .error(R.mipmap.icon_default_img).placeholder(R.mipmap.icon_default_img).centerCrop()).into(imageView);
            // Set on every bind, because a holder recycled from the add cell has its delete icon
            // hidden.
            deleteView.setVisibility(showDelete ? View.VISIBLE : View.GONE);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showDelete) {
                        // remove(Object) drops the first equal path, so with duplicate paths an
                        // earlier cell may be the one removed. The full rebind then gives every
                        // cell its new position, while the listener still gets the position
                        // captured at this bind.
                        images.remove(path);
                        notifyDataSetChanged();
                        if (deleteListener != null)
                            deleteListener.onItemAt(path, position);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemAt(path, position);
                }
            });
        }

        public void findView(final int position) {
            // The add cell passes the literal "add" in place of a path, with a position equal to
            // the picture count.
            imageView.setImageResource(R.drawable.icon_add_image);
            deleteView.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addListener != null)
                        addListener.onItemAt("add", position);
                }
            });
        }
    }
}
