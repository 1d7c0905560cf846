/*
 * Lists daily step records in a ListView, one row each with a date, a weekday, a step count and a
 * distance. getView fills rows through a holder cached in the view tag, and setData replaces the
 * list and redraws. The divider is hidden under the last row only.
 */
package com.miderix.pedometer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miderix.pedometer.R;
import com.miderix.pedometer.been.WeekStepBeen;

import java.util.List;

public class RecorderAdapter extends BaseAdapter {
    private List<WeekStepBeen> weekStepBeens;
    private Context mContext;
    /**
     * Points at the holder of the row being bound; getView reassigns it on every call.
     */
    private ViewHolder viewHolder;

    public RecorderAdapter(List<WeekStepBeen> weekStepBeens, Context mContext) {
        this.weekStepBeens = weekStepBeens;
        this.mContext = mContext;
    }

    /**
     * 设置数据
     *
     * @param weekStepBeens
     */
    public void setData(List<WeekStepBeen> weekStepBeens) {
        // Keeps the caller's list itself, so getCount and getView read whatever that list holds
        // when the view redraws.
        this.weekStepBeens = weekStepBeens;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return weekStepBeens.size();
    }

    @Override
    public Object getItem(int position) {
        return weekStepBeens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row inflates the layout and looks up its views. A recycled row reuses the
        // holder in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recorder, null);
            viewHolder.txt_date = convertView.findViewById(R.id.txt_date);
            viewHolder.txt_week = convertView.findViewById(R.id.txt_week);
            viewHolder.txt_step = convertView.findViewById(R.id.txt_step);
            viewHolder.txt_distance = convertView.findViewById(R.id.txt_distance);
            viewHolder.view_line = convertView.findViewById(R.id.view_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txt_date.setText(weekStepBeens.get(position).getDate());
        viewHolder.txt_week.setText(weekStepBeens.get(position).getWeek());
        // The step count becomes text through string concatenation, because setText with a bare
        // int would be taken as a resource id.
        viewHolder.txt_step.setText(weekStepBeens.get(position).getStep() + "");
        viewHolder.txt_distance.setText(weekStepBeens.get(position).getDistance());
        // With 7 entries, only position 6 hides the divider. Every other row shows it again, which
        // resets recycled rows.
        if (position == weekStepBeens.size() - 1) {
            viewHolder.view_line.setVisibility(View.GONE);
        } else {
            viewHolder.view_line.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView txt_date, txt_week, txt_step, txt_distance;
        View view_line;
    }
}
