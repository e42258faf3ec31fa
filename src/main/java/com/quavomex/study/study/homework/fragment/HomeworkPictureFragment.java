/*
 * Lets a student collect photos and hand them in. The add cell of a delete-enabled
 * ImageGridAdapter opens CameraRecorderActivity, and onActivityResult appends the returned path to
 * imagePaths. The post text then passes that same list to the host HomeworkStudentTodoActivity's
 * handIn. imagePaths is shared by reference with the adapter, so its delete icons shrink the list
 * that is handed in.
 */
package com.quavomex.study.study.homework.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.viewmodel.HomeworkViewModel;
import com.quavomex.study.callback.IndexedCallback;
import com.quavomex.study.study.homework.HomeworkStudentTodoActivity;
import com.quavomex.study.ui.media.CameraRecorderActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeworkPictureFragment extends BaseFragment {

    public static HomeworkPictureFragment newInstance(HomeworkViewModel model) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("model", model);
        HomeworkPictureFragment fragment = new HomeworkPictureFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private HomeworkViewModel model;

    private TextView postText;
    private RecyclerView pictureList;

    private ImageGridAdapter imageAdapter;
    private List<String> imagePaths = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.homework_todo_picture_frm;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        postText = view.findViewById(R.id.tevPostPicture);
        pictureList = view.findViewById(R.id.rcvAddPicture);

        model = getArguments().getParcelable("model");

        // The field outlives the view, so a second onCreateView on the same fragment starts from
        // an empty list rather than showing the old paths.
        imagePaths.clear();
        pictureList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // true turns on the delete icons and the trailing add cell.
        imageAdapter = new ImageGridAdapter(getActivity(), imagePaths, true);
        imageAdapter.setOnItemClickListener(new IndexedCallback<String>() {
            @Override
            public void onItemAt(String item, int position) {

            }
        });
        imageAdapter.setOnDeleteListener(new IndexedCallback<String>() {
            @Override
            public void onItemAt(String item, int position) {

            }
        });
        imageAdapter.setOnAddListener(new IndexedCallback<String>() {
            @Override
            public void onItemAt(String item, int position) {
                Intent intent = new Intent(getActivity(), CameraRecorderActivity.class);
                intent.putExtra("CameraRecorderActivity.Extra.FLAG", 2);
                // 1723 is the request code that onActivityResult checks before it accepts a path.
                startActivityForResult(intent, 1723);
            }
        });
        pictureList.setAdapter(imageAdapter);
        // The host activity must be a HomeworkStudentTodoActivity, or the cast throws
        // ClassCastException on tap.
        postText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeworkStudentTodoActivity) getActivity()).handIn(imagePaths);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or another request code leaves the list unchanged. On success one
        // path is appended, so 2 pictures plus the add cell become 3 pictures plus the add cell.
        if (requestCode == 1723 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("CameraRecorderActivity.Extra.PATH");
            imagePaths.add(result);
            // The full rebind moves the add cell to the new end of the grid.
            imageAdapter.notifyDataSetChanged();
        }
    }
}
