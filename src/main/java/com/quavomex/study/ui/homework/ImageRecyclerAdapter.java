/*
 * Lists image thumbnails from a list of paths or URLs loaded with Glide. It can optionally put an
 * "add" cell first and show a delete button on each image. The list reference is stored as given,
 * so deleting an image removes it from the caller's list too. Tapping an image opens the picture
 * viewer at that index, and tapping the add cell calls the listener.
 */
package com.quavomex.study.ui.homework;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavomex.study.R;
import com.quavomex.study.ui.media.PictureShowActivity;

import java.util.List;

public class ImageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Context context;

  private LayoutInflater inflater;

  /**
   * Shared with the caller; deletes through the delete button change this same list.
   */
  private List<String> imagePaths;

  /**
   * When true, adapter position 0 is the add cell and image i sits at position i + 1.
   */
  private boolean hasAddButton;

  private OnAddImageListener addListener;

  /**
   * Set only through the four-argument constructor and passed to the picture viewer on image tap.
   */
  private boolean previewEnabled = false;

  public ImageRecyclerAdapter(Context context, List<String> imagePaths) {
    this(context, imagePaths, false);
  }

  public ImageRecyclerAdapter(Context context, List<String> imagePaths, boolean hasAddButton) {
    this(context, imagePaths, hasAddButton, null);
  }

  public ImageRecyclerAdapter(
      Context context, List<String> imagePaths, boolean hasAddButton,
      OnAddImageListener addListener) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.imagePaths = imagePaths;
    this.hasAddButton = hasAddButton;
    this.addListener = addListener;
  }

  /**
   * This constructor never shows an add cell or delete buttons.
   */
  public ImageRecyclerAdapter(boolean previewEnabled, Context context, List<String> imagePaths) {
    this.previewEnabled = previewEnabled;
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.imagePaths = imagePaths;
    this.hasAddButton = false;
    this.addListener = null;
  }

  @Override
  public int getItemCount() {
    if (hasAddButton) {
      // Adds one for the add cell. For example, 3 paths give 4 items.
      return imagePaths.size() + 1;
    }
    return imagePaths.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every row uses the same layout. The add cell differs only in what bindAddButton() sets.
    return new ViewHolder(inflater.inflate(R.layout.rcv_item_image_list, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ViewHolder viewHolder = (ViewHolder) holder;
    if (hasAddButton) {
      if (position == 0) {
        viewHolder.bindAddButton(position);
      } else {
        // Shifts past the add cell. For example, position 2 shows path index 1.
        viewHolder.bindImage(position - 1);
      }
    } else {
      viewHolder.bindImage(position);
    }
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imv_image)
    ImageView imvImage;

    @BindView(R.id.imv_delete_image)
    ImageView imvDeleteImage;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public void bindImage(final int position) {
      Glide.with(context)
         .load((Object) imagePaths.get(position))
         .apply(new RequestOptions().error(R.mipmap.icon_default_img).placeholder(R.mipmap.icon_default_img))
         .into(imvImage);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The position is captured when the row is bound, so it stays correct only until the
          // list changes.
          PictureShowActivity.startAtIndexWithDraw(context, imagePaths, position,previewEnabled);
        }
      });
      if (hasAddButton) {
        imvDeleteImage.setVisibility(View.VISIBLE);
        imvDeleteImage.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Removes by the captured index. notifyDataSetChanged() then rebinds every row, which
            // refreshes the indices captured by the other rows' click listeners.
            imagePaths.remove(position);
            notifyDataSetChanged();
          }
        });
      }
    }

    public void bindAddButton(int position) {
      imvImage.setImageResource(R.drawable.icon_add_image);
      // Rows are recycled, so a holder that last showed an image must have its delete button
      // hidden and its handler cleared here.
      imvDeleteImage.setVisibility(View.GONE);
      imvDeleteImage.setOnClickListener(null);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // A null listener makes the add cell do nothing when tapped.
          if (addListener != null) addListener.onAddImageClick();
        }
      });
    }
  }

  public interface OnAddImageListener {
    void onAddImageClick();
  }
}
