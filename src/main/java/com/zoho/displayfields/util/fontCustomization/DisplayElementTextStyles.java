/*
 * Holds one shared set of text styles for each kind of display element: heading, label, split text
 * and status. Each set is built once, when the class is initialized, from the size, color, style,
 * typeface and appearance getters on that element's companion. The getters on the single INSTANCE
 * hand back those same objects.
 */
package com.zoho.displayfields.util.fontCustomization;

import com.zoho.displayfields.DisplayElementHeading;
import com.zoho.displayfields.DisplayElementLabel;
import com.zoho.displayfields.DisplayElementSplitText;
import com.zoho.displayfields.DisplayElementStatus;

/**
 * This class helps to customize the existing display element heading font, label font, split text font
 * like style font size font color etc.,
 */
public final class DisplayElementTextStyles {

    /**
     * This is the only instance, since the constructor is private, so the styles are reached
     * through INSTANCE.
     */
    public static final DisplayElementTextStyles INSTANCE = new DisplayElementTextStyles();
    private DisplayElementTextStyles() {
    }
    /**
     * The companion getters are read only while the class initializes; later calls to
     * getHeadingTextStyles never read them again.
     */
    private static final TextDisplayStyles headingTextStyles = new TextDisplayStyles(
            DisplayElementHeading.Companion.getTextSize(),
            DisplayElementHeading.Companion.getTextColor(),
            DisplayElementHeading.Companion.getTextStyle(),
            DisplayElementHeading.Companion.getTypeface(),
            DisplayElementHeading.Companion.getTextAppearance()
    );
    private static final TextDisplayStyles splitTextStyles = new TextDisplayStyles(
            DisplayElementSplitText.Companion.getTextSize(),
            DisplayElementSplitText.Companion.getTextColor(),
            DisplayElementSplitText.Companion.getTextStyle(),
            DisplayElementSplitText.Companion.getTypeface(),
            DisplayElementSplitText.Companion.getTextAppearance()
    );
    private static final TextDisplayStyles labelTextStyles = new TextDisplayStyles(
            DisplayElementLabel.Companion.getTextSize(),
            DisplayElementLabel.Companion.getTextColor(),
            DisplayElementLabel.Companion.getTextStyle(),
            DisplayElementLabel.Companion.getTypeface(),
            DisplayElementLabel.Companion.getTextAppearance()
    );
    private static final TextDisplayStyles statusTextStyles = new TextDisplayStyles(
            DisplayElementStatus.Companion.getTextSize(),
               DisplayElementStatus.Companion.getTextColor(),
               DisplayElementStatus.Companion.getTextStyle(),
               DisplayElementStatus.Companion.getTypeface(),
               DisplayElementStatus.Companion.getTextAppearance()
    );

    /**
     * Returns the same static object on every call rather than a new one, so all callers share it;
     * the other three getters work the same way.
     */
    public final TextDisplayStyles getHeadingTextStyles() {
        return headingTextStyles;
    }
    public final TextDisplayStyles getLabelTextStyles() {
        return labelTextStyles;
    }
    public final TextDisplayStyles getSplitTextStyles() {
        return splitTextStyles;
    }
    public final TextDisplayStyles getStatusTextStyles() {
        return statusTextStyles;
    }

}
