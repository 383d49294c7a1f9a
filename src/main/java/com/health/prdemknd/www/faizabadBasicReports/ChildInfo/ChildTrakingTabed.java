package com.health.prdemknd.www.faizabadBasicReports.ChildInfo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.TabFrag.NagStatusUpdate;
import com.health.prdemknd.www.faizabadBasicReports.ChildInfo.TabFrag.StatusUpdate;
import com.health.prdemknd.www.faizabadBasicReports.HttpRequests.ChildCount;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.tools.Base64AsyncChild;

/**
 * Hosts the two status fragments as tabs and passes base64 image strings on to the tab that
 * took the photo.
 */
public class ChildTrakingTabed extends AppCompatActivity implements ChildCount.LeaveRequestCallbacks, Base64AsyncChild.BaseStringCallback{
    public static Context tabContext;
    private static final int CAMERA_REQUEST = 1000;
    private String image="";
    DataChangeListner dataChangeListner;
    private StatusUpdate statusUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static handle to the most recently created instance, replaced on every onCreate and
        // cleared when that instance is destroyed.
        tabContext=this;
        setContentView(R.layout.activity_child_traking_tabed);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // base64Return forwards each tab's photo to that tab's fragment in the pager.
        NagStatusUpdate nagStatusUpdate = new NagStatusUpdate();
        dataChangeListner = nagStatusUpdate;
        statusUpdate = new StatusUpdate();
        // The order of the addFrag calls sets the tab order, and each title becomes that tab's
        // label.
        adapter.addFrag(nagStatusUpdate, "Pending student with NO status updated");
        adapter.addFrag(statusUpdate, "Pending student with status updated");
        viewPager.setAdapter(adapter);
    }
    @Override
    protected void onDestroy() {
        if (tabContext == this) tabContext = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == StatusUpdate.MEMORY_REQUEST && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(ChildTrakingTabed.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                isStorageAvailable();
            }
            Toast.makeText(RootContext.getContext(),"Storage permission required",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void afterLeaveUpload(boolean result) {
        Log.d("alex", "leaveie");
        finish();
    }
    /**
     * Returns true only when write storage is already granted. Otherwise it requests the
     * permission with StatusUpdate.MEMORY_REQUEST and returns false, so callers must try again
     * after the user answers.
     */
    boolean isStorageAvailable() {
        if (ActivityCompat.checkSelfPermission(RootContext.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(ChildTrakingTabed.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(ChildTrakingTabed.this, new String[]{Manifest.permission
                        .WRITE_EXTERNAL_STORAGE}, StatusUpdate.MEMORY_REQUEST);
            } else {
                ActivityCompat.requestPermissions(ChildTrakingTabed.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        StatusUpdate.MEMORY_REQUEST);
            }
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            Log.d("alex","result ok from activity");
        }
        // MEMORY_REQUEST is the storage request above, whose answer comes to
        // onRequestPermissionsResult, not here.
        switch (requestCode) {
            case StatusUpdate.MEMORY_REQUEST: if (resultCode==RESULT_CANCELED) {
                isStorageAvailable();
                Toast.makeText(RootContext.getContext(),"Storage permission required",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void base64Return(String baseString,int index) {
        Log.d("alexMyspec",baseString);
        // Stored in image and pushed to the tab that took the photo: index 1 is the first tab's
        // request, 2 the second's.
        image=baseString;
        if (index == 2) statusUpdate.base64Return(image, index);
        else dataChangeListner.inDataChangeList(image);
    }
    //implemented by fragments to receive the base64 image string
    public interface DataChangeListner {
        public void inDataChangeList(String command);
    }
}
