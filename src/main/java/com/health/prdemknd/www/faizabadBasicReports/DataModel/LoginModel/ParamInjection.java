/*
 * Bundles a user id, a password and a LoginInteractor.OnLoginFinishedListener into public fields
 * that the constructor sets, so they travel as one object.
 */
package com.health.prdemknd.www.faizabadBasicReports.DataModel.LoginModel;

import com.health.prdemknd.www.faizabadBasicReports.Login.LoginInteractor;

public class ParamInjection {
    public String uid;
    public String pwd;
    public LoginInteractor.OnLoginFinishedListener listener;

    /**
     * Stores the given references as they are; null arguments are accepted without checks.
     */
    public ParamInjection(String uid, String pwd, LoginInteractor.OnLoginFinishedListener listener) {
        this.uid = uid;
        this.pwd = pwd;
        this.listener = listener;
    }
}
