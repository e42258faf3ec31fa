/*
 * Feeds a RecyclerView with a list of article summaries, one rcv_item_article_list row per entry.
 * onCreateViewHolder inflates a row, and the ViewHolder binds its child views. onBindViewHolder
 * passes the article at that position to ViewHolder.bind. bind fills in the avatar, name, time and
 * title, then picks one of four styles (video thumbnail, three images, one image, text only) by
 * setting visibilities. It also sets click listeners that open the article or the author's
 * profile. The adapter keeps the caller's list by reference, so changes to that list need an
 * adapter notification.
 */
package com.quavomex.study.ui.article.adapter;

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
import com.quavomex.study.util.DeviceUtils;
import com.quavomex.study.helper.RoundBitmapTransformation;
import com.quavomex.study.ui.article.ArticleShowActivity;
import com.quavomex.study.ui.user.UserShowActivity;

import java.util.List;

/**
 * 文章列表适配器
 */
public class MyselfArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide requests, for the screen width and for starting activities; the inflater is
     * derived from it once in the constructor.
     */
    private Context context;
    private LayoutInflater inflater;

    /**
     * The caller's list, held by reference; getItemCount reads its size directly, so it must not
     * be null.
     */
    private List<ArticleExternaViewModel> articles;

    public MyselfArticleAdapter(Context context, List<ArticleExternaViewModel> articles) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.articles = articles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout params.
        return new MyselfArticleAdapter.ViewHolder(inflater.inflate(R.layout.rcv_item_article_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one view type exists, so every holder made by onCreateViewHolder passes this check.
        if (holder instanceof MyselfArticleAdapter.ViewHolder) {
            ((MyselfArticleAdapter.ViewHolder) holder).bind(articles.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * 加载文章图片，尺寸按屏幕宽度计算
     */
    private void loadImage(String url, ImageView target) {
        // The request size comes from the screen width. For example, a 1080-pixel-wide screen
        // gives a 360 x 270 request with a center crop. The default image shows while the image
        // loads and also replaces it if the load fails.
        int width = DeviceUtils.getScreenWidth(context);
        RequestOptions options = new RequestOptions().override(width / 3, width / 4)
                .placeholder(R.mipmap.icon_default_img).error(R.mipmap.icon_default_img).centerCrop();
        Glide.with(context).load(url).apply(options).into(target);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife.bind in the constructor fills these fields through the matching _ViewBinding
         * class, which writes them directly, so they must not be private.
         */
        @BindView(R.id.imv_article_avatar)
        ImageView imvArticleAvatar;    //头像
        @BindView(R.id.tev_article_nick_name)
        TextView tevArticleNickName;   //昵称
        @BindView(R.id.tev_article_create_at)
        TextView tevArticleCreateAt;   //文章时间
        @BindView(R.id.tev_article_title)
        TextView tevArticleTitle;      //标题
        @BindView(R.id.imv_article_img1)
        ImageView img1;                //文章第一张图片
        @BindView(R.id.imv_article_video_start)
        ImageView video_start;         //视频开始键
        @BindView(R.id.layout_article_img1)
        FrameLayout layoutImg1;        //第一幅图层
        @BindView(R.id.imv_article_img2)
        ImageView img2;                //文章第二张图片
        @BindView(R.id.imv_article_img3)
        ImageView img3;                //文章第三张图片
        @BindView(R.id.tev_article_context)
        TextView tevArticleContext;    //文章内容

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        //绑定设置（有四种样式：视频、一张图片、三张图片、无图片）
        public void bind(final ArticleExternaViewModel article, int i) {
            //头像
            Glide.with(context).load(article.getAvatar())
                    .apply(new RequestOptions()
                            .override(100, 100)
                            .centerCrop()
                            .placeholder(R.drawable.icon_default_avatar)
                            .error(R.drawable.icon_default_avatar)
                            .transform(new RoundBitmapTransformation(context)))
                    .into(imvArticleAvatar);

            //用户昵称
            if (article.getRealName() != null && !article.getRealName().trim().isEmpty()) {
                // The real name is used when it has non-blank text; otherwise the nickname is
                // shown as it is.
                tevArticleNickName.setText(article.getRealName());
            } else {
                tevArticleNickName.setText(article.getNickName());
            }

            //日志时间
            tevArticleCreateAt.setText(DeviceUtils.formatTimeAgo(article.getCreateAt()));
            //日志标题
            tevArticleTitle.setText(article.getTitle().trim());


            //判断是否有图片
            boolean image = article.getImageList() == null ? true : article.getImageList().size() < 1;
            //判断是否有三图片
            boolean moreThreeImage = article.getImageList() == null ? false : article.getImageList().size() > 2;

            //判断是否有视频图片
            boolean video = article.getThubImagePath() == null ? false : !article.getThubImagePath().trim().isEmpty();
            // The branch order sets the priority. A non-blank thumbnail path gives the video style
            // even when images exist; otherwise three or more images give the three-image style,
            // at least one image gives the one-image style, and anything else is text only. For
            // example, no thumbnail and a list of two images gives the one-image style, showing
            // only the first image.
            if (video) {
                // Each branch sets the visibility of all six views because RecyclerView reuses
                // holders; leaving one out would keep the state of the previously bound article.
                layoutImg1.setVisibility(View.VISIBLE);
                img1.setVisibility(View.VISIBLE);
                video_start.setVisibility(View.VISIBLE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                tevArticleContext.setVisibility(View.VISIBLE);

                // The thumbnail goes into img1, and the play icon is shown over it in the same
                // frame.
                loadImage(article.getThubImagePath(), img1);
                tevArticleContext.setText(article.getContent().trim());
            }//有图片
            else if (!image || moreThreeImage) {
                // Only the first three entries are shown, even when the list is longer.
                if (moreThreeImage) {
                    layoutImg1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    video_start.setVisibility(View.GONE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    tevArticleContext.setVisibility(View.GONE);

                    loadImage(article.getImageList().get(0), img1);
                    loadImage(article.getImageList().get(1), img2);
                    loadImage(article.getImageList().get(2), img3);
                    tevArticleContext.setText(article.getContent().trim());
                } else {
                    layoutImg1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    video_start.setVisibility(View.GONE);
                    img2.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                    tevArticleContext.setVisibility(View.VISIBLE);

                    loadImage(article.getImageList().get(0), img1);
                    tevArticleContext.setText(article.getContent().trim());
                }
            }//无图片
            else {
                // Reached when there is no thumbnail and the image list is null or empty.
                layoutImg1.setVisibility(View.GONE);
                img1.setVisibility(View.GONE);
                video_start.setVisibility(View.GONE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                tevArticleContext.setVisibility(View.VISIBLE);
                tevArticleContext.setText(article.getContent().trim());
            }

            // The listeners are replaced on every bind, so a reused row opens the article captured
            // in this call, not an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArticleShowActivity.start(context, article.getArticleId(), "");
                }
            });

            imvArticleAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar has its own listener, so it consumes the tap and opens the
                    // author's profile instead of the article.
                    UserShowActivity.start(context, article.getUserId(), 0, 0);
                }
            });
        }
    }
}
