/*
 * Turns a list of finance records into rows showing a name, a timestamp and a signed amount. The
 * list is kept by reference, so its owner changes it in place and then notifies the adapter. Each
 * bind reads the record at its position and paints the row, with a minus sign and the view's
 * original color when the record's payer id equals the stored user's id, and a plus sign in
 * right_color otherwise.
 */
package com.quavomex.study.ui.wallet;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.FinanceViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InventoryListAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's own list object; getItemCount and onBindViewHolder read it live, so it must not
     * change without a notify call.
     */
    private List<FinanceViewModel> items;
    private ItemClickListener itemCallback;

    public InventoryListAdapter(Context context, List items, ItemClickListener itemCallback) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.itemCallback = itemCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ItemViewHolder(inflater.inflate(R.layout.rcv_item_inventory_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tev_name)
        TextView tevName;
        @BindView(R.id.tev_time)
        TextView tevTime;
        @BindView(R.id.tev_pic)
        TextView tevPic;
        ColorStateList defaultPicColors;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captured once, right after binding and before any bind can recolor the view, so a
            // recycled row can get its original colors back.
            defaultPicColors = tevPic.getTextColors();
        }

        public void bind(FinanceViewModel item) {
            tevName.setText(item.getPayTargetTitle());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // creatAt is read as seconds; 28800 seconds (eight hours) are subtracted before
            // scaling to milliseconds, so a value of 28800 formats as the epoch in the device's
            // default time zone.
            tevTime.setText(sdf.format(new Date((item.getCreatAt() - 8 * 60 * 60) * 1000L)));
            // The stored user is fetched again on every bind to decide the sign of this row.
            UserBean user = UserBean.getObject(UserBean.class);
            if (item.getPayCustomerId() == user.getUserId()) {
                // 复用的条目需恢复默认颜色，避免沿用收入的颜色
                tevPic.setTextColor(defaultPicColors);
                tevPic.setText("- " + item.getTotalPrice());
            } else {
                tevPic.setTextColor(ContextCompat.getColor(context, R.color.right_color));
                tevPic.setText("+ " + item.getTotalPrice());
            }
        }
    }
}
