/*
 * Splash screen that pauses briefly and then routes the user by a stored sign-up flag.
 */
package com.health.prdemknd.www.faizabadBasicReports;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.health.prdemknd.www.faizabadBasicReports.MainProfile.MainProfileBottomNavigationActivity;
import com.health.prdemknd.www.faizabadBasicReports.signup.SignUp;

public class Launcher extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // The 500 ms wait runs on a background thread so the layout can be drawn; navigation
        // happens afterwards in onPostExecute on the main thread.
        new Waiting().execute();
    }

    private class Waiting extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Opens the main profile screen only when "is_signup" in "emp_dat" exists and is true;
            // a missing key or false goes to SignUp. finish() in both branches removes the
            // launcher from the back stack, so Back does not return to it.
            if (getSharedPreferences("emp_dat", MODE_PRIVATE).contains("is_signup") && getSharedPreferences("emp_dat", MODE_PRIVATE).getBoolean("is_signup", false))
            {
                Intent intent = new Intent(Launcher.this, MainProfileBottomNavigationActivity.class);
                startActivity(intent);
                finish();
            }
            else
            {
                startActivity(new Intent(Launcher.this, SignUp.class));
                finish();
            }
        }
    }
}
