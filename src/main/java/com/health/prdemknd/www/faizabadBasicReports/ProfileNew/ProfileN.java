/*
 * Hosts a single fragment container that switches between a main menu and the MenusOptions
 * submenu. onCreate starts the FcmToServer service on every creation. It adds MainMenus under the
 * tag Tag only on a fresh start, because the fragment manager restores the fragment after
 * recreation. A menu choice arrives through onFragmentInteraction and replaces the container with
 * MenusOptions, and back presses swap MainMenus back in.
 */
package com.health.prdemknd.www.faizabadBasicReports.ProfileNew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.health.prdemknd.www.faizabadBasicReports.ProfileNew.MenusFragment.MenusOptions;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.services.FcmToServer;

public class ProfileN extends AppCompatActivity implements MainMenus.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_n);

        Intent ii = new Intent(ProfileN.this, FcmToServer.class);
        startService(ii);

        if (savedInstanceState == null) {
            FragmentManager fg = getSupportFragmentManager();
            FragmentTransaction fgft = fg.beginTransaction();
            fgft.add(R.id.menu_fragment_holder, new MainMenus(), "Tag");
            fgft.commit();
        }
    }

    @Override
    public void onBackPressed() {
        MainMenus fragment =
                (MainMenus) getSupportFragmentManager().findFragmentByTag("Tag");
        if (fragment != null && fragment.isVisible()) {
            /*Back from the main menu closes the activity*/
            finish();
        }

        FragmentManager fg = getSupportFragmentManager();
        FragmentTransaction fgft = fg.beginTransaction();
        // The container is replaced with a new MainMenus under Tag on every back press.
        // super.onBackPressed is never called, so the system's default back handling does not run
        // here.
        fgft.replace(R.id.menu_fragment_holder, new MainMenus(), "Tag");
        fgft.remove(new MenusOptions());
        fgft.commit();
    }

    @Override
    public void onFragmentInteraction(int val) {
        FragmentManager fg = getSupportFragmentManager();
        FragmentTransaction fgft = fg.beginTransaction();
        // val becomes MenusOptions' row selector, 0 for attendance and 1 for child. The replace is
        // not added to the back stack, which is why onBackPressed rebuilds the main menu itself.
        fgft.replace(R.id.menu_fragment_holder, MenusOptions.newInstance(val), "TagOne");
        fgft.commit();
        Log.d("alexddddd", val + "");
    }
}
