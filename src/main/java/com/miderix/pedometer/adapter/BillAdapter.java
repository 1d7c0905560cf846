/*
 * RecyclerView adapter that shows one row per BillBeen, with an icon, a title and optional content
 * text, and hands the tapped bean to ClickCallBack. setData copies new items into the list passed
 * to the constructor rather than replacing the reference, so that list must be mutable and stays
 * shared with the caller. Rows titled "邀请好友" show an extra image, and rows titled "关于我们" always
 * show fixed content text.
 */
package com.miderix.pedometer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miderix.pedometer.R;
import com.miderix.pedometer.been.BillBeen;

import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.MyViewHolder> {

    private List<BillBeen> billBeenList;
    private Context mContext;
    private ClickCallBack clickCallBack;
    public BillAdapter(List<BillBeen> billBeenList, ClickCallBack clickCallBack, Context context){
        this.billBeenList = billBeenList;
        this.mContext = context;
        this.clickCallBack = clickCallBack;
    }

    /**
     * A null argument is ignored; otherwise the list is cleared, refilled and fully redrawn. If
     * the argument is the same object as billBeenList, clear empties both lists and the adapter
     * ends up empty.
     */
    public void setData(List<BillBeen> billBeenList1){
        if(billBeenList1 != null){
            billBeenList.clear();
            billBeenList.addAll(billBeenList1);
            notifyDataSetChanged();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_bill,parent,false);
        return new MyViewHolder(v);
    }

    /**
     * Every visibility is set in both branches because holders are recycled; a view hidden for one
     * row would otherwise stay hidden for the next.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.imgLogo.setImageResource(billBeenList.get(position).getIcon());
            holder.txtTittle.setText(billBeenList.get(position).getTittle());
            holder.txtContent.setText(billBeenList.get(position).getContent());
            if(billBeenList.get(position).isHasContent()){
                holder.txtContent.setVisibility(View.VISIBLE);
            }else{
                holder.txtContent.setVisibility(View.GONE);
            }

            if(billBeenList.get(position).getTittle().equals("邀请好友")){
                holder.imgFc.setVisibility(View.VISIBLE);
            }else{
                holder.imgFc.setVisibility(View.GONE);
            }

            // This runs after the isHasContent step, so for this title the content line is shown
            // even when isHasContent is false, and the fixed text replaces the bean's content.
            if(billBeenList.get(position).getTittle().equals("关于我们")){
                holder.txtContent.setVisibility(View.VISIBLE);
                holder.txtContent.setText("客服微信kefu_example");
            }

               // On tap it reads the item at the bound position from the current list and passes
               // it to the callback.
               holder.layout_item.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                        clickCallBack.select(billBeenList.get(position));
                   }
               });

    }

    @Override
    public int getItemCount() {
        return billBeenList.size();
    }

    /**
     * The fields below are filled by ButterKnife.bind in the constructor through the generated
     * ViewBinding class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_logo)
        ImageView imgLogo;
        @BindView(R.id.txt_tittle)
        TextView txtTittle;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.layout_item)
        LinearLayout layout_item;
        @BindView(R.id.img_fc)
        ImageView imgFc;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface ClickCallBack{
        void select(BillBeen billBeen);
    }
}
