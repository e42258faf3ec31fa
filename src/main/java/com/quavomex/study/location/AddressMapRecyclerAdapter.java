/*
 * Displays reverse-geocoded points in a list with one selected row. It holds the caller's list by
 * reference, so the owner refills it and calls notifyDataSetChanged, and it reads back
 * selectedPosition when confirming. A row tap moves the selection: the old row's image is
 * unchecked directly if its holder is on screen, or that row is rebound otherwise, and then the
 * tapped row is checked.
 */
package com.quavomex.study.location;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.quavomex.study.R;

import java.util.List;

public class AddressMapRecyclerAdapter extends RecyclerView.Adapter
{

  private RecyclerView recyclerView;
  private Context context;
  private LayoutInflater inflater;
  private List<PoiInfo> addresses;
  /**
   * This starts at 0, so the first row shows as selected before any tap; setSelectedPosition
   * stores any value without a bounds check.
   */
  private int selectedPosition;

  public AddressMapRecyclerAdapter(RecyclerView recyclerView, Context context, List<PoiInfo> addresses) {
    this.recyclerView = recyclerView;
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.addresses = addresses;
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    int layoutId = R.layout.rcv_item_map_address_list;
    return new MapAddressHolder(inflater.inflate(layoutId, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    PoiInfo address = this.addresses.get(position);
    ((MapAddressHolder) holder).bind(address, position);
  }

  @Override
  public int getItemCount() {
    return this.addresses.size();
  }

  class MapAddressHolder extends RecyclerView.ViewHolder
  {

    @BindView(R.id.tev_name_address) TextView tevNameAddress;
    @BindView(R.id.tev_address_address) TextView tevAddressAddress;
    @BindView(R.id.imv_select_address) ImageView imvSelectAddress;

    public MapAddressHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(PoiInfo address, final int position) {
      this.tevNameAddress.setText(address.name);
      this.tevAddressAddress.setText(address.address);
      // Every bind sets the check state from selectedPosition, so a recycled row cannot keep a
      // stale check mark.
      this.imvSelectAddress.setSelected(AddressMapRecyclerAdapter.this.selectedPosition == position);
      this.itemView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v) {
          MapAddressHolder holder = (MapAddressHolder) AddressMapRecyclerAdapter.this.recyclerView.findViewHolderForLayoutPosition(AddressMapRecyclerAdapter.this.selectedPosition);
          if (holder != null) {
            holder.imvSelectAddress.setSelected(false);
          }
          else {
            // An old row that is off screen has no holder to change, so it is marked changed and
            // comes back unchecked when it rebinds.
            AddressMapRecyclerAdapter.this.recyclerView.getAdapter().notifyItemChanged(AddressMapRecyclerAdapter.this.selectedPosition);
          }
          AddressMapRecyclerAdapter.this.selectedPosition = position;
          MapAddressHolder.this.imvSelectAddress.setSelected(true);
        }
      });
    }
  }
}
