/*
 * Stand-in for the fancy dialog library's FancyAlertDialogListener, which no registry here
 * serves: what a dialog button does when tapped.
 */
package com.shashank.sony.fancydialoglib;

public interface FancyAlertDialogListener {
    void OnClick();
}
