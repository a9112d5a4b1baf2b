/*
 * Serves fragments to a pager from a caller-supplied list: getItem returns the fragment at the
 * position and getCount returns the list size, so page order follows the list's order.
 */
package com.zc.xiaoxuezuowen.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mList;

    public PagerAdapter(@NonNull FragmentManager fm, List<Fragment> mList) {
        super(fm);
        this.mList = mList;
    }

    /**
     * The behavior value is passed unchanged to FragmentPagerAdapter.
     */
    public PagerAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> mList) {
        super(fm, behavior);
        this.mList = mList;
    }

    public PagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
