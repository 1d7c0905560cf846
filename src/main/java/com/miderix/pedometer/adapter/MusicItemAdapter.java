/*
 * Binds a list of album items to ListView rows, each showing a cover image, a title, a song count
 * capped at 199 and a play/stop toggle. The adapter only reads each item's isPlay flag and never
 * changes it. A tap on a row's toggle is handed to the owner through SelectCallBack with that
 * row's position. The owner is expected to update the flags and then call setData, which swaps the
 * list reference and redraws the rows.
 */
package com.miderix.pedometer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miderix.pedometer.R;
import com.miderix.pedometer.been.MusicItemBeen;

import java.util.List;

public class MusicItemAdapter extends BaseAdapter {

    private List<MusicItemBeen> musicItemBeenList;
    private Context context;
    /**
     * Holder for the row currently being bound; getView overwrites it on every call, so it is
     * meaningful only inside one getView call.
     */
    private ViewHolder viewHolder;
    private SelectCallBack selectCallBack;

    /**
     * Shared by every row: the launcher icon shows while an image loads and when it fails, and
     * loaded images are center-cropped to fill the view.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher)
            .centerCrop();

    public MusicItemAdapter(List<MusicItemBeen> musicItemBeenList, Context context,SelectCallBack selectCallBack) {
        this.musicItemBeenList = musicItemBeenList;
        this.context = context;
        this.selectCallBack = selectCallBack;
    }

    public void setData(List<MusicItemBeen> musicItemBeenList) {
        this.musicItemBeenList = musicItemBeenList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return musicItemBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return musicItemBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow an item after setData reorders or
        // replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a new row inflates the layout and stores its holder in the view tag,
        // and a reused row gets its holder back from that tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_music_item, null);

            viewHolder.img = convertView.findViewById(R.id.img);
            viewHolder.img_play = convertView.findViewById(R.id.img_play);
            viewHolder.txt_tittle = convertView.findViewById(R.id.txt_tittle);
            viewHolder.txt_num = convertView.findViewById(R.id.txt_num);
            viewHolder.txt_play = convertView.findViewById(R.id.txt_play);
            viewHolder.layout_play = convertView.findViewById(R.id.layout_play);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context)
                .load(musicItemBeenList.get(position).getImgUrl())
                .apply(requestOptions)
                .into(viewHolder.img);
        viewHolder.txt_tittle.setText(musicItemBeenList.get(position).getTittle());
        // num must be a decimal integer string, or parseInt throws. Values above 199 are shown as
        // 199, so "250" displays 199.
        int num = Integer.parseInt(musicItemBeenList.get(position).getNum());
        if(num > 199){
            num = 199;
        }
        viewHolder.txt_num.setText(num + "首歌曲");
        // Both branches set the background, text, color and icon, so a recycled row never keeps
        // the previous item's play styling.
        if(musicItemBeenList.get(position).isPlay()) {
            viewHolder.layout_play.setBackgroundResource(R.drawable.bg_music_play);
            viewHolder.txt_play.setText("停止");
            viewHolder.txt_play.setTextColor(Color.WHITE);
            viewHolder.img_play.setImageResource(R.mipmap.icon_music_play);
        }else{
            viewHolder.layout_play.setBackgroundResource(R.drawable.bg_music_play_no);
            viewHolder.txt_play.setText("使用");
            viewHolder.txt_play.setTextColor(Color.BLACK);
            viewHolder.img_play.setImageResource(R.mipmap.icon_music_pause);
        }

        // The listener is replaced on every bind so that a recycled row reports its current
        // position, not the one it was first built for.
        viewHolder.layout_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCallBack.select(position);
            }
        });


        return convertView;
    }

    class ViewHolder {
        ImageView img,img_play;
        TextView txt_tittle,txt_num,txt_play;
        LinearLayout layout_play;
    }

    public interface SelectCallBack{
        void select(int position);
    }

}
