/*
 * ListView adapter for withdrawal history. Each row shows a channel icon and label chosen by type,
 * the update time, the amount with a leading plus sign, and a status label. Status 0 means in
 * progress, 1 means success, and 100 means failure, which also shows the record's message. Views
 * are reused through a holder kept in each row view's tag.
 */
package com.miderix.pedometer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miderix.modle.been.CashOutListBeen;
import com.miderix.pedometer.R;

import java.util.List;

public class CashListAdapter extends BaseAdapter{

    private List<CashOutListBeen.Data> cashOutListBeenList;
    private Context context;

    /**
     * Overwritten on every getView call with the holder of the row being filled, so it is
     * meaningful only during that call.
     */
    private ViewHolder viewHolder;


    public CashListAdapter(List<CashOutListBeen.Data> cashOutListBeenList, Context context){
        this.cashOutListBeenList = cashOutListBeenList;
            this.context = context;
    }

    /**
     * Replaces the reference; passing null would make getCount throw.
     */
    public void setData(List<CashOutListBeen.Data> cashOutListBeenList){
        this.cashOutListBeenList = cashOutListBeenList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cashOutListBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return cashOutListBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the layout parameters on the item's root element are
            // not kept.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cash_list,null);
            viewHolder.img_type = convertView.findViewById(R.id.img_type);
            viewHolder.txt_type = convertView.findViewById(R.id.txt_type);
            viewHolder.txt_time = convertView.findViewById(R.id.txt_time);
            viewHolder.txt_money = convertView.findViewById(R.id.txt_money);
            viewHolder.txt_state = convertView.findViewById(R.id.txt_state);
            viewHolder.txt_msg = convertView.findViewById(R.id.txt_msg);
            // The holder is stored in the tag so a recycled view skips the findViewById lookups in
            // the else branch.
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Any type other than exactly "wechat" gets the alipay icon and label; a null type throws
        // here.
        if( cashOutListBeenList.get(position).getType().equals("wechat")){
            viewHolder.img_type.setImageResource(R.drawable.icon_wechat_cash);
            viewHolder.txt_type.setText("微信提现");
        }else{
            viewHolder.img_type.setImageResource(R.drawable.icon_alipay_cash);
            viewHolder.txt_type.setText("支付宝提现");
        }

        viewHolder.txt_time.setText(cashOutListBeenList.get(position).getUpdated_at());
        // Example: a money value of 10 is shown as "+10".
        viewHolder.txt_money.setText("+" + cashOutListBeenList.get(position).getMoney());
        // Only 0, 1 and 100 are handled. The first two hide the message line, and 100 shows it
        // with a red status label.
        int status = cashOutListBeenList.get(position).getStatus();
        if(status == 0){//提现中
            viewHolder.txt_state.setText("提现中");
            viewHolder.txt_state.setTextColor(context.getResources().getColor(R.color.blak_ad));
            viewHolder.txt_msg.setVisibility(View.GONE);
        }else if(status == 1){//成功
            viewHolder.txt_state.setText("提现成功");
            viewHolder.txt_state.setTextColor(context.getResources().getColor(R.color.colorAccent));
            viewHolder.txt_msg.setVisibility(View.GONE);
        }else if(status == 100){
            viewHolder.txt_state.setText("提现失败");
            viewHolder.txt_state.setTextColor(Color.RED);
            viewHolder.txt_msg.setText(cashOutListBeenList.get(position).getMsg());
            viewHolder.txt_msg.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder{
        ImageView img_type;
        TextView txt_type;
        TextView txt_time;
        TextView txt_money;
        TextView txt_state;
        TextView txt_msg;
    }
}
