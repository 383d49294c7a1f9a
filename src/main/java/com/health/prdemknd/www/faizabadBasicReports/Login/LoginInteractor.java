package com.health.prdemknd.www.faizabadBasicReports.Login;

/**
 * Contract for a login step that validates a username and password and reports field errors,
 * registration errors or success to a listener.
 */
public interface LoginInteractor {
    interface OnLoginFinishedListener {
        void onUsernameError();
        void onPasswordError();
        void onRegisterError(String response);
        void onSuccess();
    }

    void login(String username, String password, OnLoginFinishedListener listener);
}
