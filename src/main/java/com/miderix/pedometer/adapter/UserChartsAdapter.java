/*
 * Renders a step-count leaderboard as list rows and passes like taps on to a callback. getView
 * reuses each row through a ViewHolder stored in the row's tag. It then fills in the name and
 * address, the step sum, a rank marker, a circle-cropped avatar loaded with Glide, the divider,
 * and the like count and state. Rank styling depends only on the row position, so the order of the
 * list sets the ranks. A tap on the like area does not change the data; the row changes only after
 * the list is drawn again.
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

public class UserChartsAdapter extends BaseAdapter {
    private List<ChartsBeen.Data> dataList;
    private Context context;
    /**
     * Holds the most recently bound row. It is reassigned on every getView call, so it refers to
     * the current row only during that call.
     */
    private ViewHolder viewHolder;
    /**
     * Shared by every avatar load: the launcher icon shows while loading and when loading fails,
     * and the image is cropped to a circle.
     */
    RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).circleCrop();
    /**
     * Called directly from each like-area tap, so it must be non-null before the user can tap a
     * row.
     */
    private NotifyUpdate notifyUpdate;

    public UserChartsAdapter(List<ChartsBeen.Data> dataList, Context context, NotifyUpdate notifyUpdate) {
        this.dataList = dataList;
        this.context = context;
        this.notifyUpdate = notifyUpdate;
    }

    /**
     * Swaps the list reference without copying and redraws all rows; the list must not be null,
     * because getCount calls size() on it.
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
        // The id is simply the position, so ids do not stay with an item when rows are added,
        // removed or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its child views are looked up once. A recycled row gets its
        // holder back from the tag, so every view below must be set again on each bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_charts, null);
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
        // Both default to empty, so a row without user_info shows the address " " and no name. A
        // province with an empty city gives "Guangdong ".
        String province = "";
        String city = "";
        ChartsBeen.User user_info = dataList.get(position).getUser_info();
        if (user_info != null) {
            viewHolder.txt_name.setText(dataList.get(position).getUser_info().getName());
            province = dataList.get(position).getUser_info().getProvince();
            city = dataList.get(position).getUser_info().getCity();
            //判断省份和城市数据是否为空
            if (TextUtils.isEmpty(province)) {
                province = "";
            }
            if (TextUtils.isEmpty(city)) {
                city = "";
            }
        } else {
            viewHolder.txt_name.setText("");
        }
        viewHolder.txt_address.setText(province + " " + city);


        // Rank styling by zero-based position: 0 to 2 show the medal images in red, 3 to 9 show
        // the rank number in a fixed hex color, and 10 onward show it in colorAccent. Each branch
        // sets the visibility of both rank views, so a recycled row never keeps the other style;
        // position 4, for example, hides img_charts and shows "5".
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
        // Appending "" turns the sum into a string, so setText shows it as text.
        viewHolder.txt_walk.setText(dataList.get(position).getSum_step() + "");
        // Stays empty when there is no user_info, which selects the local launcher icon below.
        String imgurl = "";
        if (user_info != null) {
            imgurl = dataList.get(position).getUser_info().getImgurl();
        }
        // An empty or null URL and the fixed path "/image/default_img.png" both load the local
        // launcher icon; any other value goes to Glide as given.
        if (TextUtils.isEmpty(imgurl)) {
            Glide.with(context).load(R.drawable.ic_launcher).apply(requestOptions).into(viewHolder.img_user);
        } else {
            //判断图片路径是否为默认图片路径，默认图片使用自己的默认图片
            if (imgurl.equals("/image/default_img.png")) {
                Glide.with(context).load(R.drawable.ic_launcher).apply(requestOptions).into(viewHolder.img_user);
            } else {
                Glide.with(context).load(imgurl).apply(requestOptions).into(viewHolder.img_user);
            }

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
                    // has_zan 0 asks for a like (true); any other value, including 1, asks to
                    // remove it (false).
                    notifyUpdate.refresh(dataList, position, true);
                } else {
                    notifyUpdate.refresh(dataList, position, false);
                }
            }
        });

        return convertView;
    }


    /**
     * Caches the row's child views so that findViewById runs only when a row is first inflated.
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
         * Receives the adapter's current list, the tapped zero-based position, and true to like or
         * false to unlike.
         */
        void refresh(List<ChartsBeen.Data> dataList, int position, boolean isZan);
    }
}
