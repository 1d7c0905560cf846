/*
 * Renders one ListView row per reward tier from GetMyRunStatusBeen.Result. It picks the icon,
 * colors, caption and enabled state from the tier's status string, then shows the money and
 * minimum step count. Tapping a row passes that tier's steps to the ClickCallBack given at
 * construction, and the caller handles the claim. Rows are recycled through a ViewHolder kept in
 * the view tag.
 */
package com.miderix.pedometer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miderix.modle.been.GetMyRunStatusBeen;
import com.miderix.pedometer.R;

import java.util.List;

public class RecyTreeAdapter extends BaseAdapter {
    private List<GetMyRunStatusBeen.Result> getMyRunStatusBeenList;
    private Context context;
    /**
     * Overwritten by every getView call with the holder of the row being bound; it carries no
     * state between calls.
     */
    private ViewHolder viewHolder;
    private ClickCallBack clickCallBack;

    public RecyTreeAdapter(List<GetMyRunStatusBeen.Result> getMyRunStatusBeenList, Context context, ClickCallBack clickCallBack) {
        this.getMyRunStatusBeenList = getMyRunStatusBeenList;
        this.context = context;
        this.clickCallBack = clickCallBack;
    }

    @Override
    public int getCount() {
        return getMyRunStatusBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return getMyRunStatusBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates the row and caches its child views only when no recycled view is passed in;
        // recycled rows take the cached holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_get_coin_tree, null);
            viewHolder = new ViewHolder();
            viewHolder.img_coin = convertView.findViewById(R.id.img_coin);
            viewHolder.txt_step = convertView.findViewById(R.id.txt_step);
            viewHolder.txt_lj = convertView.findViewById(R.id.txt_lj);
            viewHolder.txt_coin = convertView.findViewById(R.id.txt_coin);
            viewHolder.layout_parent = convertView.findViewById(R.id.layout_parent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GetMyRunStatusBeen.Result result = getMyRunStatusBeenList.get(position);
        // The status must be non-null, since equals is called on it directly.
        String status = result.getStatus();
        Log.e("xpp","status:"+status);
        // Every branch sets the enabled state, icon, step color and caption visibility, so a
        // recycled row never keeps the look of the tier it showed before. Only can_get_money
        // enables the row and shows the claim caption in orange. has_finish shows the claimed
        // caption in grey, and any other status, including an unknown string, falls through to the
        // grey missed caption.
        if (status.equals("unqualified")) {
            viewHolder.layout_parent.setEnabled(false);
            viewHolder.layout_parent.setClickable(false);
            viewHolder.img_coin.setImageResource(R.drawable.icon_get_step_coin_no);
            viewHolder.txt_step.setTextColor(Color.parseColor("#00926a"));
            viewHolder.txt_lj.setVisibility(View.GONE);
        } else if (status.equals("can_get_money")) {
            viewHolder.layout_parent.setEnabled(true);
            viewHolder.layout_parent.setClickable(true);
            viewHolder.img_coin.setImageResource(R.drawable.icon_get_step_coin);
            viewHolder.txt_step.setTextColor(Color.parseColor("#FB8700"));
            viewHolder.txt_lj.setVisibility(View.VISIBLE);
            viewHolder.txt_lj.setText("领奖");
            viewHolder.txt_lj.setTextColor(Color.parseColor("#FB8700"));
        } else if (status.equals("has_finish")) {
            viewHolder.layout_parent.setEnabled(false);
            viewHolder.layout_parent.setClickable(false);
            viewHolder.img_coin.setImageResource(R.drawable.icon_get_step_coin_ed);
            viewHolder.txt_step.setTextColor(Color.parseColor("#B3B3B3"));
            viewHolder.txt_lj.setVisibility(View.VISIBLE);
            viewHolder.txt_lj.setText("已领取");
            viewHolder.txt_lj.setTextColor(Color.parseColor("#B3B3B3"));
        } else {
            viewHolder.layout_parent.setEnabled(false);
            viewHolder.layout_parent.setClickable(false);
            viewHolder.img_coin.setImageResource(R.drawable.icon_get_step_coin_ed);
            viewHolder.txt_step.setTextColor(Color.parseColor("#B3B3B3"));
            viewHolder.txt_lj.setVisibility(View.VISIBLE);
            viewHolder.txt_lj.setText("错过");
            viewHolder.txt_lj.setTextColor(Color.parseColor("#B3B3B3"));
        }
        // The money and minimum step values are shown as +money and min followed by the step unit,
        // whatever the status.
        viewHolder.txt_coin.setText("+" + result.getMoney());
        viewHolder.txt_step.setText(result.getMin() + "步");

        // A new listener is attached on every bind, so a click uses the Result at the current
        // position rather than the one the recycled row held earlier; it reports getSteps, not the
        // getMin value on screen.
        viewHolder.layout_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCallBack.click(result.getSteps());
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView img_coin;
        TextView txt_step, txt_lj, txt_coin;
        LinearLayout layout_parent;
    }

    /**
     * Implemented by the caller to receive the steps value of a tapped row.
     */
    public interface ClickCallBack {
        void click(int steps);
    }
}
