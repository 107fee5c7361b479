/*
 * Receives a dialog's OK and cancel clicks, one method each.
 */
package com.norbefen.listener;

public interface CustomInputDialogClickListener {
    void okClick();

    void cancelClick();
}
