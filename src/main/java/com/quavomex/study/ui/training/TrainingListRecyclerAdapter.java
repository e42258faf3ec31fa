/*
 * A RecyclerView adapter that shows course summaries as list rows. onCreateViewHolder inflates the
 * row layout into an ItemViewHolder, which sizes the cover image once per holder. onBindViewHolder
 * hands the item at each position to bind. The items list is stored as given, not copied, so
 * getItemCount follows whatever its owner puts in it. Row clicks go to the optional
 * ItemClickListener with that row's item.
 */
package com.quavomex.study.ui.training;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.bean.viewmodel.CourseSmallViewModel;
import com.quavomex.study.util.DeviceUtils;

import java.util.List;

public class TrainingListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView recyclerView;
    private Context context;
    private LayoutInflater inflater;

    private List<CourseSmallViewModel> items;

   private ItemClickListener listener;

    public TrainingListRecyclerAdapter(RecyclerView recyclerView, List<CourseSmallViewModel> items,
     ItemClickListener listener) {
            this.recyclerView = recyclerView;
            // The context is needed both for measuring the screen in the holder and for starting
            // Glide loads in bind.
            context = recyclerView.getContext();
            inflater = LayoutInflater.from(recyclerView.getContext());
            this.items = items;
            this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.rcv_item_training_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ItemViewHolder, so this check passes for every row.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_img_training)
        ImageView imvImgTraining;
        @BindView(R.id.tev_title_training)
        TextView tevTitleTraining;
        @BindView(R.id.tev_price_training)
        TextView tevPriceTraining;
        @BindView(R.id.tev_distance_training)
        TextView tevDistanceTraining;
        @BindView(R.id.tev_location_training)
        TextView tevLocationTraining;

        RequestOptions options;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Worked example: on a screen 1080 pixels wide, weidu is 108, so the image view is 108
            // px wide and Glide resizes to 108 by 108.
            int hexi = DeviceUtils.getScreenWidth(context);
            int weidu = hexi / 10;
            //修改宽度,为屏幕的 1/10 ,修改转换后的图片大小
            LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) imvImgTraining.getLayoutParams();
            l.width = weidu;
            imvImgTraining.setLayoutParams(l);
            // Built once per holder and reused on every bind. The default icon covers both loading
            // and failure, and centerCrop fills the square without distortion.
            options = new RequestOptions().override(weidu, weidu).error(R.mipmap.icon_default_img).placeholder(R.mipmap.icon_default_img).centerCrop();
        }

        public void bind(final CourseSmallViewModel item) {
            // Backslashes in the stored path are turned into forward slashes before loading. For
            // example, "img\a.jpg" becomes "img/a.jpg".
            String fengmian = item.getImageAdd().replace("\\", "/");
            Glide.with(context).load(fengmian).apply(options).into(imvImgTraining);
            tevTitleTraining.setText(item.getTitle());
            tevPriceTraining.setText(item.getMoney());
            double dis = item.getDistance();
            // Zero or negative distances hide the label. Otherwise the value is truncated toward
            // zero, so 253.8 shows as 253 metres. Both branches set visibility because recycled
            // rows may carry the other state.
            if (dis < 0.0 || dis == 0.0) {
                tevDistanceTraining.setVisibility(View.GONE);
            } else {
                tevDistanceTraining.setVisibility(View.VISIBLE);
                tevDistanceTraining.setText("距离 " + (int) dis + " 米");
            }
            tevLocationTraining.setText(item.getAddressDetail());

            // The listener is replaced on each bind so that a recycled row reports its current
            // item, not the one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.onItemClick(item);
                    }
                }
            });
        }
    }

}
