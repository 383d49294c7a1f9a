package com.health.prdemknd.www.faizabadBasicReports.core.registration;

import android.app.Activity;

import com.google.firebase.auth.FirebaseUser;

/*
Interface Contract class that defines interactions between View, Presenter, and Interactor
 */

public interface RegisterContract {

    /*
    Interactor's job is to perform registration using the data passed from the Presenter
     */
    interface Interactor {
        /**
         * Returns nothing. The outcome reaches the OnRegistrationListener the Interactor was built
         * with.
         */
        void performFirebaseRegistration(Activity activity, String email, String password);
    }

    /*
    View's job is to show the registration result to the user
     */
    interface View {
        /**
         * Success passes the FirebaseUser itself, while failure carries only a message string.
         */
        void onRegistrationSuccess(FirebaseUser firebaseUser);
        void onRegistrationFailure(String message);

    }

    /*
    Presenter starts the registration and then updates View appropriately
     */
    interface Presenter {
        void register(Activity activity, String email, String password);

    }

    /*
    interface used for callbacks when the Interactor is dealing with Registration
     */
    interface OnRegistrationListener {
        /**
         * RegisterPresenter implements this, so it receives the result before the View does.
         */
        void onSuccess(FirebaseUser firebaseUser);
        void onFailure(String message);
    }
}
