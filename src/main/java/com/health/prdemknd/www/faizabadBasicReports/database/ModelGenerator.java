/*
 * Saves GPS attendance records to the gpsattendance table and reads back the pending ones as
 * ModelAttendance objects. saveAttendance inserts a row with status 0, and getPendingAttendance
 * selects every row still at status 0. getPendingAttendanceList turns each selected row into a
 * model, attaching the photo as Base64 JPEG text when the row has a URI, and writes a text dump of
 * the row to roots.txt. getAttendanceJson then serialises such a list to a JSON string on the
 * RxJava computation scheduler. The accurate field carries over between rows and calls.
 */
package com.health.prdemknd.www.faizabadBasicReports.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.health.prdemknd.www.faizabadBasicReports.ConstantVals;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.attendance.model.ModelAttendance;
import com.health.prdemknd.www.faizabadBasicReports.supporter.DateSupport;
import com.health.prdemknd.www.faizabadBasicReports.tools.BitmapCompress;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import io.reactivex.Single;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ModelGenerator implements ContractGpsAttendance {

    /**
     * Holds the accuracy text of the last row read whose accurate value was non-null. It starts as
     * "", which Float.parseFloat rejects with NumberFormatException, so the first row read must
     * carry an accuracy value.
     */
    private String accurate = "";

    public ModelGenerator() {
    }

    /**
     * Returns an open cursor over the eighteen columns that getPendingAttendanceList reads,
     * limited to rows whose status is 0. The caller owns the cursor and must close it.
     */
    public Cursor getPendingAttendance() {
        SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
        Cursor cursor = db.query("gpsattendance", new String[]{
                        "eid_1", "eid_2", "eid_sender", "spoof",
                        "latitude", "longitude", "time",
                        "uri", "inout", "accurate", "blocks",
                        "gramPanchayat", "village", "place",
                        "ponds_dams", "van", "van_time", "comment"
                }, "status" + " = ?",
                new String[]{"0"}, null, null, null);
        return cursor;
    }

    /**
     * Builds one ModelAttendance per pending row, in cursor order. time, latitude and longitude
     * must hold numeric text, or parsing throws and the whole call fails; the finally block still
     * closes the cursor. With no pending rows the loop never runs and an empty list comes back.
     */
    public List<ModelAttendance> getPendingAttendanceList() {
        // Declared outside the loop, so a row with a null eid_sender reuses the sender of the row
        // before it, or "" for the first row.
        String sender = "";
        SharedPref.getDataShared(ConstantVals.USER_ATTENDANCE_TYPE);
        List<ModelAttendance> alpha = new ArrayList();
        Cursor c = getPendingAttendance();
        Log.d("dataYo ", DatabaseUtils.dumpCursorToString(c));
        try {
        if (!c.isAfterLast()) {
            while (c.moveToNext()) {
                // This is a new list for every row: eid_1, and eid_2 when the record names a
                // second employee.
                List IDs = new ArrayList();
                String ONE = c.getColumnIndexOrThrow("eid_1") + "";
                Log.d("alexYogiPrint ", ONE);
                String ID1 = c.getString(c.getColumnIndex("eid_1"));
                IDs.add(ID1);
                if (!c.isNull(c.getColumnIndex("eid_2"))) {
                    IDs.add(c.getString(c.getColumnIndex("eid_2")));
                }
                if(!c.isNull(c.getColumnIndex("eid_sender"))){
                    sender = c.getString(c.getColumnIndex("eid_sender"));
                    System.out.println("alexsender "+sender);
                }

                if(!c.isNull(c.getColumnIndex("accurate"))){
                    accurate = c.getString(c.getColumnIndex("accurate"));
                }
                String uri = c.getString(c.getColumnIndex("uri"));
                Log.d("alexLoo", String.valueOf(uri));
                // Read again for every row from the emp_dat preferences; it is "" when branch_id
                // was never stored.
                String branch_id = RootContext.getContext().getSharedPreferences("emp_dat", Context.MODE_PRIVATE).getString("branch_id", "");
                System.out.println(branch_id+"tony444");
                // saveAttendance stored time, latitude and longitude with String.valueOf, so they
                // are parsed back here; for example the text "26.5" becomes the double 26.5.
                long timestamp = Long.parseLong(c.getString(c.getColumnIndex("time")));
                double lat = Double.parseDouble(c.getString(c.getColumnIndex("latitude")));
                double lon = Double.parseDouble(c.getString(c.getColumnIndex("longitude")));
                int inout = c.getInt(c.getColumnIndex("inout"));

                String blocks = c.getString(c.getColumnIndex("blocks"));
                String villageInout = c.getString(c.getColumnIndex("gramPanchayat"));
                String wardInout = c.getString(c.getColumnIndex("village"));
                String poleInout = c.getString(c.getColumnIndex("place"));
                String fencingInout = c.getString(c.getColumnIndex("ponds_dams"));
                String spoof = c.getString(c.getColumnIndex("spoof"));
                String van = c.getString(c.getColumnIndex("van"));
                String vanTime = c.getString(c.getColumnIndex("van_time"));
                String comment = c.getString(c.getColumnIndex("comment"));


                // An empty uri is treated the same as a null one: the model gets "" as its image.
                if (uri == null || uri.equals("")) {
                    ModelAttendance  modelAttendancetry = new ModelAttendance(IDs, "",branch_id, timestamp,
                            inout, lat, lon,sender,Float.parseFloat(accurate),blocks,villageInout,
                            wardInout,poleInout,fencingInout);
                    // spoof, van, van_time and comment are passed through setters rather than the
                    // constructor, so both branches must set them.
                    modelAttendancetry.setHas_faked(spoof);
                    modelAttendancetry.setVan(van, vanTime, comment);
                    alpha.add(modelAttendancetry);
                    // The text is used only for the roots.txt dump. Each label is followed by a
                    // newline, but each value is not, so a value runs straight into the next
                    // label.
                    String rowText = "id\n"+IDs+"image\n"+""+"branch_id\n"+branch_id+"time\n"+timestamp+"inout\n"+inout+
                            "lat\n"+lat+"longi\n"+lon
                    +"sender\n"+sender+"acc\n"+Float.parseFloat(accurate)+ "block\n"+blocks+"gram\n"+villageInout+"ville\n"+
                            wardInout+"place\n"+poleInout+"pion\n"+fencingInout;

                    // writeRootsFile overwrites roots.txt, so after the loop the file holds only the text of
                    // the last row.
                    writeRootsFile(rowText);
                }
                else {
                    // The image file named by uri is read and re-encoded here, so it must still be
                    // on disk when the pending list is built.
                    ModelAttendance  modelAttendancetry = new ModelAttendance(IDs, getBase64(uri),
                            branch_id, timestamp, inout, lat, lon,sender,Float.parseFloat(accurate),
                            blocks,villageInout, wardInout,poleInout,fencingInout);
                    modelAttendancetry.setHas_faked(spoof);
                    modelAttendancetry.setVan(van, vanTime, comment);
                        alpha.add(modelAttendancetry);


                    String rowText = "id\n"+IDs+"image\n"+getBase64(uri)+"branch_id\n"+branch_id+"time\n"+timestamp+"inout\n"+inout+
                            "lat\n"+lat+"longi\n"+lon
                            +"sender\n"+sender+"acc\n"+Float.parseFloat(accurate)+ "block\n"+blocks+"gram\n"+
                            villageInout+"ville\n"+wardInout+"place\n"+poleInout+"pion\n"+fencingInout;

                    writeRootsFile(rowText);

                }

            }
        }
        } finally {
            c.close();
        }
        return alpha;
    }

    // Overwrites tttt/roots.txt in the app's private storage with the given text.
    void writeRootsFile(String data) {
        try {
            File myFile = new File(RootContext.getContext().getFilesDir(), "tttt");
            // mkdirs creates the tttt folder in the app's files directory on first use.
            if (!myFile.exists()) {
                myFile.mkdirs();
            }
            File fw = new File(myFile, "roots.txt");
            // Without an append flag, FileWriter truncates the file, so append writes from the
            // start.
            FileWriter writ = new FileWriter(fw);
            writ.append(data);
            writ.flush();
            writ.close();
            Log.d("alexfil", data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String getBase64(String uriPath) {
        Bitmap bm;
        Uri uri = Uri.parse(uriPath);
        System.out.println(uriPath+"alexfile");
        System.out.println(uri.getPath()+"alexuri");
        bm = BitmapCompress.decodeFile(new File(uri.getPath()));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] b = baos.toByteArray();
        Log.d("alexBae65", uriPath + "success");
        return android.util.Base64.encodeToString(b, android.util.Base64.DEFAULT);

    }


    /**
     * Each id in getId_list goes into eid_1, eid_2 and so on, by position; for example, ids A and
     * B become eid_1 = A and eid_2 = B. getPendingAttendanceList reads back only eid_1 and eid_2.
     * Returns the new row id from insert, which is -1 on failure.
     */
    public long saveAttendance(ModelAttendance attendance) {
        ContentValues cv = new ContentValues();
        int i = 1;
        for (String id : attendance.getId_list()) {
            String key = "eid_" + i;
            i++;
            cv.put(key, id);
            Log.d("yogiSaveAttendance ", id);
        }
        // Numbers are stored as text, which is why getPendingAttendanceList parses them back with
        // Long.parseLong, Double.parseDouble and Float.parseFloat.
        cv.put("eid_sender", String.valueOf(attendance.getSender_id()));
        cv.put("latitude", String.valueOf(attendance.getLat()));
        cv.put("longitude", String.valueOf(attendance.getLongitude()));
        cv.put("time", String.valueOf(attendance.getTimestamp()));
        cv.put("uri", attendance.getImage_uri());
        cv.put("inout", attendance.getInout());
        cv.put("spoof", attendance.getHas_faked());
        // The boolean local flag is stored as 1 or 0.
        cv.put("luser", attendance.isLocal() ? 1 : 0);
        cv.put("accurate",String.valueOf(attendance.getAccuracy()));
        // date is derived from the same timestamp as time, so the two columns always describe the
        // same moment.
        cv.put("date",DateSupport.getReverseDate(new Date(attendance.getTimestamp())));
        cv.put("blocks",String.valueOf(attendance.getBlocks()));
        cv.put("gramPanchayat",String.valueOf(attendance.getGramPanchayat()));
        cv.put("village",String.valueOf(attendance.getVillage()));
        cv.put("place",String.valueOf(attendance.getPlace()));
        cv.put("ponds_dams",String.valueOf(attendance.getPonds_dams()));
        cv.put("van", attendance.getVan());
        cv.put("van_time", attendance.getVanTime());
        cv.put("comment", attendance.getComment());

        // Status 0 marks the row as pending, and that is the only filter getPendingAttendance
        // applies.
        cv.put("status", 0);
        return HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().insert("gpsattendance", null, cv);
    }
    /**
     * The TypeToken keeps the List<ModelAttendance> element type for Gson. Nothing runs until the
     * Single is subscribed. Once it is, the list is emitted and mapped to a JSON array string on a
     * computation thread.
     */
    public static Single<String> getAttendanceJson(List<ModelAttendance> attendance) {
        Type type = new TypeToken<List<ModelAttendance>>() {
        }.getType();
        return Single.just(attendance).subscribeOn(Schedulers.computation()).map(new Function<List<ModelAttendance>, String>() {
            @Override
            public String apply(@NonNull List<ModelAttendance> attendances) throws Exception {
                Gson gson = new GsonBuilder().create();
                String json = gson.toJson(attendances, type);

                return json;
            }
        });

    }


}
