/*
 * Declares the callbacks for adding the signed-in user to the database: a presenter takes the
 * request, an interactor writes it, and a listener returns a success or failure message for the
 * view.
 */
package com.health.prdemknd.www.faizabadBasicReports.core.users.add;

import android.content.Context;

import com.google.firebase.auth.FirebaseUser;

public interface AddUserContract {

    interface View{
        void onAddUserSuccess(String message);
        void onAddUserFailure(String message);
    }
    interface Interactor{
        void addUserToDatabase(Context context, FirebaseUser currentUser);
    }

    interface Presenter{
        void addUser( Context context,FirebaseUser currentUser);
    }

    interface OnUserDatabaseListener{
        void onSuccess(String message);
        void onFailure(String message);

    }
}
