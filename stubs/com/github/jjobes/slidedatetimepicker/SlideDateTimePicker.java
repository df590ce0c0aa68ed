// Stand-in for the date-time picker library (not served here), built from Android's own pickers:
// show() puts a dialog with a DatePicker and a TimePicker, set to the initial date, on the given
// FragmentManager; OK gives the chosen moment to the listener.
package com.github.jjobes.slidedatetimepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;
import java.util.Date;

/**
 * The Builder sets a listener and an initial date; show() copies them into a new PickerDialog on
 * the given FragmentManager, which shows a DatePicker and a TimePicker set to that date, or to now
 * if it is null, and on OK gives the listener the picked moment with seconds zeroed.
 */
public class SlideDateTimePicker {
    private final FragmentManager mFragmentManager;
    private SlideDateTimeListener mListener;
    private Date mInitialDate;

    private SlideDateTimePicker(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public void show() {
        PickerDialog dialog = new PickerDialog();
        dialog.mListener = mListener;
        dialog.mInitialDate = mInitialDate;
        dialog.show(mFragmentManager, "slide_date_time_picker");
    }

    public static class Builder {
        private final SlideDateTimePicker mPicker;

        public Builder(FragmentManager fragmentManager) {
            mPicker = new SlideDateTimePicker(fragmentManager);
        }

        public Builder setListener(SlideDateTimeListener listener) {
            mPicker.mListener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            mPicker.mInitialDate = initialDate;
            return this;
        }

        public SlideDateTimePicker build() {
            return mPicker;
        }
    }

    public static class PickerDialog extends DialogFragment {
        private SlideDateTimeListener mListener;
        private Date mInitialDate;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar calendar = Calendar.getInstance();
            if (mInitialDate != null) calendar.setTime(mInitialDate);
            final DatePicker datePicker = new DatePicker(getActivity());
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            final TimePicker timePicker = new TimePicker(getActivity());
            timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(calendar.get(Calendar.MINUTE));
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(datePicker);
            layout.addView(timePicker);
            return new AlertDialog.Builder(getActivity())
                    .setView(layout)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                    timePicker.getHour(), timePicker.getMinute(), 0);
                            mListener.onDateTimeSet(calendar.getTime());
                        }
                    })
                    .create();
        }
    }
}
