/*
 * Supplies the pages of a ViewPager and builds a fragment for each position when the pager asks
 * for it.
 */
package com.mitevia.aitradetools.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mitevia.aitradetools.fragments.user.CallsHistoryFragment;
import com.mitevia.aitradetools.fragments.user.ChatFragment;
import com.mitevia.aitradetools.fragments.user.IntradayFragment;

/**
 * The pages of HomeTabsActivity: tab 0 intraday calls, 1 calls history, 2 chat.
 */
public class MyAdapter extends FragmentPagerAdapter {
    private int totalTabs;

    public MyAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        this.totalTabs = totalTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 1 or 2 gives the intraday screen, so position 0, and any page
        // past 2 when totalTabs is above 3, shows it.
        switch (position) {
            case 1:
                return CallsHistoryFragment.newInstance();
            case 2:
                return ChatFragment.newInstance();
            default:
                return IntradayFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        // The page count comes from the caller and is not tied to the three cases above.
        return totalTabs;
    }
}
