/*
 * Shows the details of one course from a CourseCourseSmallViewModel that newInstance stores in the
 * arguments: its title, price, introduction, and the avatar and name of whoever offers it.
 * onCreateView binds the views, reads the model and fills every view in one pass, and
 * onDestroyView releases the bindings. When the course has combinations, a row is made visible
 * that opens CombinationMainActivity for the course's special id and organization id.
 */
package com.quavomex.study.ui.course.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.helper.RoundBitmapTransformation;
import com.quavomex.study.ui.course.combination.CombinationMainActivity;

public class CourseDetailFragment extends BaseFragment {

    @BindView(R.id.tev_title_detail)
    TextView tevTitleDetail;
    @BindView(R.id.tev_price_detail)
    TextView tevPriceDetail;
    @BindView(R.id.ll_combination)
    LinearLayout llCombination;
    @BindView(R.id.imv_avatar_detail)
    ImageView imvAvatarDetail;
    @BindView(R.id.tev_name_detail)
    TextView tevNameDetail;
    @BindView(R.id.tev_introduction_detail)
    TextView tevIntroductionDetail;
    Unbinder unbinder;
    /**
     * Read once in onCreateView and used later by the combination click, so it must be set before
     * that row can be tapped.
     */
    private CourseCourseSmallViewModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.course_detail_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Works only for instances made through newInstance, which puts the model under this same
        // "model" key.
        model = getArguments().getParcelable("model");
        tevTitleDetail.setText(model.getName());
        // A positive price shows the amount followed by 元 in status_2 colour. Zero or a negative
        // price shows 免费 in status_5 colour, so the text and its colour always follow the same
        // test.
        tevPriceDetail.setText(model.getPrice() > 0 ? model.getPrice() + "元" : "免费");
        tevPriceDetail.setTextColor(ContextCompat.getColor(getActivity(), model.getPrice() > 0 ? R.color.status_2 : R.color.status_5));
        tevIntroductionDetail.setText(model.getIntroduction());
        // A positive user id selects the user's avatar, and the same test selects the user's name
        // further down. Otherwise the manager's avatar and name are shown, so the picture and the
        // name always belong to one person.
        String imageUrl = model.getUserId() > 0 ? model.getUserAvatar() : model.getManagerAvatar();
        // The default avatar serves as both placeholder and error image, so an empty or failing
        // URL still leaves a picture in place.
        Glide.with(this).load(imageUrl)
                .apply(new RequestOptions().placeholder(R.drawable.icon_default_avatar)
                        .error(R.drawable.icon_default_avatar)
                        .transform(new RoundBitmapTransformation(getActivity())))
                .into(imvAvatarDetail);
        String name = model.getUserId() > 0 ? model.getUserName() : model.getManagerName();
        tevNameDetail.setText(name);
        // With zero combinations this block is skipped, so the row keeps whatever visibility the
        // layout gives it and gets no click listener.
        if (model.getCombinationNums() > 0) {
            llCombination.setVisibility(View.VISIBLE);
            llCombination.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CombinationMainActivity.start(getActivity(), model.getSpecialId(), model.getOrganizationId());
                }
            });
        }
        return view;
    }

    /**
     * Put the model in the arguments, not in a field, so it is there again when the system
     * recreates the fragment.
     */
    public static CourseDetailFragment newInstance(CourseCourseSmallViewModel model) {
        CourseDetailFragment fragment = new CourseDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must pair with the bind in onCreateView, because the binding throws if unbind is called
        // twice.
        unbinder.unbind();
    }


}
