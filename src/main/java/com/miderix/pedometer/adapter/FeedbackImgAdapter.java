/*
 * Shows feedback image thumbnails in a RecyclerView, loading each file through Glide with rounded
 * corners. The last item is treated as the add tile, so its delete icon is hidden. Taps are passed
 * to SelectImgCallBack: the delete icon calls delete(position), and tapping an image calls addImg
 * when its file name is "add.png" and query(position) otherwise. setData swaps in a new list and
 * redraws all items, so the caller must keep the add tile last.
 */
package com.miderix.pedometer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.miderix.pedometer.R;
import com.miderix.pedometer.been.FeedbackImgBeen;

import java.util.List;

public class FeedbackImgAdapter extends RecyclerView.Adapter<FeedbackImgAdapter.MyviewHolder> {


    private Context context;
    private List<FeedbackImgBeen> feedbackImgBeens;
    /**
     * The launcher icon is used as placeholder and error image, with corners rounded by a radius
     * of 20 and the image cropped to fill the view.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.ic_launcher)
            .transform(new RoundedCorners(20))
            .error(R.drawable.ic_launcher)
            .centerCrop();
    private SelectImgCallBack selectImgCallBack;

    public FeedbackImgAdapter(List<FeedbackImgBeen> feedbackImgBeens, Context context, SelectImgCallBack selectImgCallBack) {
        this.feedbackImgBeens = feedbackImgBeens;
        this.context = context;
        this.selectImgCallBack = selectImgCallBack;
    }

    public void setData(List<FeedbackImgBeen> feedbackImgBeens) {
        this.feedbackImgBeens = feedbackImgBeens;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_img, viewGroup, false);
        return new MyviewHolder(view);

    }


    @Override
    public void onBindViewHolder(@NonNull MyviewHolder myviewHolder, final int position) {


        Glide.with(context).load(feedbackImgBeens.get(position).getFile()).apply(requestOptions).into(myviewHolder.img);
        // With 3 items, positions 0 and 1 show the delete icon and position 2 hides it, whatever
        // that last file is.
        if (position != feedbackImgBeens.size() - 1) {
            myviewHolder.imgDelete.setVisibility(View.VISIBLE);
        } else {
            myviewHolder.imgDelete.setVisibility(View.GONE);
        }


        myviewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImgCallBack.delete(position);
            }
        });

        myviewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tile type is decided by the file name only, so a picked image whose name is
                // "add.png" would also be treated as the add tile.
                if (feedbackImgBeens.get(position).getFile().getName().equals("add.png")) {
                    selectImgCallBack.addImg();
                } else {
                    selectImgCallBack.query(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return feedbackImgBeens.size();
    }

    /**
     * Both fields are filled by ButterKnife.bind through the matching ViewBinding class.
     */
    class MyviewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.img_delete)
        ImageView imgDelete;


        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SelectImgCallBack {
        void delete(int position);

        void addImg();

        void query(int position);

    }
}
