package com.health.prdemknd.www.faizabadBasicReports.core.registration;

import android.app.Activity;

import com.google.firebase.auth.FirebaseUser;

/*
Class with the responsibility of presenting data to the UI Layer:
passes registration requests to the Interactor and forwards the results to the View
 */
public class RegisterPresenter implements RegisterContract.Presenter, RegisterContract.OnRegistrationListener {

    private RegisterInteractor mRegisterInteractor;
    private RegisterContract.View mRegisterView;

    /*
    Constructor for RegisterPresenter: assigning view and creating object to Interactor
     */
    public RegisterPresenter(RegisterContract.View registerView) {
        mRegisterView = registerView;
        // The presenter passes itself as the listener, so Interactor results come back through
        // onSuccess and onFailure below.
        mRegisterInteractor = new RegisterInteractor(this);
    }

    /*
    Calling method in Interactor class to perform registration
     */
    @Override
    public void register(Activity activity, String email, String password) {
        // Email and password pass through unchanged, with no checks at this layer.
        mRegisterInteractor.performFirebaseRegistration(activity, email, password);
    }

    /*
    Forwards a successful registration to the View
     */
    @Override
    public void onSuccess(FirebaseUser user) {
        // The View receives the same FirebaseUser object the Interactor reported, not a copy made
        // here.
        mRegisterView.onRegistrationSuccess(user);
    }

    /*
    Forwards a failed registration to the View
     */
    @Override
    public void onFailure(String message) {
        // The message is forwarded as given, with no mapping or defaulting at this layer.
        mRegisterView.onRegistrationFailure(message);
    }

}
