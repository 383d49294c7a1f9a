/*
 * Counts rows of the childTrackingmaster table for two tiles and swaps status fragments into a
 * shared frame below them. inProgess and pendingStu each show the frame, hide one tile and replace
 * the frame's content with a fragment added to the back stack. onBackPressed pops that entry and
 * shows both tiles again. base64Return sends an image string to whichever fragment the frame
 * holds.
 */
package com.health.prdemknd.www.faizabadBasicReports.ChildInfo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.TabFrag.NagStatusUpdate;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.TabFrag.StatusUpdate;
import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.ChildCount;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.tools.Base64AsyncChild;
import com.uguratar.countingtextview.countingTextView;

public class ChildReferDash extends AppCompatActivity implements ChildCount.LeaveRequestCallbacks, Base64AsyncChild.BaseStringCallback {
    private Toolbar toolbar;
    private FrameLayout inProgress,completed,fragFrame;
    private countingTextView inCount,comCount;
    /**
     * Opened when the object is constructed, before onCreate, and read by refreshIttt.
     */
    SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_refer_dash);
        toolbar = (Toolbar) findViewById(R.id.toolbar3);
        toolbar.setTitle(R.string.childTrack);
        toolbar.setTitleTextColor(getResources().getColor(com.health.prdemknd.www.faizabadBasicReports.R.color.white));
        inProgress=(FrameLayout)findViewById(R.id.in_pro);
        completed=(FrameLayout)findViewById(R.id.completed);
        inCount=(countingTextView) findViewById(R.id.in_count);
        comCount=(countingTextView) findViewById(R.id.com_count);
        // Must run after inCount and comCount are looked up above, since it writes to both.
        refreshIttt();
        init();
    }

    private void init(){
        // fragFrame is only set here, so inProgess, pendingStu and onBackPressed depend on init
        // having run first.
        fragFrame=(FrameLayout)findViewById(R.id.fragment_frame);
        inProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        completed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    public void refreshIttt(){
        // count1 needs isrefer 0 and sent 0, while count2 needs only isrefer 1. For rows (0,0),
        // (0,1) and (1,0), each count is 1 and the (0,1) row is counted in neither.
        long count1 = DatabaseUtils.queryNumEntries(db, "childTrackingmaster", "isrefer = ? AND sent =  ? ", new String[] { "0", "0" });
        long count2 = DatabaseUtils.queryNumEntries(db, "childTrackingmaster", "isrefer = ?", new String[] { "1" });
        Log.d("alexCount ",count1+"::not"+count2);
        // Appending "" makes the long a String, so setText takes text rather than treating the
        // number as a resource id.
        inCount.setText(count1+"");
        comCount.setText(count2+"");
    }
    @Override
    public void afterLeaveUpload(boolean result) {
        finish();
    }
    /**
     * The photo goes to the fragment shown, as in ChildTrakingTabed: index 2 is StatusUpdate's
     * request, 1 NagStatusUpdate's.
     */
    @Override
    public void base64Return(String baseString, int index) {
        // The fragment is found by container id, so each cast holds only when the frame currently
        // shows the fragment that matches the index.
        android.support.v4.app.Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
        if (index == 2) ((StatusUpdate) shown).base64Return(baseString, index);
        else ((NagStatusUpdate) shown).inDataChangeList(baseString);
    }

    @Override
    public void onBackPressed() {
        // super pops the fragment transaction, or finishes the activity when the back stack is
        // empty, before the tiles are restored.
        super.onBackPressed();
        fragFrame.setVisibility(View.GONE);
        inProgress.setVisibility(View.VISIBLE);
        completed.setVisibility(View.VISIBLE);
    }
 public void inProgess(View view){
     fragFrame.setVisibility(View.VISIBLE);
     inProgress.setVisibility(View.GONE);
         NagStatusUpdate targetFragment = new NagStatusUpdate();
         android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
         // The tag is the class's simple name, and addToBackStack lets the back button undo this
         // replace.
         transaction.replace(R.id.fragment_frame, targetFragment,targetFragment.getClass().getSimpleName()).addToBackStack(null).commit();
 }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, is handled the same as
        // a denial.
        if (requestCode == StatusUpdate.MEMORY_REQUEST && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            // The request is repeated only when the system says a rationale should be shown, but
            // the toast appears in both cases.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, StatusUpdate.MEMORY_REQUEST);
            Toast.makeText(this, "Storage permission required", Toast.LENGTH_SHORT).show();
        }
    }
    public void pendingStu(View view){
        fragFrame.setVisibility(View.VISIBLE);
        // Only the completed tile is hidden, so the in-progress tile stays visible next to the
        // frame.
        completed.setVisibility(View.GONE);
        StatusUpdate targetFragment = new StatusUpdate();
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_frame, targetFragment,targetFragment.getClass().getSimpleName()).addToBackStack(null).commit();
    }
}
