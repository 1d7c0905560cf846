/*
 * Passes week, month and year step data to the BarChart with a single color. Only the month
 * variant rewrites the axis labels before handing them over.
 */
package com.miderix.pedometer.util;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * 运动记录柱状图：把周、月、年的数据交给 BarChart 显示。
 * 图例和数据集名称(legend、name)在这里不显示。
 */
public class BarChartManager {

    private BarChart barChart;

    public BarChartManager(BarChart barChart) {
        this.barChart = barChart;
    }

    /**
     * 周图表，每天一个横轴标签
     */
    public void showBarChart(String[] xValues, String[] legend, List<BarEntry> entries, String name, int color) {
        barChart.setData(entries, xValues, color);
    }

    /**
     * 月图表，天数多，只显示第1天和每逢5的标签
     */
    public void showBarMonthChart(String[] xValues, String[] legend, List<BarEntry> entries, String name, int color) {
        // Entries left unset stay null and show no label. For 30 days, indices 0, 4, 9, 14, 19, 24
        // and 29 keep their labels, so days 1, 5, 10, 15, 20, 25 and 30 are shown.
        String[] labels = new String[xValues.length];
        for (int i = 0; i < xValues.length; i++) {
            if (i == 0 || (i + 1) % 5 == 0) {
                labels[i] = xValues[i];
            }
        }
        barChart.setData(entries, labels, color);
    }

    /**
     * 年(及累计)图表，每月(每年)一个横轴标签
     */
    public void showBarYearChart(String[] xValues, String[] legend, List<BarEntry> entries, String name, int color) {
        barChart.setData(entries, xValues, color);
    }
}
