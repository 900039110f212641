/*
 * Lets an implementer supply an accessibility hint for a swiped position, while both the default
 * method and DefaultImpls return null.
 */
package com.zoho.mobile.components.akswipelibrary.swipe.touchhelper;

public interface AKSwipeTouchHelperInfoProvider {

    default String getSwipedItemHintForAccessibility(int position) {
        return null;
    }

    final class DefaultImpls {
        public static String getSwipedItemHintForAccessibility(AKSwipeTouchHelperInfoProvider provider, int position) {
            return null;
        }
    }
}
