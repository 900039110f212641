package com.drararex.core.viz;

import geometry.AnchorPoint;
import geometry.BoundsRect;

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
