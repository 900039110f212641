/*
 * Single-method callback that receives chevron clicks; implementers decide the reaction.
 */
package com.zoho.ma.viewpresenter;

public interface CenterPieChartInteractionListener {
    void onChevronClicked();
}
