/*
 * Lets the user pick a date and a time in one dialog and reports the choice to the hosting
 * activity. The fields start at the moment the fragment object is created. The picker listeners
 * copy every change back into those fields. The positive button passes them on with the month
 * shifted to one-based. The hosting activity must implement OnDateTimeSetListener, because the
 * button casts it to that type.
 */
package com.quavomex.study.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.quavomex.study.R;

import java.util.Calendar;

public class DateTimePickerFragment extends DialogFragment implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

    private DatePicker datePicker;
    private TimePicker timePicker;

    /**
     * Field initializers run once per instance, so the starting values are the time the fragment
     * was constructed, not the time the dialog is shown.
     */
    final Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
    int minute = calendar.get(Calendar.MINUTE);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View customView = getActivity().getLayoutInflater().inflate(R.layout.dialog_time_select_fragment, null);

        datePicker = (DatePicker) customView.findViewById(R.id.date_picker);
        timePicker = (TimePicker) customView.findViewById(R.id.time_picker);
        datePicker.init(year, month, dayOfMonth, this);
        // setHour and setMinute exist only from API 23; below that the picker shows its own
        // default, while hourOfDay and minute keep the construction time until the user changes
        // the time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(hourOfDay);
            timePicker.setMinute(minute);
        }
        timePicker.setOnTimeChangedListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("选择日期");
        builder.setView(customView);
        // Calendar months are zero-based, so the listener gets month + 1 (March arrives as 3, not
        // 2); the cast throws ClassCastException if the activity does not implement
        // OnDateTimeSetListener.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                ((OnDateTimeSetListener) getActivity()).onDateTimeSet(year, month + 1, dayOfMonth, hourOfDay, minute);
            }
        });
        builder.setNegativeButton("取消",null);
        return builder.create();
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Stored so the positive button reports the last date the user picked rather than the
        // initial one.
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        this.hourOfDay = hourOfDay;
        this.minute = minute;
    }

    public interface OnDateTimeSetListener {
        void onDateTimeSet(int year, int month, int day, int hour, int minute);
    }
}
