package com.health.prdemknd.www.faizabadBasicReports.DailySchedule;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.StubServer;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the tests of the schedule, test, inspection and teacher screens share. */
public final class Fixtures {
    private Fixtures() {
    }

    /** Seed data on the server and a signed-in user. */
    public static void signedIn(String id, String loginType) {
        StubServer.reset();
        TestSupport.signedIn(id, loginType).commit();
    }

    /** Answers the camera screen (attendance.MainActivity) started last: the photo's file:// address in "file", "" without a photo. */
    public static void camera(Activity activity, boolean photo) throws IOException {
        String file = "";
        if (photo) {
            File f = File.createTempFile("shot", ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            file = Uri.fromFile(f).toString();
        }
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("file", file));
    }

    /** The list of the screen once it holds count rows from the server, laid out. */
    public static RecyclerView rows(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    public static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
