/*
 * Shows two three-column image grids: the images of the first local media folder, and the homework
 * images carried by the intent's model. MediaLoader loads the folders in the background, and its
 * callback stores them and then shows the first folder on the UI thread. Clicking an image of
 * either grid shows a toast. A submit action is added to the options menu.
 */
package com.quavomex.study.study.homework;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavomex.study.R;
import com.quavomex.study.study.homework.fragment.ImageGridAdapter;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.MediaFolder;
import com.quavomex.study.bean.MediaImage;
import com.quavomex.study.bean.viewmodel.DoHomeWorkInfoSimpleViewModel;
import com.quavomex.study.callback.IndexedCallback;
import com.quavomex.study.util.MediaLoader;

import java.util.ArrayList;

/**
 * 补充作业图片，从本地或者作业中选择图片。
 */
public class HomeworkReplyImageSelectAct extends BaseActivity {

    private DoHomeWorkInfoSimpleViewModel infoModel;
    private ArrayList<MediaFolder> folders;

    private TextView folderSizeView, folderNameView, imageLabel;
    private RecyclerView localImageList, homeworkImageList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        folderSizeView = (TextView) findViewById(R.id.tevSelectDicSize);
        folderNameView = (TextView) findViewById(R.id.tevSelectDic);
        localImageList = (RecyclerView) findViewById(R.id.rcvLocalImage);
        homeworkImageList = (RecyclerView) findViewById(R.id.rcvHomeworkImage);
        imageLabel = (TextView) findViewById(R.id.tevHomeworkImage);

        // The callback only stores the folders and moves the view work to the UI thread with
        // runOnUiThread, so the thread it arrives on does not matter.
        MediaLoader.loadImages(this, new MediaLoader.FoldersCallback() {
            @Override
            public void onFoldersLoaded(ArrayList<MediaFolder> mediaFolders) {
                folders = mediaFolders;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no folders at all, the local grid is left without an adapter and
                        // shows nothing.
                        if (folders != null && !folders.isEmpty())
                            showFolder(folders.get(0));
                    }
                });
            }
        });

        // The "model" extra is required. A null or empty image list hides the homework label and
        // grid.
        infoModel = getIntent().getParcelableExtra("model");
        if (infoModel.getImgList() == null || infoModel.getImgList().size() == 0) {
            imageLabel.setVisibility(View.GONE);
            homeworkImageList.setVisibility(View.GONE);
        } else {
            homeworkImageList.setLayoutManager(new GridLayoutManager(this, 3));
            ImageGridAdapter imageGridAdapter = new ImageGridAdapter(this, infoModel.getImgList());
            imageGridAdapter.setOnItemClickListener(new IndexedCallback<String>() {
                @Override
                public void onItemAt(String item, int position) {
                    Toast.makeText(HomeworkReplyImageSelectAct.this, "编辑这个图片", Toast.LENGTH_SHORT).show();
                }
            });
            homeworkImageList.setAdapter(imageGridAdapter);
        }

        // Only the layout manager is set here; the adapter arrives later, from showFolder.
        localImageList.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * Shows the folder name and image count. The adapter reads folder.getImages() on every call,
     * so its count and items always come from that same list.
     */
    private void showFolder(final MediaFolder folder) {
        folderNameView.setText(folder.getName());
        folderSizeView.setText(String.valueOf(folder.getImages().size()));
        localImageList.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ImageGridHolder(getLayoutInflater().inflate(R.layout.rcv_item_image_grid, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ImageGridHolder) holder).bindImage(folder.getImages().get(position), position);
            }

            @Override
            public int getItemCount() {
                return folder.getImages().size();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The single item reuses the id wallet_main_action and is always shown in the action bar.
        menu.add(Menu.NONE, R.id.wallet_main_action, Menu.NONE, "提交")
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    private class ImageGridHolder extends RecyclerView.ViewHolder {
        private ImageView imageView, deleteView;

        ImageGridHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imvImage);
            deleteView = (ImageView) itemView.findViewById(R.id.imvDeleteImage);
        }

        private void bindImage(MediaImage image, int position) {
            Glide.with(HomeworkReplyImageSelectAct.this).load(image.getPath())
                    .apply(new RequestOptions().error(R.mipmap.icon_default_img).placeholder(R.mipmap.icon_default_img).centerCrop())
                    .into(imageView);
            // The delete icon is hidden, because these are local images to choose from.
            deleteView.setVisibility(View.GONE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(HomeworkReplyImageSelectAct.this, "选择这个图片", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * onCreate calls findViewById right after super.onCreate, so this layout must already be set
     * by then.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.homework_reply_image_select_act;
    }

    @Override
    protected String getTitleText() {
        return "选择图片";
    }
}
