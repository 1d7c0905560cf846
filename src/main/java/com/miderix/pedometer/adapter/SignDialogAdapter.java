/*
 * Lists daily sign-in coin amounts in the item_sign_day_dialog layout. Each cell keeps its day
 * label whether or not it is signed, and signDay only switches its coin color and background.
 * setData refills the shared list in place and redraws.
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

public class SignDialogAdapter extends RecyclerView.Adapter<SignDialogAdapter.MyviewHolder> {
    private Context mContext;
    /**
     * The same list instance as the constructor argument; setData clears and refills it in place.
     */
    private List<Integer> signBeenList;
    private int signDay;

    public SignDialogAdapter(Context context, List<Integer> signBeenList, int signDay) {
        mContext = context;
        this.signBeenList = signBeenList;
        this.signDay = signDay;
    }

    public void setData(List<Integer> list, int signDay) {
        this.signDay = signDay;
        // A null list updates only signDay and does not notify the view.
        if (list != null) {
            signBeenList.clear();
            signBeenList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_sign_day_dialog, parent, false);
        return new MyviewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, int position) {



        // Cells before signDay get the signed background and orange coin text; with signDay 0 no
        // cell is marked, and with signDay 7 all seven are.
        if (position < signDay) {
            holder.txtCoinNum.setTextColor(Color.parseColor("#FE9F07"));
            holder.layout1.setBackgroundResource(R.drawable.bg_coin_sign);
        } else {
            holder.txtCoinNum.setTextColor(Color.WHITE);
            holder.layout1.setBackgroundResource(R.drawable.bg_coin_no_sign);
        }

        // Day labels come from the position alone, with 0 giving 1 day through 6 giving 7 days;
        // this chain does not cover positions past 6.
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


        // Hides the separator on the final cell only; the else branch restores it on recycled
        // holders.
        if (position == signBeenList.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        // The coin amount at this position is turned into text by string concatenation.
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
