/*
 * RecyclerView adapter for withdrawal options, where each row shows an amount with "元" and a coin
 * price, on a background chosen from the option's flags. A tap sends the row index and the whole
 * list to AdvanceItemCallBack, except on rows with isNewCash set, which ignore taps. setData
 * replaces the list reference rather than copying the items.
 */
package com.miderix.pedometer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miderix.pedometer.R;
import com.miderix.pedometer.been.CashAdvanceBeen;

import java.util.List;

public class CashAdvanceAdapter extends RecyclerView.Adapter<CashAdvanceAdapter.MyviewHolder> {

    private Context context;
    private List<CashAdvanceBeen> advanceBeenList;
    private AdvanceItemCallBack advanceItemCallBack;


    public CashAdvanceAdapter(Context context, List<CashAdvanceBeen> advanceBeenList, AdvanceItemCallBack advanceItemCallBack){
        this.context = context;
        this.advanceBeenList = advanceBeenList;
        this.advanceItemCallBack = advanceItemCallBack;
    }

    /**
     * Swaps the reference, so later changes the caller makes to the passed list appear on the next
     * redraw; passing null would make getItemCount throw.
     */
    public void setData(List<CashAdvanceBeen> advanceBeenList){
        this.advanceBeenList  = advanceBeenList;
        notifyDataSetChanged();
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_cash_advance,parent,false);
        return new MyviewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, final int position) {
        final CashAdvanceBeen cashAdvanceBeen = advanceBeenList.get(position);
        // New and isNewCash uses bg_no_new_cash whatever the selection. Other new items use new_p
        // when selected and new_n when not. Items that are not new use p or n by selection.
        // isNewCash affects the background only for new items, but the click check below applies
        // it to every row.
        if(cashAdvanceBeen.isNew()){
            if(cashAdvanceBeen.isNewCash()){
                holder.layoutBg.setBackgroundResource(R.drawable.bg_no_new_cash);
            }else{
                if(cashAdvanceBeen.isSelect()){
                    holder.layoutBg.setBackgroundResource(R.drawable.bg_cash_advance_new_p);
                }else{
                    holder.layoutBg.setBackgroundResource(R.drawable.bg_cash_advance_new_n);
                }
            }

         } else{
                if(cashAdvanceBeen.isSelect()){
                    holder.layoutBg.setBackgroundResource(R.drawable.bg_cash_advance_p);
                }else{
                    holder.layoutBg.setBackgroundResource(R.drawable.bg_cash_advance_n);
                }
         }

        // Example: a money value of 5 and a coin value of 5000 show as "5元" and "5000兔币".
        holder.txtMoney.setText(cashAdvanceBeen.getMoney() +"元");
        holder.txtCoin.setText(cashAdvanceBeen.getCoin() + "兔币");

        holder.layoutBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with isNewCash set return here, so the callback never sees them.
                if(cashAdvanceBeen.isNewCash()){
                    return;
                }
                // The callback receives both the tapped index and the adapter's current list.
                advanceItemCallBack.selectIndex(position,advanceBeenList);
            }
        });

    }

    @Override
    public int getItemCount() {
        return advanceBeenList.size();
    }

    class MyviewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.layout_bg)
        RelativeLayout layoutBg;
        @BindView(R.id.txt_money)
        TextView txtMoney;
        @BindView(R.id.txt_coin)
        TextView txtCoin;
        public MyviewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface AdvanceItemCallBack{
        void selectIndex(int index,List<CashAdvanceBeen> cashAdvanceBeenList);
    }
}
