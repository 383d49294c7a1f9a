/*
 * Contract for email and password login, where the View reports the result by a success callback
 * with a username or a failure callback with a message.
 */
package com.health.prdemknd.www.faizabadBasicReports.core.login;

import android.app.Activity;

public interface LoginContract {
    interface Interactor {
        /**
         * Takes the Activity along with the credentials, and its listener callbacks carry a
         * message string for both success and failure.
         */
        void performFirebaseLogin(Activity activity, String email, String password);
    }

    interface View {
        void onLoginSuccess(String username);

        void onLoginFailure(String message);
    }

    interface Presenter {
        void login(Activity activity, String email, String password);
    }

    interface OnLoginListener {
        void onSuccess(String message);

        void onFailure(String message);
    }

}
