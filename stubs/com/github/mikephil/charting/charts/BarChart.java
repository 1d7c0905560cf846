/*
 * Stand-in for the MPAndroidChart chart library: a plain bar chart View. It draws one bar per
 * BarEntry, scaled to the largest value, with the value above each bar and the x labels under it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<BarEntry> entries = new ArrayList<>();
    private String[] xLabels = new String[0];

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Shows the given bars. The axis has one slot per label (or up to the largest x): label i
     * sits at x = i + 1, and an entry is drawn in the slot of its x value.
     */
    public void setData(List<BarEntry> entries, String[] xLabels, int color) {
        this.entries = new ArrayList<>(entries);
        this.xLabels = xLabels == null ? new String[0] : xLabels;
        barPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxY = 0;
        float maxX = xLabels.length;
        for (BarEntry e : entries) {
            maxY = Math.max(maxY, e.getY());
            maxX = Math.max(maxX, e.getX());
        }
        if (maxX <= 0) {
            return;
        }
        float textSize = textPaint.getTextSize();
        float left = getPaddingLeft();
        float slot = (getWidth() - left - getPaddingRight()) / maxX;
        float bottom = getHeight() - getPaddingBottom() - textSize * 1.6f;
        float plotHeight = bottom - getPaddingTop() - textSize * 1.6f;
        canvas.drawLine(left, bottom, getWidth() - getPaddingRight(), bottom, textPaint);
        for (int i = 0; i < xLabels.length; i++) {
            if (xLabels[i] != null) {
                canvas.drawText(xLabels[i], left + slot * (i + 0.5f), bottom + textSize * 1.3f, textPaint);
            }
        }
        if (maxY <= 0 || plotHeight <= 0) {
            return;
        }
        for (BarEntry e : entries) {
            float center = left + slot * (e.getX() - 0.5f);
            float top = bottom - plotHeight * Math.max(0, e.getY()) / maxY;
            canvas.drawRect(center - slot * 0.3f, top, center + slot * 0.3f, bottom, barPaint);
            canvas.drawText(String.valueOf((int) e.getY()), center, top - textSize * 0.4f, textPaint);
        }
    }
}
