/*
 * Registration runs in two steps, each reporting back through a callback of this activity. A tap
 * validates the fields, disables the button and asks RegisterPresenter to register.
 * onRegistrationSuccess then hands the new Firebase user to AddUserInteractor. onSuccess opens the
 * user list and closes this screen. Either failure callback re-enables the button and shows the
 * message. The button's enabled state is the only guard against a second registration starting
 * while one is still running.
 */
package com.health.prdemknd.www.faizabadBasicReports.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseUser;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.core.registration.RegisterContract;
import com.health.prdemknd.www.faizabadBasicReports.core.registration.RegisterPresenter;
import com.health.prdemknd.www.faizabadBasicReports.core.users.add.AddUserContract;
import com.health.prdemknd.www.faizabadBasicReports.core.users.add.AddUserInteractor;

/**
 * Chat sign-in for a user who has no Firebase account on this device yet: registers the email and
 * password, adds the user to the database, then opens the user list.
 */
public class LoginActivity extends AppCompatActivity implements RegisterContract.View,
        AddUserContract.OnUserDatabaseListener {

    private EditText mEmail, mPassword;
    private Button mRegister;
    /**
     * Both are built in onCreate with this activity as their listener, so their results arrive
     * through the callbacks below.
     */
    private RegisterPresenter mRegisterPresenter;
    private AddUserInteractor mAddUserInteractor;

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_login);
        mEmail = (EditText) findViewById(R.id.chat_email);
        mPassword = (EditText) findViewById(R.id.chat_password);
        mRegister = (Button) findViewById(R.id.chat_register);
        mRegisterPresenter = new RegisterPresenter(this);
        mAddUserInteractor = new AddUserInteractor(this);

        mRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is trimmed but the password is not, so an email of only spaces counts
                // as empty, while spaces in a password are kept.
                String email = mEmail.getText().toString().trim();
                String password = mPassword.getText().toString();
                if (email.equals("") || password.equals("")) {
                    Toast.makeText(LoginActivity.this, R.string.chat_fill_fields, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button is disabled before the request is sent so a second tap cannot start
                // another registration. Only the failure callbacks re-enable it, and on success
                // the activity finishes.
                mRegister.setEnabled(false);
                mRegisterPresenter.register(LoginActivity.this, email, password);
            }
        });
    }

    @Override
    public void onRegistrationSuccess(FirebaseUser firebaseUser) {
        // The user record is added only after Firebase returns the newly registered user.
        mAddUserInteractor.addUserToDatabase(this, firebaseUser);
    }

    @Override
    public void onRegistrationFailure(String message) {
        mRegister.setEnabled(true);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        UserListingActivity.startActivity(this);
        // Finishing removes this screen, so Back from the user list does not return to sign-in.
        finish();
    }

    @Override
    public void onFailure(String message) {
        mRegister.setEnabled(true);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
