/*
 * Shows a list of earning tasks in a RecyclerView, one row per task with an icon, a title, a
 * description, a coin amount and an action button. The task state decides how the button looks and
 * whether it reacts. A press passes the row position and state to the callback given to the
 * constructor, but only if enough time has gone by since the last press. setData replaces the list
 * and the ad flag together and redraws every row.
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

import com.miderix.pedometer.R;
import com.miderix.pedometer.been.MakeMoneyTaskBeen;

import java.util.List;

public class MakeMoneyTaskAdapter extends RecyclerView.Adapter<MakeMoneyTaskAdapter.MyviewHolder> {
    private List<MakeMoneyTaskBeen> moneyTaskBeenList;
    private ItemBtnCallBack itemBtnCallBack;
    private Context context;
    /**
     * Together with the position, decides whether the row at position 1 is collapsed. The
     * constructor and setData always overwrite the default.
     */
    private boolean isShowAd = true;

    public MakeMoneyTaskAdapter(List<MakeMoneyTaskBeen> moneyTaskBeenList, Context context, ItemBtnCallBack itemBtnCallBack
            , boolean isShowAd) {

        this.moneyTaskBeenList = moneyTaskBeenList;
        this.context = context;
        this.itemBtnCallBack = itemBtnCallBack;
        this.isShowAd = isShowAd;
    }

    public void setData(List<MakeMoneyTaskBeen> moneyTaskBeenList, boolean isShowAd) {
        this.isShowAd = isShowAd;
        this.moneyTaskBeenList = moneyTaskBeenList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout parameters but without attaching, because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_make_money_task, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        // With ads hidden, only the row at position 1 is collapsed, and the else branch shows it
        // again on recycled holders, also once ads are shown.
        if (!isShowAd && position == 1) {
            holder.layout.setVisibility(View.GONE);
        } else {
            holder.layout.setVisibility(View.VISIBLE);
        }

        holder.imgIcon.setImageResource(moneyTaskBeenList.get(position).getIcon());
        holder.txtTittle.setText(moneyTaskBeenList.get(position).getTittle());
        holder.txtContent.setText(moneyTaskBeenList.get(position).getContent());
        // The coin value appears as its plain string form.
        holder.txtCoin.setText(moneyTaskBeenList.get(position).getCoin() + "");
        // Only the last row hides its divider, and both branches are set because holders are
        // recycled.
        if (position == moneyTaskBeenList.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        // State 1 shows the claim-reward button, state 0 shows the go-do-task button, and both
        // stay enabled in white text. State 2 shows the completed label in grey and turns the
        // button off.
        final int state = moneyTaskBeenList.get(position).getIsTaskState();
        if (state == 1) {
            holder.btnLitener.setBackgroundResource(R.drawable.shap_btn_get_task);
            holder.btnLitener.setText("领取奖励");
            holder.btnLitener.setTextColor(Color.WHITE);
            holder.btnLitener.setClickable(true);
            holder.btnLitener.setEnabled(true);
        } else if (state == 0) {
            holder.btnLitener.setBackgroundResource(R.drawable.shap_btn_make_task);
            holder.btnLitener.setText("去做任务");
            holder.btnLitener.setTextColor(Color.WHITE);
            holder.btnLitener.setClickable(true);
            holder.btnLitener.setEnabled(true);
        } else if (state == 2) {
            holder.btnLitener.setBackgroundResource(R.drawable.shap_btn_get_task_complete);
            // When the button is disabled for state 2, Android does not deliver clicks, so the
            // listener below never runs for completed tasks.
            holder.btnLitener.setTextColor(Color.parseColor("#C4C4C4"));
            holder.btnLitener.setText("已完成");
            holder.btnLitener.setClickable(false);
            holder.btnLitener.setEnabled(false);
        }

        // A new listener is attached on every bind and captures the position and state of that
        // bind. Those values are what the callback receives.
        holder.btnLitener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs only when at least 1000 ms have passed since the previous
                // press on any row.
                if (isFastClick(1000)) {
                    itemBtnCallBack.select(position, state);
                }
            }
        });
    }

    /**
     * Static, so the last press time is shared by all rows and all instances of this adapter. It
     * starts at 0, so the first press always passes.
     */
    private static long lastClickTime;

    /**
     * Returns true when at least `during` ms have passed since the previous call, and records the
     * current time on every call, even a rejected one. With during 1000: a press at 5000 passes,
     * 5600 is rejected and moves the mark to 5600, 6200 is rejected again (600 < 1000), and 6700
     * passes.
     */
    public static boolean isFastClick(int during) {
        long time = System.currentTimeMillis();
        boolean isAllowClick = time - lastClickTime >= during;
        lastClickTime = time;
        return isAllowClick;
    }

    @Override
    public int getItemCount() {
        return moneyTaskBeenList.size();
    }

    class MyviewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.txt_tittle)
        TextView txtTittle;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.txt_coin)
        TextView txtCoin;
        @BindView(R.id.btn_litener)
        TextView btnLitener;
        @BindView(R.id.layout)
        LinearLayout layout;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding class, which must match
            // these field names and types.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the screen to act on a pressed button. The type it receives is the task state
     * that was bound to that row: 0, 1 or 2.
     */
    public interface ItemBtnCallBack {
        /**
         * @param position 位置
         * @param type     状态
         */
        void select(int position, int type);
    }
}
