/*
 * Writes the signed-in user's record to the realtime database under the users node, keyed by uid,
 * and reports the outcome to the listener passed at construction. The record combines the uid, the
 * email and the token saved in shared preferences under Constants.ARG_FIREBASE_TOKEN, so that
 * token should be stored before this runs.
 */
package com.health.prdemknd.www.faizabadBasicReports.core.users.add;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.models.User;
import com.health.prdemknd.www.faizabadBasicReports.utils.Constants;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPrefUtil;

public class AddUserInteractor implements AddUserContract.Interactor {

    /**
     * Called once per write from the completion callback, with a message read from string
     * resources.
     */
    private AddUserContract.OnUserDatabaseListener mOnUserDatabaseListener;

    public AddUserInteractor(AddUserContract.OnUserDatabaseListener onUserDatabaseListener) {
        this.mOnUserDatabaseListener = onUserDatabaseListener;
    }

    @Override
    public void addUserToDatabase(final Context context, FirebaseUser currentUser) {

        DatabaseReference firebaseDatabase = FirebaseDatabase.getInstance().getReference();
        User user = new User(currentUser.getUid(),currentUser.getEmail(),new SharedPrefUtil(context).getString(Constants.ARG_FIREBASE_TOKEN));
        // Because the uid is the child key, writing again for the same user replaces the earlier
        // record instead of adding a second one.
        firebaseDatabase.child(Constants.ARG_USERS).child(currentUser.getUid()).setValue(user).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // The write finishes asynchronously; this callback maps its result to one of two
                // resource messages, using the context captured by the method.
                if (task.isSuccessful()){
                    mOnUserDatabaseListener.onSuccess(context.getString(R.string.user_successfully_added));
                }else {
                    mOnUserDatabaseListener.onFailure(context.getString(R.string.user_unable_to_add));
                }
            }
        });

    }
}
