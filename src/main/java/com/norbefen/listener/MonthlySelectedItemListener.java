/*
 * Told the list position and PedometerModel of a selected item.
 */
package com.norbefen.listener;

import com.norbefen.model.PedometerModel;

public interface MonthlySelectedItemListener {
    void selectedItem(int position, PedometerModel model);
}
