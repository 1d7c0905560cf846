/*
 * Feeds a RecyclerView a strip of images that appears endless: it reports Integer.MAX_VALUE items
 * and maps each position back into the list of drawable resource ids.
 */
package com.miderix.pedometer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.miderix.pedometer.R;

import java.util.List;

public class RecyHouseAdapter extends RecyclerView.Adapter<RecyHouseAdapter.ViewHolder> {
    private List<Integer> datas;
    private Context context;

    public RecyHouseAdapter(Context context, List<Integer> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setData(List<Integer> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    //创建ViewHolder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.img_house_scoll, parent, false);
        return new ViewHolder(v);
    }

    //将数据与绑定的ViewHolder绑定
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Wraps the position modulo the list size, so with 3 images position 7 shows index 1; the
        // list must be non-empty or the modulo divides by zero.
        int index = position%datas.size();
            holder.imgHouse.setImageResource(datas.get(index));

        // The tag stores the raw position, not the wrapped index.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHouse;

        public ViewHolder(View view) {
            super(view);
            imgHouse = view.findViewById(R.id.img_house);
        }
    }

}
