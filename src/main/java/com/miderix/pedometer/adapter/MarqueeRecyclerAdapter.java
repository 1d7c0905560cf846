/*
 * Feeds a scrolling notice strip with names from a history list, repeated without end. The count
 * is taken once in the constructor, and each position is wrapped onto that count when a row is
 * bound.
 */
package com.miderix.pedometer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miderix.modle.been.LuckyNoticeBeen;
import com.miderix.pedometer.R;

import java.util.List;

public class MarqueeRecyclerAdapter extends RecyclerView.Adapter<MarqueeRecyclerAdapter.MarqueHolder> {

    private List<LuckyNoticeBeen.HistoryList> historyList;
    /**
     * Fixed at construction, so changes to the list afterwards do not change how many entries the
     * strip cycles through.
     */
    private int size;

    public MarqueeRecyclerAdapter(List<LuckyNoticeBeen.HistoryList> historyList, Context context) {
        this.historyList = historyList;
        size = historyList.size();
        mLayoutInflater = LayoutInflater.from(context);
    }

    private LayoutInflater mLayoutInflater;

    @NonNull
    @Override
    public MarqueHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.lucky_marque_item, null, false);
        return new MarqueHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MarqueHolder holder, int position) {
        // The modulo maps any position onto the list: with 3 entries, position 7 shows index 1 and
        // position 9 shows index 0.
        holder.tv.setText(historyList.get(position % size).getName());
    }

    // Endless list that cycles through the entries
    @Override
    public int getItemCount() {
        // An empty list reports no items, so onBindViewHolder is never called and the modulo by
        // zero never happens.
        if (size == 0) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    class MarqueHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public MarqueHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.txt_user1);
        }
    }
}
