/*
 * Draws a RecyclerView of drink time slots as a vertical timeline. onBindViewHolder hides the
 * connector line above the first row and below the last. It then chooses the text, icon and
 * colours from the slot's status string, and in the fallback branch shows the txt_bl marker only
 * on the row at biPosition. A tap on a row calls DrinkCallBack with its position only when that
 * slot's status is "补领". setData replaces both the list and biPosition together and redraws every
 * row.
 */
package com.miderix.pedometer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miderix.modle.been.DrinkCurrentStatusBeen;
import com.miderix.pedometer.R;

import java.util.List;

public class DrinkAdapter extends RecyclerView.Adapter<DrinkAdapter.MyviewHolder> {

    private Context mContext;
    private List<DrinkCurrentStatusBeen.Result> result;
    /**
     * -1 marks no row; any other value is the index of the one row whose txt_bl may be shown, and
     * only when that row lands in the fallback status branch.
     */
    private int biPosition = -1;

    private DrinkCallBack drinkCallBack;

    public DrinkAdapter(Context mContext, List<DrinkCurrentStatusBeen.Result> result,int biPosition, DrinkCallBack drinkCallBack) {
        this.mContext = mContext;
        this.result = result;
        this.drinkCallBack = drinkCallBack;
        this.biPosition= biPosition;
    }

    public void setData(List<DrinkCurrentStatusBeen.Result> result, int biPosition) {
        this.result = result;
        this.biPosition= biPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Passing the parent with attach set to false gives the row the RecyclerView's layout
        // params while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_drink_state, viewGroup, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder myviewHolder, final int position) {


        // view1 and view2 are the connectors above and below the icon, and INVISIBLE keeps their
        // space. With 3 rows, row 0 hides view1, row 2 hides view2, and row 1 shows both; a single
        // row hides both.
        if (position == 0) {
            myviewHolder.view1.setVisibility(View.INVISIBLE);
        } else {
            myviewHolder.view1.setVisibility(View.VISIBLE);
        }
        if (position == result.size() - 1) {
            myviewHolder.view2.setVisibility(View.INVISIBLE);
        } else {
            myviewHolder.view2.setVisibility(View.VISIBLE);
        }


        // Three status strings are matched exactly, and any other value falls into the final
        // branch. Each branch resets txtBl to INVISIBLE, so a reused holder never carries over the
        // marker from another row.
        if (result.get(position).getStatus().equals("待领取")) {
            myviewHolder.txt_wks.setText("未开始");
            myviewHolder.txt_wks.setVisibility(View.VISIBLE);
            myviewHolder.layout_bl.setVisibility(View.GONE);
            myviewHolder.img_sb.setImageResource(R.drawable.icon_drink_state_wks);
            myviewHolder.txt_coin.setTextColor(Color.parseColor("#80C9FE"));
            myviewHolder.txt_wks.setTextColor(Color.parseColor("#80C9FE"));

            myviewHolder.txtBl.setVisibility(View.INVISIBLE);


        } else if (result.get(position).getStatus().equals("去领取")) {
            myviewHolder.txt_wks.setText("喝水");
            myviewHolder.txt_wks.setVisibility(View.VISIBLE);
            myviewHolder.layout_bl.setVisibility(View.GONE);
            myviewHolder.img_sb.setImageResource(R.drawable.icon_drink_state_hs);
            myviewHolder.txt_coin.setTextColor(Color.WHITE);
            myviewHolder.txtBl.setVisibility(View.INVISIBLE);

        } else if (result.get(position).getStatus().equals("已领取")) {
            myviewHolder.txt_wks.setText("已领取");
            myviewHolder.txt_wks.setVisibility(View.VISIBLE);
            myviewHolder.layout_bl.setVisibility(View.GONE);
            myviewHolder.img_sb.setImageResource(R.drawable.icon_drink_state_wks);
            myviewHolder.txt_coin.setTextColor(Color.parseColor("#80C9FE"));
            myviewHolder.txt_wks.setTextColor(Color.parseColor("#80C9FE"));

            myviewHolder.txtBl.setVisibility(View.INVISIBLE);


        } else {

            // Reached by every status not matched above, including "补领", which the click handler
            // checks, so those slots are drawn with the missed icon and text.
            myviewHolder.txt_wks.setText("已错过");
            myviewHolder.layout_bl.setVisibility(View.GONE);
            myviewHolder.img_sb.setImageResource(R.drawable.icon_drink_state_cghs);
            myviewHolder.txt_coin.setTextColor(Color.parseColor("#80C9FE"));
            myviewHolder.txt_wks.setTextColor(Color.parseColor("#80C9FE"));
            myviewHolder.txtBl.setVisibility(View.INVISIBLE);


            // With biPosition 2, only row 2 shows txtBl among the fallback rows; with -1, the
            // INVISIBLE set just above stays.
            if (biPosition!=-1){
                if (biPosition==position){
                    myviewHolder.txtBl.setVisibility(View.VISIBLE);
                }else {
                    myviewHolder.txtBl.setVisibility(View.INVISIBLE);
                }
            }


        }
        // A money value of 10 is shown as "+10".
        myviewHolder.txt_coin.setText("+" + result.get(position).getMoney());

        myviewHolder.layout_p.setTag(position);
        // Each bind installs a new listener that replaces the previous one, and the status is read
        // again from the list at click time.
        myviewHolder.layout_p.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (result.get(position).getStatus().equals("补领")) drinkCallBack.drinkState(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return result.size();
    }


    /**
     * The fields are filled by ButterKnife.bind through the matching ViewBinding class, so an id
     * here must exist in item_drink_state or binding fails.
     */
    class MyviewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_sb)
        ImageView img_sb;
        @BindView(R.id.txt_coin)
        TextView txt_coin;

        @BindView(R.id.layout_bl)
        LinearLayout layout_bl;

        @BindView(R.id.txt_wks)
        TextView txt_wks;

        @BindView(R.id.view1)
        View view1;

        @BindView(R.id.view2)
        View view2;

        @BindView(R.id.layout_p)
        LinearLayout layout_p;
        @BindView(R.id.txt_bl)
        TextView  txtBl;



        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Implemented by the owner of the adapter and given the position of a tapped "补领" row.
     */
    public interface DrinkCallBack {
        void drinkState(int position);
    }
}
