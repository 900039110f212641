package com.drararex.core.viz;

import com.drararex.core.utils.AnchorPoint;
import com.drararex.core.utils.BoundsRect;
/**
 * Size and placement queries a chart exposes to layout code.
 */
public interface ChartInterface {
    double getHeight();

    double getWidth();

    AnchorPoint getCenterOffsets();

    AnchorPoint getCenterOfView();

    BoundsRect getContentRect();
}
