/*
 * Shows a bottom popup answer sheet: a six-column grid with one numbered cell per entry in the
 * answers list, where each cell's background reflects that entry's state. Tapping a cell moves the
 * ViewPager to that page and closes the popup. Each constructor sets the fields, builds the views
 * in initViews, then configures the window. togglePopup refreshes the grid, dims the activity
 * window and shows the popup, and the dismiss listener restores full opacity. Cells are colored by
 * whether the answer is non-blank, or, when a topics list is given, by comparing it with the
 * topic's answer.
 */
package com.quavomex.study.ui.examination;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavomex.study.R;
import com.quavomex.study.bean.viewmodel.HomeWorkTopicViewModel;
import com.quavomex.study.bean.viewmodel.TopicViewModel;
import com.quavomex.study.util.DeviceUtils;

import java.util.List;

public class AnswerSheetPopup extends PopupWindow {
    /**
     * Indexed in parallel with normalBackgrounds: index 0 for a matching answer, 1 for a
     * non-matching one, 2 for question types above 3. The selected variant is used for the cell at
     * currentPosition.
     */
    private static final int[] selectedBackgrounds = {R.mipmap.tk1_a, R.mipmap.tk2_a, R.mipmap.tk3_a};
    private static final int[] normalBackgrounds = {R.mipmap.tk1_b, R.mipmap.tk2_b, R.mipmap.tk3_b};

    private View contentView;
    private Activity activity;
    private LayoutInflater inflater;
    private ViewPager viewPager;
    private List<String> answers;
    /**
     * Raw list whose elements may be TopicViewModel or HomeWorkTopicViewModel. When non-null it
     * must hold at least as many elements as answers, since the adapter calls topics.get(position)
     * for every answer index.
     */
    private List topics;
    /**
     * Index of the page marked as current in the grid; it only affects cell backgrounds.
     */
    private int currentPosition;
    private RecyclerView recyclerView;
    private LinearLayout submitLayout;
    private TextView submitView;
    // true when the popup shows a submit button instead of the submit layout
    private boolean submitMode = false;

    /**
     * Rebinds every cell so the old current cell loses its highlight and the new one gains it.
     * recyclerView is assigned in initViews, so this only works once a constructor has returned.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public AnswerSheetPopup(Activity activity, ViewPager viewPager, List<String> answers) {
        this(activity, viewPager, answers, null);
    }

    /**
     * The popup takes half the screen height; with topics null, cells show only answered versus
     * unanswered.
     */
    public AnswerSheetPopup(Activity activity, ViewPager viewPager, List<String> answers, @Nullable List topics) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        this.viewPager = viewPager;
        this.answers = answers;
        this.topics = topics;
        // Inflated before initViews, which looks up its child views.
        contentView = LayoutInflater.from(activity).inflate(R.layout.view_examination_answer_sheet_pop, null);

