/*
 * Builds a tabbed screen whose pages are each an EmpolyeFragToday made for one list number from
 * LISTS. The pager adapter takes its page count from LISTS and maps each position to a list
 * number. TabLayout then takes its tabs from the adapter's page titles, which come from a string
 * array.
 */
package com.health.prdemknd.www.faizabadBasicReports.SchoolLogins.EmployeeActivities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.health.prdemknd.www.faizabadBasicReports.R;

/**
 * "My activity": one tab for each list that EmpolyeFragToday can show.
 */
public class EmployeeActivities extends AppCompatActivity {

    /**
     * EmpolyeFragToday's list numbers: 0 attendance, 4 pending attendance, 3 student attendance of
     * today, 7 student attendance saved offline.
     */
    private static final int[] LISTS = {0, 4, 3, 7};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_activities);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.my_activity_schoolB);
        setSupportActionBar(toolbar);

        // This array needs at least as many entries as LISTS, or getPageTitle throws for the last
        // tabs. Its order must match LISTS: position 1, for example, gets list 4 and title index
        // 1.
        final String[] titles = getResources().getStringArray(R.array.employee_activity_tabs);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return EmpolyeFragToday.newInstance(LISTS[position]);
            }

            @Override
            public int getCount() {
                return LISTS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }
}
