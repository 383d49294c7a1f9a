package com.health.prdemknd.www.faizabadBasicReports.core.registration;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/*
Creates the Firebase account for the given email and password and reports the outcome to the
OnRegistrationListener it was built with
 */
public class RegisterInteractor implements RegisterContract.Interactor {

    private RegisterContract.OnRegistrationListener mOnRegistrationListener;

    public RegisterInteractor(RegisterContract.OnRegistrationListener onRegistrationListener) {
        this.mOnRegistrationListener = onRegistrationListener;
    }

    @Override
    public void performFirebaseRegistration(Activity activity, String email, String password) {
        FirebaseAuth.getInstance()
                .createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            mOnRegistrationListener.onSuccess(task.getResult().getUser());
                        } else {
                            mOnRegistrationListener.onFailure(task.getException().getMessage());
                        }
                    }
                });
    }
}
