/*
 * Binds the two views of one category grid cell to the holder's fields, and clears those fields
 * again on unbind.
 */
package com.quavomex.study.ui.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class BookMainActivity$ItemHolder_ViewBinding implements Unbinder {
  private BookMainActivity.ItemHolder target;

  @UiThread
  public BookMainActivity$ItemHolder_ViewBinding(BookMainActivity.ItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the cell layout or the view has
    // another type; the quoted field name goes into that error message.
    target.imageItemCategory = Utils.findRequiredViewAsType(source, R.id.image_item_category, "field 'imageItemCategory'", ImageView.class);
    target.titleItemCategory = Utils.findRequiredViewAsType(source, R.id.title_item_category, "field 'titleItemCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMainActivity.ItemHolder target = this.target;
    // The target is cleared first, so a second unbind throws here instead of silently clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageItemCategory = null;
    target.titleItemCategory = null;
  }
}
