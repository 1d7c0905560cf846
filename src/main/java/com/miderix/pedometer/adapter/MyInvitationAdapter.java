/*
 * Lists the users a person has invited, each row showing a round avatar, a name, a creation time
 * and an activation label. The list is set only in the constructor and there is no setData, so new
 * data needs a new adapter. getView reuses rows through a holder kept in the view tag.
 */
package com.miderix.pedometer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miderix.modle.been.MyInvitationBeen;
import com.miderix.pedometer.R;

import java.util.List;

public class MyInvitationAdapter extends BaseAdapter {

    private Context context;
    private List<MyInvitationBeen.Result> resultList;
    /**
     * Points at the holder of the row being bound, reassigned on every getView call.
     */
    private ViewHolder viewHolder;

    /**
     * While an avatar loads or when it fails, Glide shows the launcher icon, cropped to a circle
     * like the avatars.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.ic_launcher)
            .error(R.drawable.ic_launcher)
            .circleCrop();

    public MyInvitationAdapter(Context context, List<MyInvitationBeen.Result> resultList) {
        this.context = context;
        this.resultList = resultList;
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
        // Inflates and caches the row's views only for a new row. A recycled row reads its holder
        // back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_invitation, null);
            viewHolder.img_user = convertView.findViewById(R.id.img_user);
            viewHolder.txt_name = convertView.findViewById(R.id.txt_name);
            viewHolder.txt_time = convertView.findViewById(R.id.txt_time);
            viewHolder.txt_state = convertView.findViewById(R.id.txt_state);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Name and avatar URL both come from the nested user info of the same record.
        viewHolder.txt_name.setText(resultList.get(position).getUser_info().getName());
        viewHolder.txt_time.setText(resultList.get(position).getCreated_at());
        // Any failed or invalid avatar URL falls back to the launcher icon through the shared
        // request options.
        Glide.with(context)
                .load(resultList.get(position).getUser_info().getImgurl())
                .apply(requestOptions)
                .into(viewHolder.img_user);
        // Status 1 shows the activated label, and every other value shows the not-activated label,
        // so a recycled row always gets one of the two.
        if (resultList.get(position).getStatus() == 1) {
            viewHolder.txt_state.setText("(已激活)");
        } else {
            viewHolder.txt_state.setText("(未激活)");
        }


        return convertView;
    }

    class ViewHolder {
        ImageView img_user;
        TextView txt_name, txt_time, txt_state;
    }
}
