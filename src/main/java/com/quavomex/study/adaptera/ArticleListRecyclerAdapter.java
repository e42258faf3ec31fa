/*
 * Shows a list of articles in a RecyclerView, each row inflated from one layout and filled by its
 * ViewHolder. The holder picks a video, three-image, one-image or text-only look from the
 * article's thumbnail path and image list, loads the avatar and pictures with Glide, and opens the
 * article or the author's profile on tap. The list is used as passed in, so the adapter reflects
 * changes to it once RecyclerView is notified of them.
 */
package com.quavomex.study.adaptera;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavomex.study.R;
import com.quavomex.study.bean.viewmodel.ArticleExternaViewModel;
import com.quavomex.study.ui.article.ArticleShowActivity;
import com.quavomex.study.ui.user.UserShowActivity;
import com.quavomex.study.util.DeviceUtils;

import java.util.List;

public class ArticleListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly.
     */
    private List<ArticleExternaViewModel> articles;
    private int viewType;
    private Context context;


    public ArticleListRecyclerAdapter(Context context, List<ArticleExternaViewModel> mData, int type) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.articles = mData;
        this.viewType = type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The same row layout is used whatever the view type; attachToRoot is false because
        // RecyclerView adds the view itself.
        View v = inflater.inflate(R.layout.rcv_item_article_list, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Only holders of this adapter's own type are bound; any other holder is left as it is.
        if (viewHolder instanceof ViewHolder) {
            ((ViewHolder)viewHolder).bind(this, articles.get(i), i);
        }
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }


    /**
     * Non-static inner class so bind can use the adapter's context and call loadImage.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_article_avatar)
        ImageView imvArticleAvatar;
        @BindView(R.id.tev_article_nick_name)
        TextView tevArticleNickName;
        @BindView(R.id.tev_article_create_at)
        TextView tevArticleCreateAt;
        @BindView(R.id.tev_article_title)
        TextView tevArticleTitle;
        @BindView(R.id.imv_article_img1)
        ImageView img1;
        @BindView(R.id.imv_article_video_start)
        ImageView video_start;
        @BindView(R.id.layout_article_img1)
        FrameLayout layoutImg1;
        @BindView(R.id.imv_article_img2)
        ImageView img2;
        @BindView(R.id.imv_article_img3)
        ImageView img3;
        @BindView(R.id.tev_article_context)
        TextView tevArticleContext;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields below from this row through the generated binding class.
            ButterKnife.bind(this, itemView);
        }


        public void bind(ArticleListRecyclerAdapter adapter, final ArticleExternaViewModel article, int position) {
            // 设置头像
            RequestOptions options = new RequestOptions()
                    .override(64, 64)
                    .placeholder(R.drawable.icon_default_avatar)
                    .error(R.drawable.icon_default_avatar)
                    .circleCrop();
            // The avatar is cropped to a 64 by 64 circle; the default avatar shows while loading
            // and when loading fails.
            Glide.with(context).load(article.getAvatar()).apply(options).into(imvArticleAvatar);

            // 设置用户名
            if (null != article.getRealName() && !article.getRealName().trim().isEmpty()) {
                // The real name is used only when it has non-whitespace text; otherwise the
                // nickname is shown instead.
                tevArticleNickName.setText(article.getRealName());
            } else {
                tevArticleNickName.setText(article.getNickName());
            }

            // 设置时间
            tevArticleCreateAt.setText(DeviceUtils.formatTimeAgo(article.getCreateAt()));

            // 设置标题
            tevArticleTitle.setText(article.getTitle().trim());

            // 判断图片
            boolean isVideo = false;
            // isEmpty and isBig depend only on the image list size, isVideo only on the thumbnail
            // path. For example, two images and no thumbnail give isEmpty false and isBig false,
            // so the one-image branch runs and only the first picture appears.
            boolean isEmpty = true;
            boolean isBig = false;
            if (null != article.getThubImagePath() && !article.getThubImagePath().trim().isEmpty()) {
                isVideo = true;
            }
            if (null == article.getImageList() || article.getImageList().size() < 1) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }
            if (null != article.getImageList() && article.getImageList().size() > 2) {
                isBig = true;
            }
            // A non-blank thumbnail path takes precedence over any image list.
            if (isVideo) { // 有视频
                // Every branch sets the visibility of all five views because a recycled holder
                // keeps whatever the previous article left.
                layoutImg1.setVisibility(View.VISIBLE);
                img1.setVisibility(View.VISIBLE);
                video_start.setVisibility(View.VISIBLE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                tevArticleContext.setVisibility(View.VISIBLE);
                loadImage(article.getThubImagePath(), img1);
                tevArticleContext.setText(article.getContent().trim());
            } else {
                // isBig implies a non-empty list, so this test is true exactly when at least one
                // image exists.
                if (!isEmpty || isBig) {
                    if (isBig) { // 有多图
                        layoutImg1.setVisibility(View.VISIBLE);
                        img1.setVisibility(View.VISIBLE);
                        video_start.setVisibility(View.GONE);
                        img2.setVisibility(View.VISIBLE);
                        img3.setVisibility(View.VISIBLE);
                        // With three or more images the text is hidden, and only the first three
                        // images are shown.
                        tevArticleContext.setVisibility(View.GONE);
                        loadImage(article.getImageList().get(0), img1);
                        loadImage(article.getImageList().get(1), img2);
                        loadImage(article.getImageList().get(2), img3);
                        tevArticleContext.setText(article.getContent().trim());
                    } else { // 一张图
                        layoutImg1.setVisibility(View.VISIBLE);
                        img1.setVisibility(View.VISIBLE);
                        video_start.setVisibility(View.GONE);
                        img2.setVisibility(View.GONE);
                        img3.setVisibility(View.GONE);
                        tevArticleContext.setVisibility(View.VISIBLE);
                        loadImage(article.getImageList().get(0), img1);
                        tevArticleContext.setText(article.getContent().trim());
                    }
                } else { // 没有图
                    layoutImg1.setVisibility(View.GONE);
                    img1.setVisibility(View.GONE);
                    video_start.setVisibility(View.GONE);
                    img2.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                    tevArticleContext.setVisibility(View.VISIBLE);
                    tevArticleContext.setText(article.getContent().trim());
                }
            }

            // Listeners are replaced on each bind so a recycled row opens the article it now
            // shows, not an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArticleShowActivity.start(context, article.getArticleId(), "");
                }
            });

            imvArticleAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserShowActivity.start(context, article.getUserId(), 0,0);
                }
            });
        }
    }

    // 加载图片
    private void loadImage(String url, ImageView imageView) {
        // Requests a third of the screen width by a quarter of it; on a 1080-pixel-wide screen
        // that is 360 by 270, centre-cropped.
        int w = DeviceUtils.getScreenWidth(context);
        RequestOptions options = new RequestOptions()
                .override(w / 3, w / 4)
                .placeholder(R.mipmap.icon_default_img)
                .error(R.mipmap.icon_default_img)
                .centerCrop();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

}
