/*
 * Fills a ListView with one ImageView per drawable resource id in imgList, each row as wide as the
 * list and as tall as the image's aspect ratio requires. getItem returns the resource id itself
 * and getItemId returns the position.
 */
package com.miderix.pedometer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * ListView adapter showing one full-width image per drawable id, at its own aspect ratio.
 */
public class CourseAdapter extends BaseAdapter {

    private List<Integer> imgList;
    private Context context;

    public CourseAdapter(List<Integer> imgList, Context context) {
        this.imgList = imgList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public Object getItem(int i) {
        return imgList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ImageView imageView;
        if (view == null) {
            imageView = new ImageView(context);
            // A ListView child needs AbsListView.LayoutParams, and the WRAP_CONTENT height lets
            // the row grow to fit the scaled image.
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // adjustViewBounds makes the height follow the drawable's ratio. For example, a
            // 1080x540 image in a 720px wide row gives a 360px tall row.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            // A recycled row keeps the layout settings made when it was created, so only the
            // drawable is replaced below.
            imageView = (ImageView) view;
        }
        imageView.setImageResource(imgList.get(position));
        return imageView;
    }
}
