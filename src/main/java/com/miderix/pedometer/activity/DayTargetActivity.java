/*
 * Lets the user choose a daily step target from a wheel of 19 values, 5000 to 95000 in steps of
 * 5000. The wheel opens on the saved target, and each selection updates both the label and
 * targetStr. Save writes targetStr into the cached user, sends it with updateUserInfo, and closes
 * the screen 800 ms after a successful update.
 */
package com.miderix.pedometer.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miderix.modle.been.User;
import com.miderix.modle.weight.wheel.base.WheelItem;
import com.miderix.modle.weight.wheel.base.WheelView;
import com.miderix.pedometer.R;
import com.miderix.pedometer.base.BaseDataActivity;
import com.miderix.pedometer.weight.MyTextView;

public class DayTargetActivity extends BaseDataActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.wheel_view)
    WheelView wheelView;

    @BindView(R.id.txt_step)
    MyTextView txtStep;
    @BindView(R.id.btn_save)
    TextView btnSave;

    /**
     * Value saved if the wheel never fires a selection.
     */
    String targetStr = "5000";
    /**
     * Wheel position applied at startup; it stays 1, the "10000" item, when the saved target
     * matches no item.
     */
    int initIndex = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_day_target;
    }


    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();
        WheelItem[] items = initItems();
        wheelView.setTextSize(100.0F);
        wheelView.setTextColor(getResources().getColor(R.color.colorAccent));
        wheelView.setItemVerticalSpace(100);
        wheelView.setCount(20);
        wheelView.setShowCount(5);
        wheelView.setItems(items);
        wheelView.setOnSelectedListener(new WheelView.OnSelectedListener() {
            @Override
            public void onSelected(Context context, int position) {
                // position indexes the items array directly, so the shown label and the saved
                // string are the same text.
                String stepText = items[position].getShowText();
                txtStep.setText(stepText);
                targetStr = stepText;
            }
        });

        // Exact string comparison: a null or unlisted saved target, such as "8000", finds no
        // match. If the text appeared more than once, the last match would win.
        String savedTarget = getLoginUser().getResult().getTaget_step();
        for (int i = 0; i < items.length; i++) {
            if (items[i].getShowText().equals(savedTarget)) {
                initIndex = i;
            }
        }
        // The initial selection is applied once, one second after setup.
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                wheelView.setSelectedIndex(initIndex);
                sHandler.removeCallbacks(this);
            }
        }, 1000);

    }


    private WheelItem[] initItems() {
        // Item i reads (i + 1) * 5000: index 0 is "5000", index 18 is "95000".
        WheelItem[] items = new WheelItem[19];
        for (int i = 0; i < items.length; i++) {
            items[i] = new WheelItem("" + (i + 1) * 5000);
        }
        return items;
    }


    @OnClick({R.id.img_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_save:
                User user = getLoginUser();
                // The cached user object is changed before the request, and "targetStep" names the
                // field being updated.
                user.getResult().setTaget_step(targetStr);
                updateUserInfo(user, "targetStep", new UpdataCallBack() {
                    @Override
                    public void success(User user) {
                        showToast("保存成功");
                        // The delay lets the success toast appear before the screen closes.
                        sHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();

                            }
                        }, 800);

                    }
                });

                break;
        }
    }
}
