/*
 * Hosts a three-tab home screen, with icon tabs in a TabLayout above a swipeable ViewPager. Pages
 * come from MyAdapter, and two listeners keep the tab strip and the pager in step so that either
 * one can drive the other.
 */
package com.mitevia.aitradetools;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.mitevia.aitradetools.adapters.MyAdapter;

public class HomeTabsActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_tabs_activity);

        tabLayout = (TabLayout)findViewById(R.id.tabLayout);
        viewPager = (ViewPager)findViewById(R.id.viewPager);

        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.stockmarket));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.bull));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.chat_online));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The tabs must be added before this line, because the adapter takes the current tab count
        // (3 here) as its page count; creating it earlier would give zero pages.
        final MyAdapter adapter= new MyAdapter(this,getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swiping the pager moves the selected tab; the tab listener below handles the reverse
        // direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
