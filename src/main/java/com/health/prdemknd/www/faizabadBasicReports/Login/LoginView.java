package com.health.prdemknd.www.faizabadBasicReports.Login;

/**
 * Screen contract for login: progress display, field error messages, navigation home and
 * registration errors.
 */
public interface LoginView {
    void showProgress();
    void hideProgress();
    void setUsernameError();
    void setPasswordError();
    void navigateToHome();

    void onRegisterError(String response);
}
