/*
 * Shows course consultations in a RecyclerView, one row per model. Each row shows the asker's
 * rounded avatar, name, question and creation time. If the model has an answer, the row shows the
 * answerer, the answer and its time. Otherwise an answer link appears only when the adapter was
 * built with canAnswer true. The link opens the reply screen for that row's model.
 */
package com.quavomex.study.ui.course.adaptera;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavomex.study.R;
import com.quavomex.study.bean.viewmodel.CourseConsultationViewModel;
import com.quavomex.study.helper.RoundBitmapTransformation;
import com.quavomex.study.ui.course.CourseAnswerActivity;
import com.quavomex.study.ui.course.fragment.CourseConsultationFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CourseConsultationRecyclerAdapter extends RecyclerView.Adapter<CourseConsultationRecyclerAdapter.ConsultationViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    private List<CourseConsultationViewModel> models;
    /**
     * Fixed for the adapter's lifetime; it decides only whether unanswered rows show the answer
     * link.
     */
    private boolean canAnswer;

    /**
     * The context comes from the fragment's activity, so the adapter must be created while the
     * fragment is attached.
     */
    public CourseConsultationRecyclerAdapter(CourseConsultationFragment fragment, List<CourseConsultationViewModel> models, boolean canAnswer) {
        this.context = fragment.getActivity();
        this.inflater = LayoutInflater.from(context);

        this.models = models;
        this.canAnswer = canAnswer;
    }

    @Override
    public ConsultationViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ConsultationViewHolder(inflater.inflate(R.layout
                .rcv_item_course_consultation_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ConsultationViewHolder holder, int i) {
        holder.bind(models.get(i), i);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class ConsultationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_avatar)
        ImageView imvAvatar;
        @BindView(R.id.tev_name)
        TextView tevName;
        @BindView(R.id.tev_createAt)
        TextView tevCreateAt;
        @BindView(R.id.tev_consultation)
        TextView tevConsultation;
        @BindView(R.id.tev_go_answer)
        TextView tevGoAnswer;
        @BindView(R.id.tev_answer)
        TextView tevAnswer;
        @BindView(R.id.tev_answer_createAt)
        TextView tevAnswerCreateAt;


        ConsultationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final CourseConsultationViewModel model, int i) {
            Glide.with(context)
                    .load(model.getCustomerAvatar())
                    .apply(new RequestOptions().error(R.drawable
                            .icon_default_avatar).transform(new RoundBitmapTransformation
                            (context)))
                    .into(imvAvatar);

            tevName.setText(model.getCustomerName());

            // The stored time is in seconds and is shifted back by 28800 before conversion to
            // milliseconds, the same shift the comment adapter uses; SimpleDateFormat then formats
            // it in the device's default time zone.
            Date createDate = new Date((model.getCreateAt() - 28800) * 1000);

            tevCreateAt.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format
                    (createDate));

            tevConsultation.setText(model.getConsultations());

            // A null answer and an empty answer both count as unanswered.
            boolean answerIsNotNull = model.getAnswers()!=null && !model
                    .getAnswers().isEmpty();
            // Both branches set all three visibilities because holders are recycled: a row that
            // showed an answer must hide it when rebound to an unanswered question, and the
            // reverse.
            if (answerIsNotNull){
                tevGoAnswer.setVisibility(View.GONE);
                tevAnswer.setVisibility(View.VISIBLE);
                tevAnswerCreateAt.setVisibility(View.VISIBLE);

                // An answerer name A and answer B are shown as "[ A ]：B".
                tevAnswer.setText("[ "+ model.getAnswerName() +" ]："+ model
                        .getAnswers());

                Date answerDate = new Date((model.getAnswerAt() - 28800) *
                        1000);

                tevAnswerCreateAt.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(answerDate));
            }else {
                tevGoAnswer.setVisibility(canAnswer ? View.VISIBLE : View.GONE);
                tevAnswer.setVisibility(View.GONE);
                tevAnswerCreateAt.setVisibility(View.GONE);
            }
            // Set on every bind so that a recycled row always opens the reply for the model it
            // currently shows; while the link is GONE it cannot be tapped.
            tevGoAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseAnswerActivity.launchReply(context, model);
                }
            });
        }
    }
}
