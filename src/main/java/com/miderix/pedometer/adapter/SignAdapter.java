/*
 * Shows a row of daily sign-in cells in a RecyclerView, one cell per coin amount in the list. The
 * first signDay cells are styled as already signed, and the rest carry a day number. setData
 * replaces both the day count and the list contents, then asks the view to redraw.
 */
package com.miderix.pedometer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miderix.pedometer.R;

import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.MyviewHolder> {
    private Context mContext;
    /**
     * Shared with the caller: setData clears and refills this same list instance rather than
     * replacing the reference.
     */
    private List<Integer> signBeenList;
    private int signDay;

    public SignAdapter(Context context, List<Integer> signBeenList, int signDay) {
        mContext = context;
        this.signBeenList = signBeenList;
        this.signDay = signDay;
    }

    public void setData(List<Integer> list, int signDay) {
        this.signDay = signDay;
        // With a null list only signDay changes and no refresh is requested, so the new count
        // appears at the next bind.
        if (list != null) {
            signBeenList.clear();
            signBeenList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_sign_day, parent, false);
        return new MyviewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, int position) {

        // With signDay 3, positions 0 to 2 show the signed label with orange coin text, and
        // positions 3 onward get white coin text and a day label.
        if (position < signDay) {
            holder.txtCoinNum.setTextColor(Color.parseColor("#FE9F07"));
            holder.layout1.setBackgroundResource(R.drawable.bg_coin_sign);
            holder.txtDay.setText("已签");
            holder.txtDay.setTextColor(Color.parseColor("#666666"));
        } else {
            holder.txtDay.setTextColor(Color.parseColor("#666666"));
            holder.txtCoinNum.setTextColor(Color.WHITE);
            holder.layout1.setBackgroundResource(R.drawable.bg_coin_no_sign);
            // Position n maps to the label n+1 followed by the day unit; this chain covers
            // positions 0 to 6 only.
            if (position == 0) {
                holder.txtDay.setText("1天");
            } else if (position == 1) {
                holder.txtDay.setText("2天");
            } else if (position == 2) {
                holder.txtDay.setText("3天");
            } else if (position == 3) {
                holder.txtDay.setText("4天");
            } else if (position == 4) {
                holder.txtDay.setText("5天");
            } else if (position == 5) {
                holder.txtDay.setText("6天");
            } else if (position == 6) {
                holder.txtDay.setText("7天");
            }
        }
        // The connecting line is hidden under the last cell and shown elsewhere; it is set both
        // ways because holders are reused.
        if (position == signBeenList.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        holder.txtCoinNum.setText(signBeenList.get(position) + "");
    }

    @Override
    public int getItemCount() {
        return signBeenList.size();
    }

    class MyviewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_coin_num)
        TextView txtCoinNum;
        @BindView(R.id.layout1)
        RelativeLayout layout1;
        @BindView(R.id.txt_day)
        TextView txtDay;
        @BindView(R.id.line)
        View line;

        public MyviewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
