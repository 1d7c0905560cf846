/*
 * Feeds a list view with one row per coin log record, showing its date, remark and amount. Rows
 * are inflated once and then reused: the ViewHolder is stored in the row view's tag, and each
 * getView call fills it again from the record at that position. A commission block with the
 * sub-user's name, round avatar and level label is shown only when the record has a non-empty
 * from_sub_user_id; otherwise the block is hidden. setData swaps in a new list and makes the list
 * redraw.
 */
package com.miderix.pedometer.adapter;

import android.content.Context;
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
import com.miderix.modle.been.MoneyLogBeen;
import com.miderix.pedometer.R;

import java.util.List;

public class CoinDeatilAdapter extends BaseAdapter {


    private Context context;
    private List<MoneyLogBeen.RecorderList> dateList;

    /**
     * Shared by every avatar load: the launcher icon is shown while loading and on error, and the
     * image is cropped to a circle.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.ic_launcher)
            .error(R.drawable.ic_launcher).
                    circleCrop();

    private ViewHolder viewHolder;

    public CoinDeatilAdapter(List<MoneyLogBeen.RecorderList> dateList, Context context) {
        this.dateList = dateList;
        this.context = context;
    }

    /**
     * Keeps the given list reference without copying it; notifyDataSetChanged makes the host list
     * call getCount and getView again against the new list.
     */
    public void setData(List<MoneyLogBeen.RecorderList> dateList) {

        this.dateList = dateList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return dateList.size();
    }

    @Override
    public Object getItem(int i) {
        return dateList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow row order and not record identity.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A null view means there is no recycled row to reuse, so the layout is inflated with no
        // parent and its child views are looked up once and cached in a new holder.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_coin_detail, null);
            viewHolder = new ViewHolder();

            viewHolder.txt_date = (TextView) view.findViewById(R.id.txt_date);
            viewHolder.txt_type = (TextView) view.findViewById(R.id.txt_type);
            viewHolder.txt_coin = (TextView) view.findViewById(R.id.txt_coin);
            viewHolder.layout_commission = (LinearLayout) view.findViewById(R.id.layout_commission);
            viewHolder.txt_name = (TextView) view.findViewById(R.id.txt_name);
            viewHolder.img_user = (ImageView) view.findViewById(R.id.img_user);
            viewHolder.txt_level = (TextView) view.findViewById(R.id.txt_level);


            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.txt_date.setText(dateList.get(i).getCreated_at());
        viewHolder.txt_type.setText(dateList.get(i).getRemark());
        // Concatenating with an empty string hands setText text; an int passed directly would be
        // read as a string resource id.
        viewHolder.txt_coin.setText(dateList.get(i).getTu_money()+"");
        // Both branches set the block's visibility, so a reused row never keeps the commission
        // block of the record it showed before.
        if (!TextUtils.isEmpty(dateList.get(i).getFrom_sub_user_id())) {

            viewHolder.layout_commission.setVisibility(View.VISIBLE);
            viewHolder.txt_name.setText(dateList.get(i).getSub_user_info().getName());

            Glide.with(context).load(dateList.get(i).getSub_user_info().getImgurl()).apply(requestOptions).into(viewHolder.img_user);

            // Only levels 1 and 2 have a label text here.
            if (dateList.get(i).getFrom_sub_level() == 1) {

                viewHolder.txt_level.setText("一级提成");
            } else if (dateList.get(i).getFrom_sub_level() == 2) {
                viewHolder.txt_level.setText("二级提成");

            }

        } else {
            viewHolder.layout_commission.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {


        ImageView img_user;
        LinearLayout layout_commission;
        TextView txt_date, txt_type, txt_coin, txt_name, txt_level;
    }


}
