/*
 * Reads the users node of the Firebase database once, collects each child's email and shows the
 * emails as plain text rows. No live listener stays attached, so users added later appear only
 * when the activity is created again. A read error only shows a toast, and the list stays empty.
 */
package com.health.prdemknd.www.faizabadBasicReports.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.models.User;
import com.health.prdemknd.www.faizabadBasicReports.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat user list. Lists the users added to the Firebase database (AddUserInteractor) by email.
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
        // The list view is final so the anonymous listener below can set its adapter.
        final ListView users = (ListView) findViewById(R.id.chat_user_list);

        // addListenerForSingleValueEvent delivers one snapshot and then detaches, so later changes
        // to the users node are not reflected here.
        FirebaseDatabase.getInstance().getReference().child(Constants.ARG_USERS)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        List<String> emails = new ArrayList<>();
                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                            // Each child is read as a User and only its email is kept. The
                            // children come in key order, so the list follows the database keys
                            // rather than the emails.
                            emails.add(child.getValue(User.class).email);
                        }
                        // An empty snapshot gives an empty list, so the screen shows no rows
                        // instead of an error.
                        users.setAdapter(new ArrayAdapter<>(UserListingActivity.this, android.R.layout.simple_list_item_1, emails));
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A cancelled read leaves the list without an adapter and reports only the
                        // database message.
                        Toast.makeText(UserListingActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
