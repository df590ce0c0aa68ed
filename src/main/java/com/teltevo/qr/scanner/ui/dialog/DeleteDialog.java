/*
 * Shows a confirmation dialog before a history record is deleted, with a checkbox that turns the
 * prompt off for later deletes. The caller passes an OnDeleteRecordListener through the
 * constructor, and onCreateDialog inflates the layout and wires the checkbox. The Delete button
 * calls that listener and then stores the checkbox state under the preference key
 * never_show_delete_confirm, which HistoryCreateFragment reads before deciding whether to show
 * this dialog.
 */
package com.teltevo.qr.scanner.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.teltevo.qr.scanner.R;
import com.teltevo.qr.scanner.util.SharedPreferenceUtil;

@SuppressLint("ValidFragment")
public class DeleteDialog extends DialogFragment {
    private TextView mTvMsg;
    private CheckBox mCkbNeverShow;
    private LinearLayout mLineCkb;
    private OnDeleteRecordListener mListener;
    /**
     * Follows the checkbox through its change listener and starts false, so pressing Delete
     * without touching the box stores false.
     */
    private boolean isNeverShow;

    @SuppressLint("ValidFragment")
    public DeleteDialog(OnDeleteRecordListener listener) {
        mListener = listener;
    }

    /**
     * The system recreates the dialog through this constructor, without the listener, so that
     * dialog closes.
     */
    public DeleteDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // dismiss() does not return early here, so the code below still runs and a dialog is still
        // built and returned.
        if (mListener == null) dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the AlertDialog attaches the view itself through
        // setView.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_delete, null);

        mTvMsg = view.findViewById(R.id.tv_msg);
        mCkbNeverShow = view.findViewById(R.id.ckb_never_show);
        mLineCkb = view.findViewById(R.id.line_ckb);
        // A click anywhere on the row toggles the checkbox, which fires the change listener below
        // and so updates isNeverShow as well.
        mLineCkb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = mCkbNeverShow.isChecked();
                mCkbNeverShow.setChecked(!checked);
            }
        });

        mTvMsg.setText(getResources().getString(R.string.delete_record_confirm));
        mCkbNeverShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isNeverShow = isChecked;
            }
        });

        builder.setView(view)
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DeleteDialog.this.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The listener runs before the preference is written, and the AlertDialog
                        // closes on its own after a button handler returns.
                        mListener.OnDeleteRecord();
                        SharedPreferenceUtil.getInstance(getContext()).putBoolean("never_show_delete_confirm", isNeverShow);
                    }
                });
        return builder.create();
    }

    /**
     * Callback supplied by the host and invoked only when the user presses Delete.
     */
    public interface OnDeleteRecordListener {
        void OnDeleteRecord();
    }
}
