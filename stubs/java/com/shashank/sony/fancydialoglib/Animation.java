/*
 * Stand-in for the fancy dialog library's Animation, which no registry here serves: how the
 * dialog comes in and goes out.
 */
package com.shashank.sony.fancydialoglib;

public enum Animation {
    POP, SLIDE
}
