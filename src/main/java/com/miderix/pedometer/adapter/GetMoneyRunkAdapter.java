/*
 * Fills a list view with a ranking of users by their money total: avatar, name, "province city"
 * and sum_money on each row. Rows reuse a ViewHolder kept in the view's tag. The rank marker
 * depends only on the position: positions 0 to 2 show the medal images icon_charts1 to
 * icon_charts3 with the amount in red, and later rows show a 1-based number. For those later rows
 * the amount is orange for positions 3 to 9 and uses colorAccent from 10 on. setData replaces the
 * list and redraws.
 */
package com.miderix.pedometer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miderix.modle.been.TotalGetMoneyBeen;
import com.miderix.pedometer.R;

import java.util.List;

public class GetMoneyRunkAdapter extends BaseAdapter {

    private ViewHolder viewHolder;
    private List<TotalGetMoneyBeen.Lists> runkList;
    private Context context;
    private int MyChart = 1;


    /**
     * Shared by every avatar load: the launcher icon is shown while loading and on error, and the
     * image is cropped to a circle.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.ic_launcher)
            .error(R.drawable.ic_launcher).
                    circleCrop();

    public GetMoneyRunkAdapter(List<TotalGetMoneyBeen.Lists> runkList, Context context, int myChart) {
        this.runkList = runkList;
        this.context = context;
        MyChart = myChart;
    }

    public void setData(List<TotalGetMoneyBeen.Lists> runkList, int myChart) {

        this.runkList = runkList;
        MyChart = myChart;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return runkList.size();
    }

    @Override
    public Object getItem(int i) {
        return runkList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            viewHolder = new ViewHolder();

            // No recycled row is available, so the layout is inflated without a parent and each
            // view is looked up once.
            view = LayoutInflater.from(context).inflate(R.layout.item_money_rank, null);

            viewHolder.img_user = (ImageView) view.findViewById(R.id.img_user);
            viewHolder.img_charts = (ImageView) view.findViewById(R.id.img_charts);
            viewHolder.txt_charts = (TextView) view.findViewById(R.id.txt_charts);
            viewHolder.txt_name = (TextView) view.findViewById(R.id.txt_name);
            viewHolder.txt_address = (TextView) view.findViewById(R.id.txt_address);
            viewHolder.txt_walk = (TextView) view.findViewById(R.id.txt_walk);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // An empty or null url and the exact path "/image/default_img.png" both load the bundled
        // launcher icon; any other value is loaded as given. Every branch starts a load, so a
        // reused row always replaces the previous avatar.
        String imgUrl = runkList.get(i).getUser_info().getImgurl();
        if (TextUtils.isEmpty(imgUrl)) {
            Glide.with(context).load(R.drawable.ic_launcher).apply(requestOptions).into(viewHolder.img_user);
        } else {
            if (!imgUrl.equals("/image/default_img.png")) {
                Glide.with(context).load(imgUrl).apply(requestOptions).into(viewHolder.img_user);
            } else {
                Glide.with(context).load(R.drawable.ic_launcher).apply(requestOptions).into(viewHolder.img_user);
            }
        }


        viewHolder.txt_name.setText(runkList.get(i).getUser_info().getName());
        // A province of "A" and a city of "B" are shown as "A B".
        viewHolder.txt_address.setText(runkList.get(i).getUser_info().getProvince()+" "+runkList.get(i).getUser_info().getCity());
        viewHolder.txt_walk
                .setText(""+runkList.get(i).getSum_money());

        // Every branch sets the visibility of both img_charts and txt_charts, so a reused row
        // switches cleanly between a medal and a number.
        if (i == 0) {
            viewHolder.img_charts.setVisibility(View.VISIBLE);
            viewHolder.txt_charts.setVisibility(View.GONE);
            viewHolder.txt_walk.setTextColor(Color.RED);
            viewHolder.img_charts.setImageResource(R.drawable.icon_charts1);

        } else if (i == 1) {
            viewHolder.img_charts.setVisibility(View.VISIBLE);
            viewHolder.txt_charts.setVisibility(View.GONE);
            viewHolder.txt_walk.setTextColor(Color.RED);
            viewHolder.img_charts.setImageResource(R.drawable.icon_charts2);

        } else if (i == 2) {

            viewHolder.img_charts.setVisibility(View.VISIBLE);
            viewHolder.txt_charts.setVisibility(View.GONE);
            viewHolder.txt_walk.setTextColor(Color.RED);
            viewHolder.img_charts.setImageResource(R.drawable.icon_charts3);
        } else {

            // Position 9 gets orange #ff9a53, and position 10 gets colorAccent.
            if (i < 10) {
                viewHolder.txt_walk.setTextColor(Color.parseColor("#ff9a53"));

            } else {
                viewHolder.txt_walk.setTextColor(context.getResources().getColor(R.color.colorAccent));

            }


            viewHolder.img_charts.setVisibility(View.GONE);
            viewHolder.txt_charts.setVisibility(View.VISIBLE);
            // Converts to a 1-based rank, so position 3 shows "4".
            viewHolder.txt_charts.setText("" + (i + 1));
        }


        return view;
    }

    /**
     * Caches the six views looked up when the row is inflated, so recycled rows skip findViewById.
     */
    class ViewHolder {

        ImageView img_user, img_charts;
        TextView txt_name, txt_address, txt_charts, txt_walk;
    }


}
