/*
 * Lists total step records, one row per period with a period label, a step count and a distance,
 * using the year-record row layout. getView fills rows through a holder cached in the view tag,
 * setData replaces the list and redraws, and only the last row hides its divider.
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

public class RecorderTotalAdapter extends BaseAdapter {
    private List<WeekStepBeen> weekStepBeens;
    private Context mContext;
    /**
     * Points at the holder of the row being bound, reassigned on every getView call.
     */
    private ViewHolder viewHolder;

    public RecorderTotalAdapter(List<WeekStepBeen> weekStepBeens, Context mContext) {
        this.weekStepBeens = weekStepBeens;
        this.mContext = mContext;
    }

    public void setData(List<WeekStepBeen> weekStepBeens){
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
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Uses the year-record layout, which has no weekday view, so the holder caches just
            // the date, step, distance and divider views.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_year_recorder, null);
            viewHolder.txt_date = convertView.findViewById(R.id.txt_date);
            viewHolder.txt_step = convertView.findViewById(R.id.txt_step);
            viewHolder.txt_distance = convertView.findViewById(R.id.txt_distance);
            viewHolder.view_line = convertView.findViewById(R.id.view_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The row label is getMonth() with the year character appended.
        viewHolder.txt_date.setText(weekStepBeens.get(position).getMonth() + "年");
        // The step count is concatenated into a string, because setText with a bare int would be
        // taken as a resource id.
        viewHolder.txt_step.setText(weekStepBeens.get(position).getStep() + "");
        viewHolder.txt_distance.setText(weekStepBeens.get(position).getDistance());
        // Only the final row hides the divider; setting both branches resets rows that were
        // recycled.
        if (position == weekStepBeens.size() - 1) {
            viewHolder.view_line.setVisibility(View.GONE);
        } else {
            viewHolder.view_line.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView txt_date, txt_step, txt_distance;
        View view_line;

    }
}
