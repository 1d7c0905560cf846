/*
 * Renders monthly step-ranking rows, using holder reuse, position-based rank styling and Glide
 * avatar loading, and hides the like area on every bind. getView fills the name and address from
 * user_info and blanks both when user_info is missing. It then sets the step sum and the rank
 * marker, loads a circle-cropped avatar and toggles the divider. Rank comes from the row position
 * alone, so the order of the list sets the ranks. Like taps are forwarded to NotifyUpdate with the
 * list and position; the adapter never changes the items itself.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miderix.modle.been.ChartsBeen;
import com.miderix.pedometer.R;

import java.util.List;

public class UserMonthChartsAdapter extends BaseAdapter {
    private List<ChartsBeen.Data> dataList;
    private Context context;
    /**
     * Reassigned on every getView call; it refers to the row being bound only during that call.
     */
    private ViewHolder viewHolder;
    /**
     * Used for every avatar: the launcher icon shows while loading and on failure, and the result
     * is cropped to a circle.
     */
    RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).circleCrop();
    private NotifyUpdate notifyUpdate;

    public UserMonthChartsAdapter(List<ChartsBeen.Data> dataList, Context context, NotifyUpdate notifyUpdate) {
        this.dataList = dataList;
        this.context = context;
        this.notifyUpdate = notifyUpdate;
    }

    /**
     * Replaces the list reference without a copy and redraws; passing null would make getCount
     * fail on size().
     */
    public void setData(List<ChartsBeen.Data> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up only for a newly inflated row; a recycled row reuses the tagged
        // holder, so every field below is set again on each bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_month_charts, null);
            viewHolder.txt_name = convertView.findViewById(R.id.txt_name);
            viewHolder.txt_address = convertView.findViewById(R.id.txt_address);
            viewHolder.txt_charts = convertView.findViewById(R.id.txt_charts);
            viewHolder.txt_walk = convertView.findViewById(R.id.txt_walk);
            viewHolder.img_user = convertView.findViewById(R.id.img_user);
            viewHolder.img_charts = convertView.findViewById(R.id.img_charts);
            viewHolder.img_good = convertView.findViewById(R.id.img_good);
            viewHolder.txt_goodNum = convertView.findViewById(R.id.txt_goodNum);
            viewHolder.layout_good = convertView.findViewById(R.id.layout_good);
            viewHolder.view_line = convertView.findViewById(R.id.view_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //隐藏点赞布局
        viewHolder.layout_good.setVisibility(View.GONE);
        // Stays empty without user_info, so the launcher icon is loaded below.
        String imgurl = "";
        ChartsBeen.User user_info = dataList.get(position).getUser_info();
        if (user_info != null) {
            viewHolder.txt_name.setText(user_info.getName());
            String province = user_info.getProvince();
            String city = user_info.getCity();
            //判断省份和城市数据是否为空
            if (TextUtils.isEmpty(province)) {
                province = "";
            }
            if (TextUtils.isEmpty(city)) {
                city = "";
            }
            // A province with an empty city gives "Guangdong ". Without user_info, the else
            // below clears the name and address.
            viewHolder.txt_address.setText(province + " " + city);
            imgurl = user_info.getImgurl();
        } else {
            viewHolder.txt_name.setText("");
            viewHolder.txt_address.setText("");
        }
        // Appending "" makes the step sum a string before it is shown.
        viewHolder.txt_walk.setText(dataList.get(position).getSum_step() + "");
        // Zero-based position picks the rank style: 0 to 2 use medal images with red steps, 3 to 9
        // show the number in a fixed hex color, and 10 onward use colorAccent. Both rank views get
        // an explicit visibility in each branch, so recycled rows reset; position 9, for example,
        // shows "10" in the fixed color.
        if (position == 0) {
            viewHolder.img_charts.setVisibility(View.VISIBLE);
            viewHolder.txt_charts.setVisibility(View.GONE);
            viewHolder.img_charts.setImageResource(R.drawable.icon_charts1);
            viewHolder.txt_walk.setTextColor(Color.RED);
        } else if (position == 1) {
            viewHolder.img_charts.setVisibility(View.VISIBLE);
            viewHolder.txt_charts.setVisibility(View.GONE);
            viewHolder.img_charts.setImageResource(R.drawable.icon_charts2);
            viewHolder.txt_walk.setTextColor(Color.RED);
        } else if (position == 2) {
            viewHolder.img_charts.setVisibility(View.VISIBLE);
            viewHolder.txt_charts.setVisibility(View.GONE);
            viewHolder.img_charts.setImageResource(R.drawable.icon_charts3);
            viewHolder.txt_walk.setTextColor(Color.RED);
        } else if (position >= 3 && position < 10) {
            viewHolder.img_charts.setVisibility(View.GONE);
            viewHolder.txt_charts.setVisibility(View.VISIBLE);
            viewHolder.txt_charts.setText((position + 1) + "");
            viewHolder.txt_walk.setTextColor(Color.parseColor("#ff9a53"));
        } else {
            viewHolder.img_charts.setVisibility(View.GONE);
            viewHolder.txt_charts.setVisibility(View.VISIBLE);
            viewHolder.txt_charts.setText((position + 1) + "");
            viewHolder.txt_walk.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
        // An empty or null URL loads the launcher icon; any other value, including a default-image
        // path, goes straight to Glide.
        if (TextUtils.isEmpty(imgurl)) {
            Glide.with(context).load(R.drawable.ic_launcher).apply(requestOptions).into(viewHolder.img_user);
        } else {
            Glide.with(context).load(imgurl).apply(requestOptions).into(viewHolder.img_user);
        }
        //根据数据大小判断是否需要显示分割线，最后一条数据不需要显示
        if (position == dataList.size() - 1) {
            viewHolder.view_line.setVisibility(View.GONE);
        } else {
            viewHolder.view_line.setVisibility(View.VISIBLE);
        }
        //赋值点赞数量
        viewHolder.txt_goodNum.setText(dataList.get(position).getZan_num() + "");
        //判断该用户是否已点赞，根据不同的状态渲染不同的UI
        if (dataList.get(position).getHas_zan() == 1) {
            viewHolder.img_good.setImageResource(R.drawable.img_yes_good);
            viewHolder.txt_goodNum.setTextColor(Color.parseColor("#fdc746"));
        } else if (dataList.get(position).getHas_zan() == 0) {
            viewHolder.img_good.setImageResource(R.drawable.img_no_good);
            viewHolder.txt_goodNum.setTextColor(Color.parseColor("#a6a6a6"));
        }
        //点击点赞
        viewHolder.layout_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //校验点赞状态，已点赞则取消点赞，否则添加点赞
                if (dataList.get(position).getHas_zan() == 0) {
                    // has_zan 0 requests a like (true); every other value requests an unlike
                    // (false).
                    notifyUpdate.refresh(dataList, position, true);
                } else {
                    notifyUpdate.refresh(dataList, position, false);
                }
            }
        });
        return convertView;
    }


    /**
     * Caches the row's child views so that findViewById runs only once per inflated row.
     */
    class ViewHolder {
        ImageView img_user, img_charts, img_good;
        TextView txt_name, txt_walk, txt_charts, txt_address, txt_goodNum;
        LinearLayout layout_good;
        View view_line;
    }

    //刷新adapter
    public interface NotifyUpdate {
        /**
         * Receives the current list, the zero-based position tapped, and true to like or false to
         * unlike.
         */
        void refresh(List<ChartsBeen.Data> dataList, int position, boolean isZan);
    }
}
