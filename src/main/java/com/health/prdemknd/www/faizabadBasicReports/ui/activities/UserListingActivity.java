package com.health.prdemknd.www.faizabadBasicReports.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.health.prdemknd.www.faizabadBasicReports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat user list. Lists the signed-in Firebase user by email.
 */
public class UserListingActivity extends AppCompatActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserListingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_user_listing);
        ListView users = (ListView) findViewById(R.id.chat_user_list);

        List<String> emails = new ArrayList<>();
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            emails.add(currentUser.getEmail());
        }
        users.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, emails));
    }
}
