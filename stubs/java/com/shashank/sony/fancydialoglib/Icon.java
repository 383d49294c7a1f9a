/*
 * Stand-in for the fancy dialog library's Icon, which no registry here serves: whether the
 * dialog shows its icon.
 */
package com.shashank.sony.fancydialoglib;

public enum Icon {
    Visible
}
