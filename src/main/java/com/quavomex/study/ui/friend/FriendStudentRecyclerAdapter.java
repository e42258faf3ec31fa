/*
 * Adapter for a teacher's student groups. Each row shows a group's name and, once its own request
 * returns, its member count and a collapsible nested list of students. Tapping a row toggles that
 * nested list. A long press offers to create, rename or delete a group, and the more button on a
 * student opens a dialog that moves the student to another group. The adapter keeps the caller's
 * groups list without copying it, edits it in place after create, rename and delete succeed, and
 * then calls notifyDataSetChanged. Each server reply is applied only when its call reports
 * success.
 */
package com.quavomex.study.ui.friend;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.bean.viewmodel.STContactViewModel;
import com.quavomex.study.bean.viewmodel.StudentGroupViewModel;

import java.util.ArrayList;
import java.util.List;

public class FriendStudentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Caller's list, held by reference; the dialogs add, replace and remove entries in it
     * directly.
     */
    private List<StudentGroupViewModel> groups;
    private LayoutInflater inflater;

    public FriendStudentRecyclerAdapter(Context context, List<StudentGroupViewModel> groups) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the group layout; viewType is never read.
        return new UserGroupViewHolder(inflater.inflate(R.layout.rcv_item_student_group, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserGroupViewHolder viewHolder = (UserGroupViewHolder) holder;
        // Each bind starts a new member request for that group, so a row that scrolls back into
        // view fetches its students again.
        viewHolder.bind(position, groups.get(position));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Create or rename dialog. With isEdit true the edited entry is replaced by the server's copy;
     * with false the returned group is appended. On failure or an empty reply the list is left as
     * it is. group is changed before the request, whatever its outcome.
     */
    public void showEditGroupDialog(final boolean isEdit, final StudentGroupViewModel group) {
        View dialogView = inflater.inflate(R.layout.view_dialog_create_student_group, null);
        final EditText nameEdit = (EditText) dialogView.findViewById(R.id.edt_name);
        final CheckBox freeBox = (CheckBox) dialogView.findViewById(R.id.check_box_free);
        // The name field starts from the group's current name: the existing name for a rename, the
        // default label for a new group.
        nameEdit.setText(group.getName());
        // A renamed group's box starts from its isFree; a new group's starts unchecked. The box can
        // be toggled only when isFree is 1, and the saved value comes from isChecked either way.
        freeBox.setChecked(isEdit && group.getIsFree() == 1);
        freeBox.setClickable(group.getIsFree() == 1);
        // The positive button checks and sends the name. An empty or whitespace-only name only
        // shows a toast, and the dialog still closes because the button keeps its default dismiss
        // behavior.
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("编辑分组").setView(dialogView).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String input = nameEdit.getText().toString().trim();
                if (input.isEmpty()) {
                    Toast.makeText(context, "名称不得为空", Toast.LENGTH_SHORT).show();
                } else {
                    group.setName(input);
                    group.setIsFree(freeBox.isChecked() ? 1 : 0);
                    // The same create call serves both new and renamed groups, and the reply
                    // carries the group as the server stored it.
                    HttpClient.createStudentGroup(context, group, new ResponseCallback<StudentGroupViewModel>() {
                        @Override
                        public void onResult(Call call, boolean bSucceed, Response response, StudentGroupViewModel object) {
                            if (!bSucceed || object == null) {
                                return;
                            }
                            if (isEdit) {
                                // Replace the edited group with the one returned by the server
                                for (int i = 0; i < groups.size(); i++) {
                                    // Each index whose entry equals group gets the server copy at
                                    // the same position, so the row order stays the same.
                                    if (groups.get(i).equals(group)) {
                                        groups.remove(i);
                                        groups.add(i, object);
                                    }
                                }
                            } else {
                                groups.add(object);
                            }
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }).setNegativeButton("取消", null).create();
        // Asks for the soft keyboard only once the dialog is on screen, aimed at the name field.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(nameEdit, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        dialog.show();
        // With the prefilled name selected after show, typing replaces it in one go.
        nameEdit.selectAll();
    }

    private void showChangeGroupDialog(final StudentGroupViewModel group, final STContactViewModel contact) {
        // Lists every group name and preselects the group this student is shown under, matched by
        // id; index stays -1 when no id matches, which leaves no item checked.
        String[] items = new String[groups.size()];
        int index = -1;
        for (int i = 0; i < groups.size(); i++) {
            items[i] = groups.get(i).getName();
            if (group.getGroupId() == groups.get(i).getGroupId()) {
                index = i;
            }
        }
        new AlertDialog.Builder(context).setTitle("更换分组").setSingleChoiceItems(items, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                StringBuilder builder = new StringBuilder();
                // Picking an item posts an empty body to a path built from both ids; for example,
                // contact 12 moved to group 3 gives teacher/reset/12/3. Picking the current group
                // still sends the request.
                builder.append("teacher/reset/").append(contact.getContactId()).append("/").append(groups.get(which).getGroupId());
                HttpClient.postJsonPath(context, builder.toString(), "", new ResponseCallback<String>() {
                    @Override
                    public void onResult(Call call, boolean bSucceed, Response response, String object) {
                        // Success needs both the call flag and the literal text {"result":true} in
                        // the reply. Only notifyDataSetChanged runs, and no local list changes, so
                        // each rebound row fetches its members again.
                        if (bSucceed && object.contains("{\"result\":true}")) {
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, "更换失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).create().show();
    }

    private void showDeleteGroupDialog(final StudentGroupViewModel group) {
        new AlertDialog.Builder(context).setTitle("删除学生组").setMessage("确认删除“" + group.getName()+ "”组").setNegativeButton("取消", null).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The body is built by hand; for example, group 7 gives {"id":7}.
                String body = "{\"id\":" + group.getGroupId() + "}";
                HttpClient.postJsonPath(context, "teacher/group/delete", body, new ResponseCallback<String>() {
                    @Override
                    public void onResult(Call call, boolean bSucceed, Response response, String object) {
                        if (bSucceed && object.contains("{\"result\":true}")) {
                            // remove(Object) drops the first entry equal to group, and the group's
                            // row disappears after the notify.
                            groups.remove(group);
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).create().show();
    }

    /**
     * Holder for group rows and, inside the nested adapter, for student rows, which use the icon
     * for the avatar, the name label for the student name and the size label as a more button.
     */
    class UserGroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_expand)
        ImageView imvExpand;
        @BindView(R.id.tev_group_name)
        TextView tevGroupName;
        @BindView(R.id.tev_group_size)
        TextView tevGroupSize;
        @BindView(R.id.recycler_view_student)
        RecyclerView recyclerViewStudent;
        /** The group this row was last bound to. */
        private StudentGroupViewModel boundGroup;

        public UserGroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Records the bound group, requests teacher/mystudent?id=groupId, sets the name at once,
         * and installs new click and long-click listeners that replace the previous group's;
         * position is not read.
         */
        public void bind(int position, final StudentGroupViewModel group) {
            boundGroup = group;

            StringBuilder builder = new StringBuilder();
            builder.append("teacher/mystudent?id=").append(group.getGroupId());
            final ResponseCallback<ArrayList<STContactViewModel>> callback = new ResponseCallback<ArrayList<STContactViewModel>>() {
                @Override
                public void onResult(Call call, boolean bSucceed, Response response, final ArrayList<STContactViewModel> students) {
                    // On failure or a null list, or once the row has been bound to another group,
                    // the size label and the nested list are left unchanged.
                    if (bSucceed && students != null && boundGroup == group) {
                        tevGroupSize.setText(students.size() + " 人");
                        // Each successful reply installs a new layout manager and a new adapter
                        // built over this reply's students list.
                        recyclerViewStudent.setLayoutManager(new LinearLayoutManager(context));
                        // Student rows reuse the group item layout
                        RecyclerView.Adapter innerAdapter = new RecyclerView.Adapter() {
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                return new UserGroupViewHolder(inflater.inflate(R.layout.rcv_item_student_group, parent, false));
                            }

                            @Override
                            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                                UserGroupViewHolder holder1 = (UserGroupViewHolder) holder;
                                final STContactViewModel contact = students.get(position);
                                // Glide shows the default avatar both while the image loads and
                                // when it fails.
                                Glide.with(context).load(contact.getStudentAvatar()).apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.icon_default_avatar).placeholder(R.drawable.icon_default_avatar)).into(holder1.imvExpand);
                                holder1.tevGroupName.setTextColor(ContextCompat.getColor(context, R.color.gray66));
                                holder1.tevGroupName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                holder1.tevGroupName.setText(contact.getStudentName());
                                // A student row hides its own nested list and turns the size label
                                // into an empty more button that opens the move dialog for this
                                // student and its enclosing group.
                                holder1.recyclerViewStudent.setVisibility(View.GONE);
                                holder1.tevGroupSize.setText("");
                                holder1.tevGroupSize.setBackgroundResource(R.drawable.ic_more_horiz_black_24dp);
                                holder1.tevGroupSize.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showChangeGroupDialog(group, contact);
                                    }
                                });
                            }

                            @Override
                            public int getItemCount() {
                                return students.size();
                            }
                        };
                        recyclerViewStudent.setAdapter(innerAdapter);
                    }
                }
            };
            // The request goes out before the name is set, and the size label and nested list keep
            // their previous content until a reply for this group arrives.
            HttpClient.getApi(this, builder.toString(), callback);
            tevGroupName.setText(group.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expand state lives in the icon's selected flag, and the nested list's
                    // visibility follows it on every tap.
                    imvExpand.setSelected(!imvExpand.isSelected());
                    recyclerViewStudent.setVisibility(imvExpand.isSelected() ? View.VISIBLE : View.GONE);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String[] items;
                    // The default group (id 0) can't be renamed or deleted
                    if (group.getGroupId() == 0) {
                        items = new String[]{"新建分组"};
                    } else {
                        items = new String[]{"新建分组", "重命名", "删除分组"};
                    }
                    new AlertDialog.Builder(context).setTitle("分组设置").setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // which indexes the items array: 0 creates, 1 renames and 2 deletes.
                            // The default group's menu has only index 0, so it can only create.
                            if (which == 0) {
                                // A new group goes to the dialog in create mode, so its free box
                                // starts unchecked and the server reply is appended.
                                showEditGroupDialog(false, new StudentGroupViewModel("新建分组", 1));
                            }
                            if (which == 1) {
                                showEditGroupDialog(true, group);
                            }
                            if (which == 2) {
                                showDeleteGroupDialog(group);
                            }
                        }
                    }).setNegativeButton("取消", null).create().show();
                    // Returning false marks the long press as not consumed.
                    return false;
                }
            });
        }
    }
}
