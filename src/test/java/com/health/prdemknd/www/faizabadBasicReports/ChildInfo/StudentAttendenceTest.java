/*
 * Tests the centre attendance screen StudentAttendence. openWithPhoto chooses today's centre,
 * grants the camera, and expects the camera button to start the attendance MainActivity. It
 * answers with an 8x8 JPEG's file Uri in the "file" extra and waits until the screen holds the
 * image. One test saves and posts an open centre's head count and checks that only the new row is
 * marked sent. The other checks that validation wants an open or closed answer and present not
 * above total, and only for an open centre.
 */
package com.health.prdemknd.www.faizabadBasicReports.ChildInfo;

import static com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildTestData.count;
import static com.health.prdemknd.www.faizabadBasicReports.ChildInfo.ChildTestData.lastError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import com.health.prdemknd.www.faizabadBasicReports.Offices.ReportCount.ReportCountTest;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.attendance.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StudentAttendenceTest {

    @Rule
    public final ChildTestData data = new ChildTestData();

    /** Today's centre chosen and its photo taken through the camera screen. */
    private static StudentAttendence openWithPhoto() throws Exception {
        StudentAttendence a = Robolectric.buildActivity(StudentAttendence.class).setup().get();
        // The permission is granted before the camera click, so the click passes its permission
        // check and starts the camera screen.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((Spinner) a.findViewById(R.id.school_of_stu)).setSelection(1);
        a.findViewById(R.id.open_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), camera.intent.getComponent().getClassName());
        File photo = File.createTempFile("visit", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("file", Uri.fromFile(photo).toString()));
        // The screen loads the returned image asynchronously, so its sudentImage field is polled
        // through reflection until set.
        assertTrue(TestSupport.waitFor(() -> ReflectionHelpers.getField(a, "sudentImage") != null));
        return a;
    }

    @Test
    public void openCentreHeadcountIsSavedPostedAndOnlyItsRowMarkedSent() throws Exception {
        // An older unsent row of this employee and centre, marked by that latitude value; it must
        // still have status 0 after the send, proving only the new row is marked.
        TestSupport.insert("childrenAtt", "Id", "1001", "latitude", "1700000000000", "longitude", "C101", "status", "0");
        StudentAttendence a = openWithPhoto();
        a.findViewById(R.id.yes).performClick();
        ((EditText) a.findViewById(R.id.present_stu)).setText("25");
        ((EditText) a.findViewById(R.id.total_stu)).setText("30");
        a.sendItstu(null);

        // The new row stores the present count in time and the total in uri, as the query shows.
        assertTrue(TestSupport.waitFor(() -> count("childrenAtt", "status = '1' AND time = '25' AND uri = '30'") == 1));
        assertEquals(1, count("childrenAtt", "status = '0' AND latitude = '1700000000000'"));
        String posted = StubServer.posted("api/childAttendance");
        assertTrue(posted, posted.contains("\"sname\": \"C101\"") && posted.contains("\"isclose\": \"no\"")
                && posted.contains("\"present\": \"25\""));
        assertTrue(a.isFinishing());
        // 25 of 30 is about 83 percent, under 90, so the centre enters that report.
        assertEquals(1, ReportCountTest.adminCount("Attendance Less Than 90% in Schools/Aganwadi of Students"));  // 25 of 30
    }

    @Test
    public void countsAreCheckedOnlyForAnOpenCentreAndAClosedOneIsCountedClosed() throws Exception {
        StudentAttendence a = openWithPhoto();
        // With neither yes nor no chosen, the check fails on the confirmation question first.
        assertFalse(a.checkValues());
        assertTrue(lastError().startsWith("क्या आपने पुष्टि की है"));
        a.findViewById(R.id.yes).performClick();
        ((EditText) a.findViewById(R.id.present_stu)).setText("31");
        ((EditText) a.findViewById(R.id.total_stu)).setText("30");
        // 31 present against 30 total fails the count check.
        assertFalse(a.checkValues());
        assertTrue(lastError().startsWith("छात्रों की कुल संख्या"));
        a.findViewById(R.id.no).performClick();
        // Choosing no skips the counts, so the same 31 of 30 now passes.
        assertTrue(a.checkValues());
        a.sendItstu(null);
        // The closed centre's row is stored with inout 'yes', and the report counts it among the
        // closed centres.
        assertTrue(TestSupport.waitFor(() -> count("childrenAtt", "status = '1' AND inout = 'yes'") == 1));
        assertEquals(1, ReportCountTest.adminCount("Total Close  Centers"));
    }
}
