/*
 * Shows a dialog with a title, a message and one OK button that only dismisses it. The constructor
 * that takes a class creates an instance of it by reflection and stores it in a static field
 * shared by all instances.
 */
package com.health.prdemknd.www.faizabadBasicReports;

import android.app.AlertDialog;
import android.content.Context;

public class AlertBox {

    public interface AlertBoxInterface {
        void onYesClicked();
        void onNoClicked();
    }

    public AlertBox(Class classs) throws InstantiationException, IllegalAccessException {
        classes = classs.newInstance();
    }

    static Object classes;
    public AlertBox(){}

    public static void showOKDialog(Context context, String title, String message) {

        AlertBoxInterface classes = (AlertBoxInterface) AlertBox.classes;
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(context);

        builder.setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();

    }
}
