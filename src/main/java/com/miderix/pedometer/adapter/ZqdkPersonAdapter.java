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
import com.bumptech.glide.request.RequestOptions;
import com.miderix.modle.been.ZwdkTongjiBeen;
import com.miderix.pedometer.R;

import java.util.List;

/**
 * Shows a row of circle-cropped person avatars in a RecyclerView from a list of users. The
 * holder's image view is bound by ButterKnife, and each bind loads that user's image URL through
 * Glide.
 */
public class ZqdkPersonAdapter extends RecyclerView.Adapter<ZqdkPersonAdapter.MyViewHolder> {
    private Context context;
    private List<ZwdkTongjiBeen.UserList> userListList;
    RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).circleCrop();

    public ZqdkPersonAdapter(Context context, List<ZwdkTongjiBeen.UserList> userListList) {
        this.context = context;
        this.userListList = userListList;
    }

    /**
     * Copies the new items into the list given to the constructor, changing that list object in
     * place; a null argument changes nothing and triggers no redraw.
     */
    public void setData(List<ZwdkTongjiBeen.UserList> userListList) {
        if (userListList != null) {
            this.userListList.clear();
            this.userListList.addAll(userListList);
            this.notifyDataSetChanged();
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the item use the parent's layout
        // params; RecyclerView attaches it later.
        View view = LayoutInflater.from(context).inflate(R.layout.item_zwdk_person, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Reads user_info without a null check, so every item must carry one.
        String imgurl = userListList.get(position).getUser_info().getImgurl();
        // Shows the launcher icon while loading and when loading fails, then crops the avatar to a
        // circle.
        Glide.with(context).load(imgurl).apply(requestOptions).into(holder.imgPerson);
    }

    @Override
    public int getItemCount() {
        return userListList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_person)
        ImageView imgPerson;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills imgPerson through MyViewHolder_ViewBinding; the view is usable only after this
            // call.
            ButterKnife.bind(this, itemView);
        }
    }
}
