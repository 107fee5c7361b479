/*
 * Told the position and PedometerModel of a selected record item.
 */
package com.norbefen.listener;

import com.norbefen.model.PedometerModel;

public interface RecordModelSelectedItemListener {
    void selectedItem(int position, PedometerModel model);
}
