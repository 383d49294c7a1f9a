/*
 * Shows a dialog that cannot be cancelled, with its layout inflated from activity_gps_back_dialog,
 * and offers two exits. startGps opens the system location settings and dismisses; dismisle only
 * dismisses. Both handlers close the dialog and then finish this activity.
 */
package com.health.prdemknd.www.faizabadBasicReports.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.common.api.GoogleApiClient;
import com.health.prdemknd.www.faizabadBasicReports.R;

public class GpsBackDialog extends AppCompatActivity {

    AlertDialog.Builder mAlertDlgBuilder;
    private GoogleApiClient mGoogleApiClient;
    AlertDialog mAlertDialog;
    Button mOKBtn;
    Button mCancelBtn;
    View mDialogView= null ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = getLayoutInflater();

        this.mAlertDlgBuilder = new AlertDialog.Builder(this);
        this.mDialogView = inflater.inflate(R.layout.activity_gps_back_dialog, null);
        this.mOKBtn = (Button)findViewById(R.id.id_ok);
        this.mCancelBtn= ((Button)this.mDialogView.findViewById(R.id.id_cancle));
        // Back presses and touches outside the dialog do not close it, so only the two handlers
        // below end this screen.
        this.mAlertDlgBuilder.setCancelable(false);
        this.mAlertDlgBuilder.setInverseBackgroundForced(true);
        this.mAlertDlgBuilder.setView(this.mDialogView);
        this.mAlertDialog = this.mAlertDlgBuilder.create();
        this.mAlertDialog.show();

    }

    public void startGps(View view) {

        // The dialog is dismissed before finish() so that its window is not left attached to an
        // activity that is being destroyed.
        mAlertDialog.dismiss();
        Log.d("alexDil " ,"startGps" );
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        finish();


    }

    public void dismisle(View view) {

        mAlertDialog.dismiss();
        Log.d("alexDil " ,"dismiss" );
        finish();

    }
}
