package com.health.prdemknd.www.faizabadBasicReports.HelpSection;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ViewPagerAdapter;
import com.health.prdemknd.www.faizabadBasicReports.HelpSection.HelpFrags.ChatHandlers;
import com.health.prdemknd.www.faizabadBasicReports.HelpSection.HelpFrags.DigonoFrag;
import com.health.prdemknd.www.faizabadBasicReports.R;

/**
 * The help section (the diagnos tile of MenusOptions): a pager over the two help fragments. The
 * first tab, ChatHandlers, copies the database to external storage when its view is made; the
 * second, DigonoFrag, opens the chat once its tab is first shown and then closes this screen.
 */
public class HelpSectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_section);
        ViewPager viewPager = (ViewPager) findViewById(R.id.help_pager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new ChatHandlers(), getString(R.string.help_tab_export));
        adapter.addFrag(new DigonoFrag(), getString(R.string.help_tab_chat));
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.help_tabs)).setupWithViewPager(viewPager);
    }
}