        initViews();

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(DeviceUtils.getScreenHeight(activity) / 2);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        // Undoes the 0.7 dimming set by togglePopup, whether the popup closes by a cell tap, an
        // outside touch or togglePopup.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        update();
    }

    /**
     * submitMode must be set before initViews, because it decides whether the submit layout or the
     * submit button is visible. topics stays null here, so cells use updateBackground, and the
     * popup fills the parent height.
     */
    public AnswerSheetPopup(Activity activity, ViewPager viewPager, View.OnClickListener submitClickListener, List<String> answers) {
        submitMode = true;
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        this.viewPager = viewPager;
        this.answers = answers;
        contentView = LayoutInflater.from(activity).inflate(R.layout.view_examination_answer_sheet_pop, null);

        initViews();
        // submitView exists only after initViews has run.
        submitView.setOnClickListener(submitClickListener);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        update();
    }

    /**
     * Changes the alpha of the whole activity window; for example, 0.7 dims everything behind the
     * popup.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public void togglePopup() {
        if (!isShowing()) {
            // Rebinds all cells before showing, so answers changed since the last showing appear.
            recyclerView.getAdapter().notifyDataSetChanged();
            setWindowAlpha(0.7f);
            // Placed at the bottom of the window holding the ViewPager, raised by 36 dp converted
            // to pixels for the device density.
            showAtLocation(viewPager, Gravity.BOTTOM, 0, DeviceUtils.dp2px(activity, 36.0f));
        } else {
            dismiss();
        }
    }

    private void initViews() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        submitLayout = (LinearLayout) contentView.findViewById(R.id.layout_submit);
        submitView = (TextView) contentView.findViewById(R.id.tev_submit);

        submitLayout.setVisibility(submitMode ? View.GONE : View.VISIBLE);
        submitView.setVisibility(submitMode ? View.VISIBLE : View.GONE);

        recyclerView.setLayoutManager(new GridLayoutManager(activity, 6));
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ItemViewHolder(inflater.inflate(R.layout.rcv_item_answer_sheet_grid, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                // Cells are numbered from 1 while positions start at 0; for example, position 4
                // shows "5".
                holder.indexView.setText("" + (position + 1));
                holder.indexView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing here also runs the dismiss listener, which restores the
                        // window alpha.
                        viewPager.setCurrentItem(position);
                        dismiss();
                    }
                });
                if (topics == null) {
                    holder.updateBackground(position);
                } else {
                    Object topic = topics.get(position);
                    if (topic instanceof TopicViewModel) {
                        holder.updateTopicBackground(position, (TopicViewModel) topic);
                    }
                    if (topic instanceof HomeWorkTopicViewModel) {
                        holder.updateHomeWorkBackground(position, (HomeWorkTopicViewModel) topic);
                    }
                }
            }

            @Override
            public int getItemCount() {
                // The cell count comes from answers, not from topics.
                return answers.size();
            }
        });
    }

    /**
     * Holds one numbered cell; its update methods read the outer popup's answers, currentPosition
     * and submitMode.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            indexView = (TextView) itemView.findViewById(R.id.tev_index);
        }

        public void updateBackground(int position) {
            indexView.setTextColor(Color.WHITE);
            // Blank text counts as unanswered; for example, "  " trims to empty and gets the
            // unanswered background.
            boolean isAnswered = answers.get(position) != null && !answers.get(position).trim().isEmpty();
            indexView.setBackgroundResource(isAnswered ? R.drawable.bg_layout_shape_wff_5_2 : R.drawable.bg_layout_shape_wff_5_1);
            // Outside submit mode, the current-cell background replaces the answered or unanswered
            // one; in submit mode no cell is marked as current.
            if (!submitMode && currentPosition == position) {
                indexView.setBackgroundResource(R.drawable.bg_layout_shape_wff_5_3);
            }
        }

        public void updateTopicBackground(int position, TopicViewModel topicViewModel) {
            // Types above 3 use the third background pair whatever the answer. For types 3 and
            // below, the answer is compared with getAnswer using case-sensitive String.equals, so
            // "AB" against "ab" counts as not matching.
            if (topicViewModel.getQuestionType() > 3) {
                indexView.setBackgroundResource(
                        currentPosition == position ? selectedBackgrounds[2] : normalBackgrounds[2]
                );
            } else {
                String realAnswer = topicViewModel.getAnswer();
                // A null answer at this position counts as not matching.
                if (answers.get(position) != null && answers.get(position).equals(realAnswer)) {
                    indexView.setBackgroundResource(
                            currentPosition == position ? selectedBackgrounds[0] : normalBackgrounds[0]
                    );
                } else {
                    indexView.setBackgroundResource(
                            currentPosition == position ? selectedBackgrounds[1] : normalBackgrounds[1]
                    );
                }
            }
        }

        /**
         * Applies the same coloring rules as updateTopicBackground, but to a
         * HomeWorkTopicViewModel.
         */
        public void updateHomeWorkBackground(int position, HomeWorkTopicViewModel topicViewModel) {
            if (topicViewModel.getQuestionType() > 3) {
                indexView.setBackgroundResource(
                        currentPosition == position ? selectedBackgrounds[2] : normalBackgrounds[2]
                );
            } else {
                String realAnswer = topicViewModel.getAnswer();
                if (answers.get(position) != null && answers.get(position).equals(realAnswer)) {
                    indexView.setBackgroundResource(
                            currentPosition == position ? selectedBackgrounds[0] : normalBackgrounds[0]
                    );
                } else {
                    indexView.setBackgroundResource(
                            currentPosition == position ? selectedBackgrounds[1] : normalBackgrounds[1]
                    );
                }
            }
        }
    }
}
