/*
 * Notified when a legend entry is disabled or enabled and when the legend layout changes.
 */
package com.drararex.core.configs;

import com.drararex.core.components.LegendEntry;

public interface LegendActionListener {
    void onLegendCellDisable(LegendEntry entry);

    void onLegendCellEnable(LegendEntry entry);

    void onLegendLayoutChange();
}
