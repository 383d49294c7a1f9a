/*
 * onCreate places LeaveApproval1Fragment first and then starts LeaveApprovalDataSync, so a list is
 * on screen while the sync runs. The sync's callback later swaps in a fresh instance of that
 * fragment. The nested SaveIncidentData task does no background work. When it completes with a
 * network available, it shows a progress dialog and starts DataToServer with udios. Without a
 * network it shows a toast instead.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.DataSync.LeaveApprovalDataSync;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveApproval1Model.DoApprove_;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.dialogs.OnlyProgressDialog;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;

import java.util.List;

/**
 * Hosts LeaveApproval1Fragment in R.id.frame1 using the activity_leave_approval1 layout, and
 * reloads it once LeaveApprovalDataSync has fetched the leaves pending the user's decision.
 */
public class LeaveApprovals1 extends AppCompatActivity implements LeaveApprovalDataSync.afterSyncdashboard1 {


    private EditText comment_box;
    private Button submit;
    private List<DoApprove_> albumList;

    private String[] teachers;
    private String school_name, nyay_panchayat, block;
    private List<String> teacher_list;
    /**
     * udios starts as an empty string and is the value SaveIncidentData hands to DataToServer.
     */
    private String udios="";
    private ProgressDialog dialogp;

    private SharedPreferences xml_data;


    /**
     * The readable database is opened when the activity object is constructed.
     */
    SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_approval1);
        comment_box = (EditText) findViewById(R.id.comment_box);
        submit = (Button) findViewById(R.id.submit);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Apply Leave");

        // Inserting the fragment using FragmentTransaction
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment goes in under tag "Map" before the sync starts, so it is shown while the
        // sync is still running.
        transaction.replace(R.id.frame1, new LeaveApproval1Fragment(), "Map");
        transaction.commit();
        // This activity is passed to the sync, and it implements afterSyncdashboard1, the
        // interface whose method reloads the list.
        new LeaveApprovalDataSync(this).execute();
    }

    /**
     * The pending leaves are in the LeaveApproval table now: a fresh fragment lists them.
     */
    @Override
    public void afterSyncDashboardIncidentSync1(String sno) {
        // commitAllowingStateLoss lets the replace happen even if the callback arrives after the
        // activity saved its state, a point where commit() would throw. The sno argument is not
        // used here.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame1, new LeaveApproval1Fragment(), "Map").commitAllowingStateLoss();
    }


    /**
     * doInBackground returns null at once, so onPostExecute runs on the main thread almost
     * immediately after execute.
     */
    private class SaveIncidentData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.d("alex","onPostExecute: leaveApply");
            // Connectivity is checked only when the task completes. With no network, nothing is
            // sent and a short toast says so.
            if (IsConnected.getInstance(RootContext.getContext()).isNetwork()) {
                // The dialog is kept in dialogp, and DataToServer receives the application
                // context, this activity and udios.
                dialogp = OnlyProgressDialog.DialogsUtils.showProgressDialog(LeaveApprovals1.this, "Trying to fetch Data .. Please wait!");
                new DataToServer(RootContext.getContext(), LeaveApprovals1.this,udios).execute();

            } else {
                Toast.makeText(LeaveApprovals1.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
            
            
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

    }


}
