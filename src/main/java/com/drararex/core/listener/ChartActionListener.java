package com.drararex.core.listener;

import com.drararex.core.components.LegendEntry;
import com.drararex.core.data.DataSet;
import com.drararex.core.data.Entry;
import com.drararex.core.viz.ZChart;

import java.util.List;

/**
 * Interface to notify user of actions specific to DraraRex, or chart-library in
 * general.
 *
 * listenner when actions happen in charts and deliver them to external model
 */
public interface ChartActionListener {

    /**
     * chart 发生滚动并且停止时触发
     * <p>
     * called when scrolling of the chart has ended
     *
     * @param chart current ZChart from where ScrollEvent originates
     */

    void onScrollEnd(ZChart chart);

    /**
     * Callback that notifies user about the selected values.
     *
     * @param chart   current ZChart from where Events originates
     * @param entries Selected Entries List
     */

    void onValueSelected(ZChart chart, List<Entry> entries);

    /**
     * 监听数据是否加载为空
     * <p>
     * Callback that notifies user if chart data is empty
     *
     * @param chart current ZChart from where Events originate
     * @return isEmpty chart data is empty or not.
     */
    boolean checkEmptyData(ZChart chart);

    /**
     * 添加数据成功后的监听
     * <p>
     * called after entries have been added
     *
     * @param chart      curent ZChart from where Events originate
     * @param entries    entries which are updateding
     * @param dataSets   datasets which contain the updating data
     * @param updateView updating view or not.
     */
    void onEntryAdded(ZChart chart, List<Entry> entries, List<DataSet> dataSets, boolean updateView);


    /**
     * 删除数据成功后的监听
     * <p>
     * called after entries have been deleted
     *
     * @param chart      current ZChart where Events originate
     * @param entries    entries which are updating
     * @param dataSets   dataSets which contain updating data
     * @param updateView updating view or not
     */
    void onEntryDeleted(ZChart chart, List<Entry> entries, List<DataSet> dataSets, boolean updateView);


    /**
     * call back for deliver the legend info
     *
     * @param chart         current ZChart where Events originate
     * @param legendEntries legend datas which has deliver
     */
    void onLegendDataChange(ZChart chart, List<LegendEntry> legendEntries);
}
