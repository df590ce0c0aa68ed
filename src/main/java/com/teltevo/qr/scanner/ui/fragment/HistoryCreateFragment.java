/*
 * Shows the created QR records stored in the database and reacts to three app-wide observables.
 * The fragment registers with the clear, search and dataset-change observables in onCreate and
 * removes itself in onDestroy. update reloads the list on a dataset change, filters the adapter on
 * a search string, and deletes every created record on clear. Item clicks open ResultActivity, and
 * deletes go through DeleteDialog unless the user chose never to be asked.
 */
package com.teltevo.qr.scanner.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltevo.qr.scanner.R;
import com.teltevo.qr.scanner.database.DBProxy;
import com.teltevo.qr.scanner.model.QRModel;
import com.teltevo.qr.scanner.obvervable.DatasetChangeObservable;
import com.teltevo.qr.scanner.obvervable.history.HistoryCreateClearObservable;
import com.teltevo.qr.scanner.obvervable.history.HistoryCreateSearchObservable;
import com.teltevo.qr.scanner.ui.activity.ResultActivity;
import com.teltevo.qr.scanner.ui.adapter.QRHistoryAdapter;
import com.teltevo.qr.scanner.ui.dialog.DeleteDialog;
import com.teltevo.qr.scanner.util.LogUtil;
import com.teltevo.qr.scanner.util.SharedPreferenceUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

@SuppressLint("ValidFragment")
public class HistoryCreateFragment extends BaseHistoryFragment implements Observer {

    /**
     * Static, so every instance shares the tag last passed to the tagged constructor; in this
     * class it is used only for log output.
     */
    public static String TAG;

    @BindView(R.id.lv_create)
    RecyclerView lvCreate;

    private QRHistoryAdapter mAdapter;

    @SuppressLint("ValidFragment")
    public HistoryCreateFragment(String tag) {
        TAG = tag;
    }

    /**
     * The system recreates the fragment through this constructor; TAG keeps its last value.
     */
    public HistoryCreateFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment stays registered for its whole lifetime, until onDestroy removes it from
        // the same three observables.
        HistoryCreateClearObservable.getInstance().addObserver(this);
        HistoryCreateSearchObservable.getInstance().addObserver(this);
        DatasetChangeObservable.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HistoryCreateClearObservable.getInstance().deleteObserver(this);
        HistoryCreateSearchObservable.getInstance().deleteObserver(this);
        DatasetChangeObservable.getInstance().deleteObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView()");
        View view = inflater.inflate(R.layout.fragment_history_create, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        lvCreate.setLayoutManager(layoutManager);
        // Loads the list as soon as the view exists; mAdapter is first assigned here.
        refreshViews();
        return view;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof DatasetChangeObservable) {
            // The reload is posted to the UI thread because the observable may notify from another
            // thread and refreshViews touches the RecyclerView.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshViews();
                }
            });
        } else if (o instanceof HistoryCreateSearchObservable) {
            // The search observable's argument is the query text, which is applied to the adapter
            // currently shown.
            String string = (String) arg;
            LogUtil.i(TAG, "update observable: " + string);
            mAdapter.getFilter().filter(string);
        } else if (o instanceof HistoryCreateClearObservable) {
            // Clear deletes every created record without a confirmation dialog; this branch does
            // not refresh the list itself.
            DBProxy.getInstance(getContext()).deleteAllQRCreate();
            Toast.makeText(getContext(), getString(R.string.toast_clear_successful), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Re-reads all created records and builds a fresh adapter on each call, so any search filter
     * applied to the previous adapter is dropped.
     */
    private void refreshViews() {
        LogUtil.i(TAG, "refreshViews");
        DBProxy dbProxy = DBProxy.getInstance(getContext());
        ArrayList<QRModel> qrCreateList = dbProxy.getQRCreateList();
        mAdapter = new QRHistoryAdapter(qrCreateList, new QRHistoryAdapter.Listener() {
            @Override
            public void onItemClick(QRModel qrModel) {
                Intent openResultIntent = new Intent(getContext(), ResultActivity.class);
                // Only the stored Result is passed, as JSON under extra_qr, matching what
                // GalleryFragment sends after a scan.
                openResultIntent.putExtra("extra_qr", new Gson().toJson(qrModel.getResult()));
                startActivity(openResultIntent);
            }

            @Override
            public void onItemDelete(QRModel qrModel) {
                // This preference is written by DeleteDialog's Delete button; once it is true,
                // items are deleted at once with no prompt.
                boolean neverShow = SharedPreferenceUtil.getInstance(getContext()).getBoolean("never_show_delete_confirm");
                if (neverShow) DBProxy.getInstance(getContext()).deleteQRCreate(qrModel.getId());
                else new DeleteDialog(new DeleteDialog.OnDeleteRecordListener() {
                    @Override
                    public void OnDeleteRecord() {
                        DBProxy.getInstance(getContext()).deleteQRCreate(qrModel.getId());
                    }
                }).show(getFragmentManager(), "delete");
            }
        });
        lvCreate.setAdapter(mAdapter);
    }


}
