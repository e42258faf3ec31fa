/*
 * Adapts the list of examination summaries to rows, each showing an avatar, title, author name and
 * creation date. The list is held by reference, not copied. The owner adds and clears items and
 * calls notifyDataSetChanged, and getItemCount and binding always read the current contents.
 * Tapping a row passes that row's item to the click listener given in the constructor.
 */
package com.quavomex.study.ui.examination;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.bean.viewmodel.ExaminationListInfoViewModel;
import com.quavomex.study.net.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ExaminationListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ExaminationListInfoViewModel> items;
    private RecyclerView recyclerView;
    private Context context;
    private ItemClickListener itemClickListener;

    public ExaminationListRecyclerAdapter(List<ExaminationListInfoViewModel> items,
                                          ItemClickListener itemClickListener) {
        // The caller keeps ownership of this list; changes made to it show only after a notify
        // call.
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ItemViewHolder(inflater.inflate(R.layout.rcv_item_examination_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created here is an ItemViewHolder, so the check always passes for this
        // adapter.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_avatar_ex)
        ImageView imvAvatarEx;
        @BindView(R.id.tev_nick_name_ex)
        TextView tevNickNameEx;
        @BindView(R.id.tev_create_at_ex)
        TextView tevCreateAtEx;
        @BindView(R.id.imv_setting_ex)
        ImageView imvSettingEx;
        @BindView(R.id.tev_title_ex)
        TextView tevTitleEx;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final ExaminationListInfoViewModel item) {

            // The avatar URL goes to ImageLoader, which fills the view.
            ImageLoader.load(item.getUserAvatar(), imvAvatarEx);
            tevTitleEx.setText(item.getTitle());
            tevNickNameEx.setText(item.getUserName());
            // 创建时间减去 8 小时的时区偏移后再格式化
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // createAt is in seconds. It is shifted back 28800 seconds, then multiplied into
            // milliseconds. Example: 86400 gives (86400 − 28800) × 1000 = 57600000 ms, which is
            // then formatted as yyyy-MM-dd in the device's time zone.
            Date date = new Date((item.getCreateAt()-28800L)*1000L);
            String createAt = simpleDateFormat.format(date);
            tevCreateAtEx.setText(createAt);

            // Set again on every bind, so a recycled holder reports the item it was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null listener makes taps do nothing.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }

                }
            });
        }
    }
}
