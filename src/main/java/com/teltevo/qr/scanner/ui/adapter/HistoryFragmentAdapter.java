/*
 * Supplies the pages of a fragment pager from a fixed list that the caller passes in. Titles are
 * read from the TAG of the first two fragments, so the list must hold a HistoryScanFragment at
 * index 0 and a HistoryCreateFragment at index 1.
 */
package com.teltevo.qr.scanner.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.teltevo.qr.scanner.ui.fragment.HistoryCreateFragment;
import com.teltevo.qr.scanner.ui.fragment.HistoryScanFragment;

import java.util.ArrayList;

public class HistoryFragmentAdapter extends FragmentPagerAdapter {
    // List fragment
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    public HistoryFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // The caller's list is kept as-is. getCount reports its size, so that size decides how
        // many pages exist.
        mFragmentList = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                // The cast assumes the ordering described above; any other fragment type here
                // throws ClassCastException. Positions beyond 1 get an empty title.
                HistoryScanFragment historyScanFragment = (HistoryScanFragment) mFragmentList.get(0);
                return historyScanFragment.TAG;
            case 1:
                HistoryCreateFragment historyCreateFragment = (HistoryCreateFragment) mFragmentList.get(1);
                return historyCreateFragment.TAG;
            default:
                return "";
        }
    }
}
