/*
 * Shows a single-choice list of names and remembers which row is selected. Binding reads the name
 * from whichever of four view-model types the item is. It applies an optional background and
 * text-color style and a 12sp size, then marks the row selected when its position matches
 * selectedPosition. A tap clears the mark on the previously selected row if that row is on screen,
 * marks the tapped row, stores its position and notifies the listener. Call setStyle before rows
 * are bound, because rows already shown keep their style until they are rebound.
 */
package com.quavomex.study.adaptera;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavomex.study.R;
import com.quavomex.study.bean.viewmodel.AdultSubjectViewModel;
import com.quavomex.study.bean.viewmodel.OrganizationSubjectViewModel;
import com.quavomex.study.bean.viewmodel.userme.GradeViewModel;
import com.quavomex.study.bean.viewmodel.userme.SubjectViewModel;

import java.util.List;

public class TextRecyclerAdapter<T> extends RecyclerView.Adapter {

    /**
     * Starts at 0, so the first row shows as selected until the user taps another.
     */
    private int selectedPosition;

    private Context context;
    private LayoutInflater inflater;
    private List<T> items;

    /**
     * Used in the click handler to find the holder of the previously selected row.
     */
    private RecyclerView recyclerView;

    private OnItemSelectedListener listener;

    /**
     * A value of 0 means no override: the layout's own background or text color stays.
     */
    private int backgroundRes;
    private int textColorRes;

    /**
     * Returns the adapter for chaining. Both values take effect on the next bind of each row.
     */
    public TextRecyclerAdapter setStyle(int backgroundRes, int textColorRes) {
        this.backgroundRes = backgroundRes;
        this.textColorRes = textColorRes;
        return this;
    }

    /**
     * listener may be null; the selection still changes, but nobody is told.
     */
    public TextRecyclerAdapter(RecyclerView recyclerView, Context c, List<T> items, @Nullable OnItemSelectedListener listener) {
        this.recyclerView = recyclerView;
        this.context = c;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder(inflater.inflate(R.layout.rcv_item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextViewHolder) holder).bind(this, items.get(position), position);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    class TextViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tev_title_item)
        TextView mTevTitleItem;


        public TextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Items of any other type get no text, style or size change, only the selection state and
         * click handler below.
         */
        public void bind(final TextRecyclerAdapter adapter, final T item, final int position) {

            // Grade and organization subject items also mark row 0 as selected here. The selection
            // step below then overrides that from selectedPosition.
            if (item instanceof GradeViewModel) {
                if (backgroundRes != 0) {
                    mTevTitleItem.setBackgroundResource(backgroundRes);
                }
                if (textColorRes != 0) {
                    // A color state list resource can change color with view state, so the text
                    // can follow the selected mark.
                    mTevTitleItem.setTextColor(context.getResources().getColorStateList(textColorRes));
                }
                if (position == 0) {
                    mTevTitleItem.setSelected(true);
                }
                mTevTitleItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                mTevTitleItem.setText(((GradeViewModel) item).getName());
            }

            if (item instanceof OrganizationSubjectViewModel) {
                if (backgroundRes != 0) {
                    mTevTitleItem.setBackgroundResource(backgroundRes);
                }
                if (textColorRes != 0) {
                    mTevTitleItem.setTextColor(context.getResources().getColorStateList(textColorRes));
                }
                if (position == 0) {
                    mTevTitleItem.setSelected(true);
                }
                mTevTitleItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                mTevTitleItem.setText(((OrganizationSubjectViewModel) item).getName());
            }

            // Adult subjects and subjects skip the row-0 mark but are styled the same way.
            if (item instanceof AdultSubjectViewModel) {
                if (backgroundRes != 0) {
                    mTevTitleItem.setBackgroundResource(backgroundRes);
                }
                if (textColorRes != 0) {
                    mTevTitleItem.setTextColor(context.getResources().getColorStateList(textColorRes));
                }
                mTevTitleItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                mTevTitleItem.setText(((AdultSubjectViewModel) item).getName());
            }

            if (item instanceof SubjectViewModel) {
                if (backgroundRes != 0) {
                    mTevTitleItem.setBackgroundResource(backgroundRes);
                }
                if (textColorRes != 0) {
                    mTevTitleItem.setTextColor(context.getResources().getColorStateList(textColorRes));
                }
                mTevTitleItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                mTevTitleItem.setText(((SubjectViewModel) item).getName());
            }

            // This sets the final selection state on each bind from selectedPosition. It also
            // clears a stale mark on a recycled holder that last showed the old selection.
            mTevTitleItem.setSelected((selectedPosition == position));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the old row by layout position. The result is null when that row is
                    // off screen, in which case the row is unmarked when it is rebound.
                    TextViewHolder old = (TextViewHolder) recyclerView.findViewHolderForLayoutPosition(selectedPosition);
                    if (old != null) {
                        old.mTevTitleItem.setSelected(false);
                    }
                    mTevTitleItem.setSelected(true);
                    // position is the one captured at bind time. For example, tapping row 3 while
                    // row 0 is selected unmarks row 0, marks row 3 and stores 3.
                    selectedPosition = position;
                    if (listener != null) {
                        listener.onItemSelected(recyclerView, item);
                    }
                }
            });
        }
    }

    /**
     * Called after the selection changes, with the tapped item as stored in the list.
     */
    public interface OnItemSelectedListener<T> {

        void onItemSelected(RecyclerView recyclerView, T item);
    }
}
