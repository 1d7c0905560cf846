/*
 * Fills one ListView row per WeekStepBeen with a month label, step count and distance, reusing row
 * views through a ViewHolder kept in each row's tag. The list given to the constructor or to
 * setData is held by reference and read on every getCount and getView call. setData swaps in a new
 * list and asks the list to redraw.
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

public class RecorderYearAdapter extends BaseAdapter {
    private List<WeekStepBeen> weekStepBeens;
    /**
     * Holds only the holder of the row bound most recently; each getView call overwrites it before
     * using it, so it carries nothing between calls.
     */
    private RecorderYearAdapter.ViewHolder viewHolder;
    private Context mContext;

    public RecorderYearAdapter(List<WeekStepBeen> weekStepBeens, Context context) {
        this.weekStepBeens = weekStepBeens;
        this.mContext = context;
    }

    public void setData(List<WeekStepBeen> weekStepBeens) {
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

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are looked up once and cached in the tag; recycled rows reach them through
        // getTag without another lookup.
        if (convertView == null) {
            viewHolder = new RecorderYearAdapter.ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_year_recorder, null);
            viewHolder.txt_date = convertView.findViewById(R.id.txt_date);
            viewHolder.txt_step = convertView.findViewById(R.id.txt_step);
            viewHolder.txt_distance = convertView.findViewById(R.id.txt_distance);
            viewHolder.view_line = convertView.findViewById(R.id.view_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecorderYearAdapter.ViewHolder) convertView.getTag();
        }

        viewHolder.txt_date.setText(weekStepBeens.get(position).getMonth() + "月");
        viewHolder.txt_step.setText(weekStepBeens.get(position).getStep() + "");
        viewHolder.txt_distance.setText(weekStepBeens.get(position).getDistance());

        // The divider is hidden only under the final row; with 12 months, position 11 hides it and
        // positions 0 to 10 show it, and both branches are needed because recycled rows keep their
        // last visibility.
        if(position==weekStepBeens.size()-1){
            viewHolder.view_line.setVisibility(View.GONE);
        }else{
            viewHolder.view_line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView txt_date, txt_distance, txt_step;
        View view_line;
    }
}
