package com.health.prdemknd.www.faizabadBasicReports.Login;

/**
 * Presenter contract: validate entered credentials, plus an onDestroy hook for the view's
 * teardown.
 */
public interface LoginPresenter {
    void validateCredentials(String username, String password);
    void onDestroy();
}
