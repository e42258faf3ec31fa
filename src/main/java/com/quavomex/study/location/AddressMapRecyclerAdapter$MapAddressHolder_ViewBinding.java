/*
 * Attaches a map address row's name text, address text and selection image to a MapAddressHolder
 * when constructed, throwing if any id is missing or has the wrong type. unbind() sets all three
 * back to null and can be called only once.
 */
package com.quavomex.study.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class AddressMapRecyclerAdapter$MapAddressHolder_ViewBinding implements Unbinder
{
  private AddressMapRecyclerAdapter.MapAddressHolder target;

  @UiThread
  public AddressMapRecyclerAdapter$MapAddressHolder_ViewBinding(AddressMapRecyclerAdapter.MapAddressHolder target, View source) {
    this.target = target;

    target.tevNameAddress = Utils.findRequiredViewAsType(source, R.id.tev_name_address, "field 'tevNameAddress'", TextView.class);
    target.tevAddressAddress = Utils.findRequiredViewAsType(source, R.id.tev_address_address, "field 'tevAddressAddress'", TextView.class);
    target.imvSelectAddress = Utils.findRequiredViewAsType(source, R.id.imv_select_address, "field 'imvSelectAddress'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressMapRecyclerAdapter.MapAddressHolder target = this.target;
    // A cleared target means unbind() has already run, so this second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tevNameAddress = null;
    target.tevAddressAddress = null;
    target.imvSelectAddress = null;
  }
}
