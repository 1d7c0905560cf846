/*
 * Binds a list of contribution records to the rows of a ListView. Each row shows a rank, a
 * round-cropped avatar, a name, a location, a friend level and an amount. getView reuses recycled
 * rows through a holder stored in the view's tag, and it rewrites every field on each call so no
 * row keeps data from an earlier position. setData swaps the backing list and redraws, and
 * getCount and getItem read straight from that list.
 */
package com.miderix.pedometer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miderix.modle.been.ContributeListBeen;
import com.miderix.pedometer.R;

import java.util.List;

public class GxAdapter extends BaseAdapter {
    /**
     * Points at the holder of the row being bound right now; getView reassigns it on every call,
     * so it carries nothing from one row to the next.
     */
    private GxAdapter.ViewHolder viewHolder;
    private List<ContributeListBeen.Data> dataList;
    private Context context;

    /**
     * Glide options shared by every row: the launcher icon shows while an avatar loads and when
     * loading fails, and each image is cropped to a circle.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.ic_launcher)
            .error(R.drawable.ic_launcher)
            .circleCrop();

    public GxAdapter(List<ContributeListBeen.Data> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    /**
     * 设置数据
     *
     * @param dataList
     */
    public void setData(List<ContributeListBeen.Data> dataList) {
        // Stores the caller's list reference itself, so later changes to that list appear on the
        // next redraw.
        this.dataList = dataList;
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row inflates the layout once and caches its child views in a holder kept as the
        // view's tag. A recycled row only reads that tag back, which avoids repeating the
        // findViewById lookups.
        if (convertView == null) {
            viewHolder = new GxAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gx, null);
            viewHolder.img_user = convertView.findViewById(R.id.img_user);
            viewHolder.txt_charts = convertView.findViewById(R.id.txt_charts);
            viewHolder.txt_name = convertView.findViewById(R.id.txt_name);
            viewHolder.txt_address = convertView.findViewById(R.id.txt_address);
            viewHolder.txt_walk = convertView.findViewById(R.id.txt_walk);
            viewHolder.view_line = convertView.findViewById(R.id.view_line);
            viewHolder.txt_level = convertView.findViewById(R.id.txt_level);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GxAdapter.ViewHolder) convertView.getTag();
        }
        // A sub-level of 1 gets the first-level friend label, and any other value, 0 included,
        // gets the second-level label.
        if (dataList.get(position).getFrom_sub_level() == 1) {
            viewHolder.txt_level.setText("一级好友");
        } else {
            viewHolder.txt_level.setText("二级好友");
        }
        ContributeListBeen.SubUserInfo info = dataList.get(position).getSub_user_info();
        if (info != null) {
            String imgUrl = info.getImgurl();
            // A null or empty URL loads the launcher drawable directly instead of passing Glide an
            // empty path.
            if (TextUtils.isEmpty(imgUrl)) {
                Glide.with(context)
                        .load(R.drawable.ic_launcher)
                        .apply(requestOptions)
                        .into(viewHolder.img_user);
            } else {
                Glide.with(context)
                        .load(imgUrl)
                        .apply(requestOptions)
                        .into(viewHolder.img_user);
            }
            // The rank is one-based, so position 0 shows "1" and position 4 shows "5".
            viewHolder.txt_charts.setText(position + 1 + "");
            viewHolder.txt_name.setText(info.getName());
            viewHolder.txt_address.setText(info.getProvince() + " " + info.getCity());
        } else {
            // Without sub-user info the row is cleared, so a recycled view keeps nothing of the
            // user it showed before.
            Glide.with(context)
                    .load(R.drawable.ic_launcher)
                    .apply(requestOptions)
                    .into(viewHolder.img_user);
            viewHolder.txt_charts.setText(position + 1 + "");
            viewHolder.txt_name.setText("");
            viewHolder.txt_address.setText("");
        }
        // The amount is the plain string form of getSum_money, with no number formatting.
        viewHolder.txt_walk.setText(dataList.get(position).getSum_money() + "");

        // Only the last row hides its divider. With 3 entries, position 2 hides it and positions 0
        // and 1 show it. Both branches are needed because a recycled row keeps the visibility it
        // had before.
        if (position == dataList.size() - 1) {
            viewHolder.view_line.setVisibility(View.GONE);
        } else {
            viewHolder.view_line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView img_user;
        TextView txt_charts, txt_name, txt_address, txt_walk;
        View view_line;
        TextView txt_level;
    }
}
