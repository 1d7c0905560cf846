/*
 * Shows a list of setup images for one phone brand chosen by the "type" intent extra. initView
 * stores the extra, defaulting to huawei, and initData picks that brand's drawable ids in display
 * order and gives them to CourseAdapter. A type outside the six brands matched here leaves the
 * list empty, so the screen shows no rows.
 */
package com.miderix.pedometer.activity;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miderix.pedometer.R;
import com.miderix.pedometer.adapter.CourseAdapter;
import com.miderix.pedometer.base.BaseDataActivity;

import java.util.ArrayList;
import java.util.List;

public class CourseActivity extends BaseDataActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.list_img)
    ListView listImg;

    private CourseAdapter courseAdapter;

    /**
     * Drawable resource ids, in the order the adapter shows them.
     */
    private List<Integer> imgList;
    /**
     * Used when the intent carries no "type" extra.
     */
    private String type = "huawei";

    @Override
    public int getContentViewId() {
        return R.layout.activity_course;
    }

    @Override
    public void initView() {
        super.initView();
        init();
        setStatusBgColorWhite();

        String extraType = getIntent().getStringExtra("type");
        // A missing extra keeps the default, so initData always has a non-null type.
        if (extraType != null) {
            type = extraType;
        }
    }

    @Override
    public void initData() {
        super.initData();
        imgList = new ArrayList<>();
        // Matching is exact and case-sensitive, so "Huawei" matches no branch and the list stays
        // empty; the branches add 4 huawei, 9 oppo, 8 vivo, 7 samsung, 10 xiaomi or 8 meizu
        // images.
        if (type.equals("huawei")) {
            imgList.add(R.drawable.huawei1);
            imgList.add(R.drawable.huawei2);
            imgList.add(R.drawable.huawei3);
            imgList.add(R.drawable.huawei4);
        } else if (type.equals("oppo")) {
            imgList.add(R.drawable.oppo1);
            imgList.add(R.drawable.oppo2);
            imgList.add(R.drawable.oppo3);
            imgList.add(R.drawable.oppo4);
            imgList.add(R.drawable.oppo5);
            imgList.add(R.drawable.oppo6);
            imgList.add(R.drawable.oppo7);
            imgList.add(R.drawable.oppo8);
            imgList.add(R.drawable.oppo9);

        } else if (type.equals("vivo")) {
            imgList.add(R.drawable.vivo1);
            imgList.add(R.drawable.vivo2);
            imgList.add(R.drawable.vivo3);
            imgList.add(R.drawable.vivo4);
            imgList.add(R.drawable.vivo5);
            imgList.add(R.drawable.vivo6);
            imgList.add(R.drawable.vivo7);
            imgList.add(R.drawable.vivo8);
        } else if (type.equals("samsung")) {
            imgList.add(R.drawable.samsun1);
            imgList.add(R.drawable.samsun2);
            imgList.add(R.drawable.samsun3);
            imgList.add(R.drawable.samsun4);
            imgList.add(R.drawable.samsun5);
            imgList.add(R.drawable.samsun6);
            imgList.add(R.drawable.samsun7);
        } else if (type.equals("xiaomi")) {
            imgList.add(R.drawable.mi1);
            imgList.add(R.drawable.mi2);
            imgList.add(R.drawable.mi3);
            imgList.add(R.drawable.mi4);
            imgList.add(R.drawable.mi5);
            imgList.add(R.drawable.mi6);
            imgList.add(R.drawable.mi7);
            imgList.add(R.drawable.mi8);
            imgList.add(R.drawable.mi9);
            imgList.add(R.drawable.mi10);
        } else if (type.equals("meizu")) {
            imgList.add(R.drawable.meizu1);
            imgList.add(R.drawable.meizu2);
            imgList.add(R.drawable.meizu3);
            imgList.add(R.drawable.meizu4);
            imgList.add(R.drawable.meizu5);
            imgList.add(R.drawable.meizu6);
            imgList.add(R.drawable.meizu7);
            imgList.add(R.drawable.meizu8);
        }
        // The adapter is built on the finished list, so every image is added before the list is
        // shown.
        courseAdapter = new CourseAdapter(imgList, this);
        listImg.setAdapter(courseAdapter);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
