/*
 * Lists course bundles, one row each, with the bundle title, the summed original price of its
 * courses, the saving, a buy button and a horizontal list of its courses. Buy taps report the row
 * position to the listener set by setOnItemClickListener. Each bind gives the nested list a fresh
 * layout manager and an anonymous adapter over that bundle's details. Its rows use
 * CombinationDetailViewHolder to show cover, name, summary and price or a free label.
 */
package com.quavomex.study.ui.course.combination;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavomex.study.R;
import com.quavomex.study.bean.viewmodel.CombinationDetailViewModel;
import com.quavomex.study.bean.viewmodel.CombinationViewModel;
import com.quavomex.study.util.DeviceUtils;

import java.util.Iterator;
import java.util.List;

public class CombinationAdapter extends RecyclerView.Adapter {


    /**
     * Taps check the listener when they happen, so it can be set after binding; with none set,
     * taps are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;

    private List<CombinationViewModel> combinations;

    /**
     * Keeps the caller's list object, so later in-place changes show after notifyDataSetChanged,
     * as CombinationMainActivity does.
     */
    CombinationAdapter(List<CombinationViewModel> combinations) {
        this.combinations = combinations;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCombinationViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only makes CombinationViewHolder instances.
        bindCombinationViewHolder((CombinationViewHolder) holder, position);
    }

    @NonNull
    public CombinationViewHolder createCombinationViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.combination_special_recycle_item, parent, false);
        return new CombinationViewHolder(rootView);
    }

    public void bindCombinationViewHolder(@NonNull CombinationViewHolder holder, int position) {
        holder.bind(position, combinations.get(position));
    }

    @Override
    public int getItemCount() {
        return combinations.size();
    }

    /**
     * An inner class so the buy click can reach the adapter's current listener.
     */
    class CombinationViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RecyclerView detailList;
        private TextView savingView;
        private TextView originalPriceView;
        private TextView buyButton;

        CombinationViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            detailList = itemView.findViewById(R.id.rv_item);
            savingView = itemView.findViewById(R.id.tv_lessen);
            originalPriceView = itemView.findViewById(R.id.tv_price);
            buyButton = itemView.findViewById(R.id.tv_buy);
        }

        public void bind(final int position, final CombinationViewModel combination) {
            final CombinationViewModel combinationViewModel = combination;
            titleView.setText(combinationViewModel.getCombinationName());
            //各课程原价之和
            Iterator<CombinationDetailViewModel> iterator = combinationViewModel.getDetail().iterator();
            // Example: course prices 30, 50 and 0 give an original price of 80; with a bundle
            // price of 60 the row shows "立减20" and "原价 ￥80".
            int originalPrice = 0;
            while (iterator.hasNext()) {
                originalPrice = originalPrice + iterator.next().getCurriculuim().getPrice();
            }
            savingView.setText("立减" + (originalPrice - combinationViewModel.getPrice()));
            originalPriceView.setText("原价 ￥" + originalPrice);
            buyButton.setText("立即购买套装 ￥" + combinationViewModel.getPrice());
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is the one captured at bind time and indexes the list
                        // handed to the constructor.
                        listener.onItemClick(v, position);
                    }
                }
            });

            // Both the layout manager and the adapter are replaced on each bind, so a recycled row
            // drops the courses of its previous bundle.
            detailList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            detailList.setAdapter(new RecyclerView.Adapter() {
                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
                    bindDetailViewHolder((CombinationDetailViewHolder) holder, i);
                }

                @Override
                @NonNull
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                    return createDetailViewHolder(viewGroup, i);
                }

                @Override
                public int getItemCount() {
                    // Read from the bundle on each call, so the count follows that bundle's detail
                    // list.
                    return combinationViewModel.getDetail().size();
                }

                @NonNull
                public CombinationDetailViewHolder createDetailViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View rootView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.combination_recycle_item, parent, false);
                    // The parent's context is passed on for Glide loads and colour lookups.
                    return new CombinationDetailViewHolder(parent.getContext(), rootView);
                }

                public void bindDetailViewHolder(@NonNull CombinationDetailViewHolder holder, int position) {
                    holder.bind(combinationViewModel.getDetail().get(position), position);
                }
            });
        }
    }

    class CombinationDetailViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private TextView titleView;
        private TextView summaryView;
        private TextView priceView;
        private Context context;
        private RequestOptions options;
        private ColorStateList defaultPriceColors;

        CombinationDetailViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            coverImage = itemView.findViewById(R.id.iv_image);
            titleView = itemView.findViewById(R.id.tv_title);
            summaryView = itemView.findViewById(R.id.tv_content);
            priceView = itemView.findViewById(R.id.tv_price);
            // Holds the layout's own price colours so a paid course can restore them after a
            // recycled free row switched to status_1.
            defaultPriceColors = priceView.getTextColors();

            //预加载图片尺寸
            int imageWidth = DeviceUtils.getScreenWidth(context) / 5;
            // Example: on a 1080 px wide screen the image is requested at 216 by 144 px.
            int imageHeight = DeviceUtils.getScreenWidth(context) * 2 / 15;
            // Built once per holder and reused on every bind; the crop is applied before the 16 px
            // corner rounding.
            options = new RequestOptions().override(imageWidth, imageHeight)
                    .error(R.mipmap.icon_default_img).placeholder(R.mipmap.icon_default_img)
                    .transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(16)});
        }

        public void bind(final CombinationDetailViewModel detailViewModel, final int position) {

            // The URL is a fixed host prefix followed by the course's image path.
            Glide.with(context)
                    .load("http://www.images.example/" + detailViewModel.getCurriculuim().getImage())
                    .apply(options)
                    .into(coverImage);

            titleView.setText(detailViewModel.getCurriculuim().getName());
            summaryView.setText(detailViewModel.getCurriculuim().getSummary());
            // A price of 0 shows "免费" in the status_1 colour; a price of 99 shows "￥99元" in the
            // default colours.
            if (detailViewModel.getCurriculuim().getPrice() == 0) {
                priceView.setTextColor(context.getResources().getColor(R.color.status_1));
                priceView.setText("免费");
            } else {
                priceView.setTextColor(defaultPriceColors);
                priceView.setText("￥" + detailViewModel.getCurriculuim().getPrice() + "元");
            }
        }
    }

    /**
     * The position is the bundle's row position at the time that row was bound.
     */
    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
