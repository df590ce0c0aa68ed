package com.teltevo.qr.scanner.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltevo.qr.scanner.R;
import com.teltevo.qr.scanner.obvervable.history.HistoryCreateClearObservable;
import com.teltevo.qr.scanner.obvervable.history.HistoryCreateSearchObservable;
import com.teltevo.qr.scanner.obvervable.history.HistoryScanClearObservable;
import com.teltevo.qr.scanner.obvervable.history.HistoryScanSearchObservable;
import com.teltevo.qr.scanner.ui.adapter.HistoryFragmentAdapter;
import com.teltevo.qr.scanner.ui.fragment.CreatorFragment;
import com.teltevo.qr.scanner.ui.fragment.GalleryFragment;
import com.teltevo.qr.scanner.ui.fragment.HistoryCreateFragment;
import com.teltevo.qr.scanner.ui.fragment.HistoryScanFragment;

import java.util.ArrayList;

/**
 * Main screen with three sections: Scan (pick an image), Create (choose a code type) and History
 * (the scan and create tabs, with search and clear for the current tab).
 */
public class MainActivity extends AppCompatActivity {
    private static final int TAB_SCAN = 0;

    @BindView(R.id.layout_history)
    LinearLayout layoutHistory;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.edt_search)
    EditText edtSearch;

    @OnClick(R.id.btn_scan)
    public void showScan() {
        showSection(new GalleryFragment());
    }

    @OnClick(R.id.btn_create)
    public void showCreate() {
        showSection(new CreatorFragment());
    }

    @OnClick(R.id.btn_history)
    public void showHistory() {
        findViewById(R.id.frame_container).setVisibility(View.GONE);
        layoutHistory.setVisibility(View.VISIBLE);
    }

    /**
     * Empties the table of the tab on screen.
     */
    @OnClick(R.id.btn_clear)
    public void clearHistory() {
        if (viewPager.getCurrentItem() == TAB_SCAN) HistoryScanClearObservable.getInstance().onClear();
        else HistoryCreateClearObservable.getInstance().onClear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        ArrayList<Fragment> historyFragments = new ArrayList<>();
        historyFragments.add(new HistoryScanFragment(getString(R.string.scan)));
        historyFragments.add(new HistoryCreateFragment(getString(R.string.create)));
        viewPager.setAdapter(new HistoryFragmentAdapter(getSupportFragmentManager(), historyFragments));

        // The search text narrows the tab on screen.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (viewPager.getCurrentItem() == TAB_SCAN) HistoryScanSearchObservable.getInstance().onSearch(s.toString());
                else HistoryCreateSearchObservable.getInstance().onSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        showScan();
    }

    private void showSection(Fragment fragment) {
        layoutHistory.setVisibility(View.GONE);
        findViewById(R.id.frame_container).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, fragment)
                .commit();
    }
}
