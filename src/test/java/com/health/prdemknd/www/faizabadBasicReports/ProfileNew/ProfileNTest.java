/*
 * Checks that ProfileN starts FcmToServer when created, that main-menu group 1 shows the child
 * line and hides the attendance line, and that after back, group 0 shows the reverse. open() taps
 * a grid position, idles the main looper and returns the view of the fragment tagged "TagOne".
 * MenusOptionsTest uses it too.
 */
package com.health.prdemknd.www.faizabadBasicReports.ProfileNew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import com.health.prdemknd.www.faizabadBasicReports.ProfileNew.MenusFragment.MenusOptions;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.services.FcmToServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ProfileNTest {

    @Test
    public void mainMenuOpensEachGroupAndBackReturnsToIt() {
        // Built here without any sign-in preferences.
        ProfileN host = Robolectric.buildActivity(ProfileN.class).setup().get();
        assertEquals(FcmToServer.class.getName(), shadowOf(host).getNextStartedService().getComponent().getClassName());

        View group = open(host, 1);
        assertEquals(View.GONE, group.findViewById(R.id.atten_line).getVisibility());
        assertEquals(View.VISIBLE, group.findViewById(R.id.child_line).getVisibility());

        host.onBackPressed();
        // Idling lets back's fragment change finish before the grid is tapped again.
        ShadowLooper.idleMainLooper();
        group = open(host, 0);
        assertEquals(View.VISIBLE, group.findViewById(R.id.atten_line).getVisibility());
        assertEquals(View.GONE, group.findViewById(R.id.child_line).getVisibility());
    }

    /** Taps the main menu's tile at the position and returns the view of the group it opens. */
    public static View open(ProfileN host, int position) {
        ((GridView) host.findViewById(R.id.main_menus_grid)).performItemClick(null, position, 0);
        // Runs the posted fragment commit so the lookup below finds it. Both positions used in
        // these tests open their group under the tag "TagOne".
        ShadowLooper.idleMainLooper();
        return ((MenusOptions) host.getSupportFragmentManager().findFragmentByTag("TagOne")).getView();
    }
}
