/*
 * Shows notification messages in a ListView as rows with a status icon, a title, a time and the
 * content text. getView reuses rows through a holder kept in the view tag. Read status is the only
 * thing that changes the styling, and setData replaces the list and redraws.
 */
package com.miderix.pedometer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miderix.modle.been.NotificationMsgBeen;
import com.miderix.pedometer.R;

import java.util.List;

public class MsgAdapter extends BaseAdapter {
    private List<NotificationMsgBeen.Result> resultList;
    /**
     * Points at the holder of the row being bound; getView reassigns it on every call.
     */
    private ViewHolder viewHolder;
    private Context context;

    public MsgAdapter(List<NotificationMsgBeen.Result> resultList, Context context) {
        this.resultList = resultList;
        this.context = context;
    }

    /**
     * 设置数据
     *
     * @param resultList
     */
    public void setData(List<NotificationMsgBeen.Result> resultList) {
        this.resultList = resultList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Object getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its views are cached in a holder stored as its tag. A recycled
        // row gets the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_msg, null);
            viewHolder = new ViewHolder();
            viewHolder.img = convertView.findViewById(R.id.img);
            viewHolder.txt_tittle = convertView.findViewById(R.id.txt_tittle);
            viewHolder.txt_time = convertView.findViewById(R.id.txt_time);
            viewHolder.txt_content = convertView.findViewById(R.id.txt_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        NotificationMsgBeen.Result result = resultList.get(position);

        // An is_read value of 1 uses the icon_msg_no_read drawable and turns title and content
        // grey (#999999). Any other value uses icon_msg_read and black text. Both branches set all
        // three views, so a recycled row never keeps the old styling.
        if (result.getIs_read() == 1) {
            viewHolder.img.setImageResource(R.drawable.icon_msg_no_read);
            viewHolder.txt_tittle.setTextColor(Color.parseColor("#999999"));
            viewHolder.txt_content.setTextColor(Color.parseColor("#999999"));
        } else {
            viewHolder.img.setImageResource(R.drawable.icon_msg_read);
            viewHolder.txt_tittle.setTextColor(Color.BLACK);
            viewHolder.txt_content.setTextColor(Color.BLACK);
        }

        // Title and content come from the nested data object, while the time comes from the result
        // itself.
        viewHolder.txt_tittle.setText(result.getData().getTitle());
        viewHolder.txt_time.setText(result.getCreated_time());

        viewHolder.txt_content.setText(result.getData().getContent());

        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView txt_tittle, txt_time, txt_content;
    }
}
