/*
 * Contract for logging out: logout() takes no arguments, and the result comes back through a
 * success or failure callback.
 */
package com.health.prdemknd.www.faizabadBasicReports.core.logout;

public interface LogoutContract {

    interface Interactor {
        void performFirebaseLogout();
    }

    interface View {
        void onLogoutSuccess(String username);
        void onLogoutFailure(String message);
    }

    interface Presenter {
        void logout();
    }

    interface OnLogoutListener {
        void onSuccess(String message);
        void onFailure(String message);
    }
}
