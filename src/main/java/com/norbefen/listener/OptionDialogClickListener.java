/*
 * Receives a selected option number plus a dialog's OK and cancel clicks.
 */
package com.norbefen.listener;

public interface OptionDialogClickListener {
    void optionSelect(int option);

    void okClick();

    void cancelClick();
}
