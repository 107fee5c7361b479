/*
 * Receives a dialog's rate-us, OK and cancel clicks, one method each.
 */
package com.norbefen.listener;

public interface DialogClickListener {
    void rateUsClick();

    void okClick();

    void cancelClick();
}
