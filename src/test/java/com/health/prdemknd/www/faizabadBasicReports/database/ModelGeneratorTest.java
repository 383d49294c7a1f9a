/*
 * Round-trips one attendance record through the model store: it is saved, read back as pending,
 * turned into the JSON sent to the server, and its fields are checked. The record points to a real
 * JPEG in the cache folder. The JSON must hold a non-empty image value and no image_uri key, and
 * the id list goes out as the employee array. Marking every gpsattendance row with status 1 must
 * then empty the pending list, which ties pending records to that column.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;

import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.TestSupport;
import com.health.prdemknd.www.faizabadBasicReports.attendance.model.ModelAttendance;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelGeneratorTest {

    @Test
    public void savedAttendanceComesBackPendingWithItsPhoto() throws Exception {
        TestSupport.initDatabase();
        File photo = new File(RootContext.getContext().getCacheDir(), "selfie.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real JPEG is written because the record's image_uri points to it and the JSON's
            // image value is expected to be non-empty.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ModelAttendance taken = new ModelAttendance();
        taken.setId_list(Collections.singletonList("1001"));
        taken.setSender_id("1001");
        taken.setTimestamp(1765870000000L);
        taken.setLat(26.764);
        taken.setLongitude(82.031);
        taken.setImage_uri(Uri.fromFile(photo).toString());
        taken.setBlocks("Sohawal");
        ModelGenerator store = new ModelGenerator();
        // Any return value other than -1 counts as a stored row here.
        assertNotEquals(-1, store.saveAttendance(taken));

        List<ModelAttendance> pending = store.getPendingAttendanceList();
        assertEquals(1, pending.size());
        // getAttendanceJson gives a deferred result; blockingGet waits on this thread for the JSON
        // array text, whose first object is the one record.
        JSONObject sent = new JSONArray(ModelGenerator.getAttendanceJson(pending).blockingGet()).getJSONObject(0);
        // The single-element id list comes out as the employee array, so its only id is at index
        // 0.
        assertEquals("1001", sent.getJSONArray("employee").getString(0));
        assertEquals(1765870000000L, sent.getLong("timestamp"));
        assertEquals(26.764, sent.getDouble("lat"), 1e-9);
        assertEquals("Sohawal", sent.getString("blocks"));
        assertFalse(sent.getString("image").isEmpty());
        assertFalse(sent.has("image_uri"));

        HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().execSQL("UPDATE gpsattendance SET status = 1");
        assertTrue(store.getPendingAttendanceList().isEmpty());
    }
}
