/*
 * Fills a list view with one row per drink time slot: its name, "+money", a "start-end" time range
 * and a status label. Each row's view lookups are cached in a ViewHolder stored in the row's tag,
 * and every getView call fills the row from the slot at that position. Only rows whose status is
 * "去领取" react to a tap, and they call GetCoinCallBack.getCoin, which takes no argument. The
 * adapter has no setter, so the rows come from the list passed to the constructor.
 */
package com.miderix.pedometer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miderix.modle.been.DrinkCurrentStatusBeen;
import com.miderix.pedometer.R;

import java.util.List;

public class DrinkRuleAdapter extends BaseAdapter {


    private ViewHolder viewHolder;
    private Context context;
    private List<DrinkCurrentStatusBeen.Result> resultList;

    private GetCoinCallBack getCoinCallBack;

    public DrinkRuleAdapter(List<DrinkCurrentStatusBeen.Result> resultList, Context context, GetCoinCallBack getCoinCallBack) {
        this.resultList = resultList;
        this.context = context;
        this.getCoinCallBack = getCoinCallBack;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Object getItem(int i) {
        return resultList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // No recycled row is available, so the layout is inflated without a parent and its views
        // are found once.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_pop_hsdk, null);
            viewHolder = new ViewHolder();

            viewHolder.name1 = (TextView) view.findViewById(R.id.name1);
            viewHolder.coin1 = (TextView) view.findViewById(R.id.coin1);
            viewHolder.time1 = (TextView) view.findViewById(R.id.time1);
            viewHolder.status1 = (TextView) view.findViewById(R.id.status1);
            viewHolder.layout_p = (LinearLayout) view.findViewById(R.id.layout_p);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        viewHolder.name1.setText(resultList.get(position).getName());
        viewHolder.coin1.setText("+" + resultList.get(position).getMoney());
        // For a start of 08:00 and an end of 09:00, the text is "08:00-09:00".
        viewHolder.time1.setText(resultList.get(position).getStart_time() + "-" + resultList.get(position).getEnd_time());


        // Every branch sets both text and colour, so a reused row is fully overwritten. Only "去领取"
        // gets red #FF6D6D; the other matched statuses and any unmatched status get grey #999999.
        if (resultList.get(position).getStatus().equals("待领取")) {

            viewHolder.status1.setText("未开始");
            viewHolder.status1.setTextColor(Color.parseColor("#999999"));

        } else if (resultList.get(position).getStatus().equals("去领取")) {

            viewHolder.status1.setText("去喝水");
            viewHolder.status1.setTextColor(Color.parseColor("#FF6D6D"));
        } else if (resultList.get(position).getStatus().equals("已领取")) {

            viewHolder.status1.setText("已领取");
            viewHolder.status1.setTextColor(Color.parseColor("#999999"));
        } else {
            viewHolder.status1.setText("已错过");
            viewHolder.status1.setTextColor(Color.parseColor("#999999"));

        }

        // A new listener is set on every bind; position is final so the closure keeps this row's
        // index, and the status is checked again when the tap happens.
        viewHolder.layout_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultList.get(position).getStatus().equals("去领取")) {
                    getCoinCallBack.getCoin();
                }

            }
        });
        return view;
    }

    class ViewHolder {

        LinearLayout layout_p;
        TextView name1, coin1, time1, status1;


    }

    /**
     * Implemented by the owner of the list and called for a tap on a slot whose status is "去领取".
     */
    public interface GetCoinCallBack {
        void getCoin();
    }
}
