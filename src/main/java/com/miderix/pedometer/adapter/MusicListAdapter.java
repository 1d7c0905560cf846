/*
 * Shows a track list in a ListView with a one-based index, the track title and its duration
 * formatted as minutes and seconds. The row of any track whose flag is set is drawn in the accent
 * color, and its index is replaced by a "playing" label. setData swaps the list reference and
 * redraws the rows.
 */
package com.miderix.pedometer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miderix.pedometer.R;
import com.miderix.pedometer.been.MusicPlayBeen;

import java.util.List;

public class MusicListAdapter extends BaseAdapter {

    List<MusicPlayBeen> trackParents;
    Context context;
    ViewHolder viewHolder;

    public MusicListAdapter(List<MusicPlayBeen> trackParents, Context context) {
        this.trackParents = trackParents;
        this.context = context;
    }

    public void setData(List<MusicPlayBeen> trackParents) {
        this.trackParents = trackParents;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return trackParents.size();
    }

    @Override
    public Object getItem(int position) {
        return trackParents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row inflates the layout and stores its holder in the view tag, and a recycled row
        // reads the holder back from that tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_music_list, null);

            viewHolder.txt_index = convertView.findViewById(R.id.txt_index);
            viewHolder.txt_name = convertView.findViewById(R.id.txt_name);
            viewHolder.txt_time = convertView.findViewById(R.id.txt_time);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each branch sets all three text colors, so a recycled row does not keep the highlight
        // from a track it showed before.
        if(trackParents.get(position).isPlay()){
            viewHolder.txt_index.setTextColor(context.getResources().getColor(R.color.colorAccent));
            viewHolder.txt_name.setTextColor(context.getResources().getColor(R.color.colorAccent));
            viewHolder.txt_time.setTextColor(context.getResources().getColor(R.color.colorAccent));
            viewHolder.txt_index.setText("播放中");
        }else{
            viewHolder.txt_index.setTextColor(context.getResources().getColor(R.color.blak_ad));
            viewHolder.txt_name.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.txt_time.setTextColor(context.getResources().getColor(R.color.blak_ad));
            // Positions start at zero, so position 0 is shown as "1".
            viewHolder.txt_index.setText(position + 1 + "");
        }
        viewHolder.txt_name.setText(trackParents.get(position).getTrack().getTrackTitle());
        String times = "";
        // The arithmetic below treats the duration as whole seconds: 7 gives "00:07", 45 gives
        // "00:45", and 125 gives 2 minutes and 5 seconds, shown as "02:05".
        int time = trackParents.get(position).getTrack().getDuration();
        if(time < 10){
            times = "00:0"+time;
        }else if(time >= 10 && time < 60){
            times = "00:"+time;
        }else{
            int min = time/60;
            int s = time%60;
            // Minutes are padded to two digits, with no upper bound: 3725 seconds gives 62 minutes
            // and shows "62:05".
            if(min < 10){
                times = "0"+min;
            }else{
                times = min+"";
            }

            if(s < 10){
                times = times + ":0"+s;
            }else{
                times = times + ":"+s;
            }
        }
        viewHolder.txt_time.setText(times);

        return convertView;
    }

    class ViewHolder {
        TextView txt_index,txt_name,txt_time;
    }

}
