/*
 * Offers two ways to show a blocking spinner. One is a DialogFragment that inflates
 * dia_only_progress with no title bar and cannot be cancelled. The other is
 * DialogsUtils.showProgressDialog, which builds and immediately shows a ProgressDialog carrying a
 * message.
 */
package com.health.prdemknd.www.faizabadBasicReports.dialogs;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.health.prdemknd.www.faizabadBasicReports.R;

public class OnlyProgressDialog extends DialogFragment {


    public static OnlyProgressDialog getProgressDialog() {
        OnlyProgressDialog onlyProgressDialog = new OnlyProgressDialog();
        return onlyProgressDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With cancelling off, neither back nor an outside touch closes the dialog, so the caller
        // must dismiss it when the work ends.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dia_only_progress, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    public static class DialogsUtils

    {
        /**
         * The dialog is already showing when returned, and it cannot be cancelled, so the returned
         * reference is the only way to dismiss it.
         */
        public static ProgressDialog showProgressDialog(Context context, String title) {
            ProgressDialog mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage(title);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            return mProgressDialog;
        }

    }
}
