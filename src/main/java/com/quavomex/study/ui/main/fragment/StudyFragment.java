/*
 * Presents the study hub: a grid of entry buttons plus a flag label that toggles a
 * StudySelectPopup over the grid. newInstance decides once, from whether a user is stored, if the
 * user must log in, and keeps the result in the "login" argument; nothing rechecks it later. With
 * that flag set, each button tap opens LoginActivity. Otherwise the clicked id selects an
 * activity. The book, practice and resource entries first check fields of the stored user, read
 * again at click time, and show a toast instead when a check fails.
 */
package com.quavomex.study.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.ui.book.BookMainActivity;
import com.quavomex.study.ui.course.CourseMainActivity;
import com.quavomex.study.ui.examination.ExaminationMainActivity;
import com.quavomex.study.ui.homework.HomeworkMainActivity;
import com.quavomex.study.ui.main.popup.StudySelectPopup;
import com.quavomex.study.ui.practice.PracticeMainActivity;
import com.quavomex.study.ui.start.LoginActivity;

public class StudyFragment extends BaseFragment {

    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.btn_course)
    FrameLayout btnCourse;
    @BindView(R.id.btn_book)
    FrameLayout btnBook;
    @BindView(R.id.btn_homework)
    FrameLayout btnHomework;
    @BindView(R.id.btn_examination)
    FrameLayout btnExamination;
    @BindView(R.id.btn_practice)
    FrameLayout btnPractice;
    @BindView(R.id.btn_resource)
    FrameLayout btnResource;
    @BindView(R.id.tev_flag)
    TextView tevFlag;

    /**
     * Created in onCreateView from the bound gridLayout, so it can exist only after
     * ButterKnife.bind.
     */
    private StudySelectPopup gridMenu;

    @BindView(R.id.grid_layout)
    GridLayout gridLayout;


    /**
     * The activity captured in onCreateView, used as the context for the toasts.
     */
    private Context context;

    /**
     * "login" is true while no user is stored, so every button then leads to LoginActivity.
     */
    public static StudyFragment newInstance() {
        Bundle args = new Bundle();
        args.putBoolean("login", UserBean.getObject(UserBean.class) == null);
        StudyFragment fragment = new StudyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        // gridLayout is non-null only after the bind two lines above.
        gridMenu = new StudySelectPopup(getActivity(),gridLayout );
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_study_fragment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Toggles the popup on every flag tap, whatever the login state.
     */
    @OnClick(R.id.tev_flag)
    public void onViewClicked() {
        gridMenu.toggle();
    }

    /**
     * The flag id is also listed here but has no case below, so for it this method only acts
     * through the login redirect.
     */
    @OnClick({R.id.tev_flag, R.id.btn_course, R.id.btn_book, R.id.btn_homework, R.id.btn_practice, R.id.btn_examination, R.id.btn_resource})
    public void onViewClicked(View view) {
        if (getArguments().getBoolean("login")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.btn_course:
                Intent intent1 = new Intent(getActivity(), CourseMainActivity.class);
                startActivity(intent1);
                break;
            case R.id.btn_book:
                UserBean userBean=UserBean.getObject(UserBean.class);
                // A standard value above 999 shows a toast and opens nothing. For example 1000 is
                // refused and 999 opens the books.
                if(userBean.getStandardValue()>999){
                    Toast.makeText(context,"成人类暂无课本",Toast.LENGTH_SHORT).show();
                    break;
                }
                BookMainActivity.start(getActivity());
                break;
            case R.id.btn_homework:
                Intent intent3 = new Intent(getActivity(), HomeworkMainActivity.class);
                startActivity(intent3);
                break;
            case R.id.btn_practice:
                UserBean user= UserBean.getObject(UserBean.class);
                // Only user type 1 opens practice; any other type falls through to the toast
                // below.
                if(user.getUserType()==1){
                    Intent intent4 = new Intent(getActivity(), PracticeMainActivity.class);
                    startActivity(intent4);
                    break;

                }
                Toast.makeText(context,"该功能只对学生开放",Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_examination:
                Intent intent5 = new Intent(getActivity(), ExaminationMainActivity.class);
                startActivity(intent5);
                break;
            case R.id.btn_resource:
                UserBean user1= UserBean.getObject(UserBean.class);
                // Resources need user type 2 and a standard value of at most 999. Type 2 with 1000
                // gets the first toast, and any other type gets the last one.
                if(user1.getUserType()==2){
                    if(user1.getStandardValue()>999){
                        Toast.makeText(context,"成人类暂无课件",Toast.LENGTH_SHORT).show();
                        break;
                    }
                    BookMainActivity.startWithFlagOne(getActivity());
                    break;
                }
                Toast.makeText(context,"该功能只对老师开放",Toast.LENGTH_SHORT).show();

                break;
        }
    }
}
