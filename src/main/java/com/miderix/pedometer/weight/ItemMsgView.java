/*
 * A compound row that inflates a title, a content text, a content image and a right-side image
 * into itself. It shows either the content text or the content image. The setData methods switch
 * to text mode. Each setImg overload sets the title, loads its source through Glide with the
 * shared request options and switches to image mode. The context from the constructor is kept so
 * these Glide calls can use it.
 */
package com.miderix.pedometer.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miderix.pedometer.R;

import java.io.File;

public class ItemMsgView extends LinearLayout
{
    private TextView txt_tittle;
    private TextView txt_content;
    private ImageView img_content;
    private ImageView img_right;
    private Context context;
    /**
     * Shared by every setImg overload: the result is circle-cropped, the launcher icon shows while
     * loading and on failure, and nothing is kept in the memory cache.
     */
    RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.ic_launcher)
            .error(R.drawable.ic_launcher)
            .skipMemoryCache(true)//true：不缓存到内存
            .circleCrop();

    public ItemMsgView(Context context)
    {
        super(context);
        this.context = context;
        initView();
    }


    public ItemMsgView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public ItemMsgView(Context context, AttributeSet attrs,
                       int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();

    }


    private void initView()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view, so the lookups below search the
        // children just added to it.
        View view = inflater.inflate(R.layout.item_msg_view, this, true);

        txt_tittle = view.findViewById(R.id.txt_tittle);
        txt_content = view.findViewById(R.id.txt_content);
        img_content = view.findViewById(R.id.img_content);
        img_right = view.findViewById(R.id.img_right);

    }


    /**
     * Text mode: hides the image and shows the content text; setDataNoImg behaves the same way.
     */
    public void setData(String title, String content)
    {
        txt_tittle.setText(title);
        txt_content.setText(content);
        img_content.setVisibility(GONE);
        txt_content.setVisibility(VISIBLE);
    }


    public void setDataNoImg(String title, String content)
    {
        txt_tittle.setText(title);
        txt_content.setText(content);
        img_content.setVisibility(GONE);
        txt_content.setVisibility(VISIBLE);
    }

    /**
     * The listener goes on the content image only, which is hidden in text mode, so clicks reach
     * it only after a setImg call.
     */
    public void setImgListener(OnClickListener onClickListener)
    {
        img_content.setOnClickListener(onClickListener);
    }

    /**
     * Reads the content text even while it is hidden in image mode, with surrounding whitespace
     * trimmed.
     */
    public String getText()
    {
        return txt_content.getText().toString().trim();

    }

    public void setContextTxtColor(int color)
    {
        txt_content.setTextColor(color);
    }




    /**
     * The string goes to Glide as a URL or file path. The view switches to image mode at once and
     * shows the placeholder until the load ends.
     */
    public void setImg(String title, String content)
    {
        txt_tittle.setText(title);

        //设置图片
        Glide.with(context).load(content).apply(requestOptions).into(img_content);

        img_content.setVisibility(VISIBLE);
        txt_content.setVisibility(GONE);
    }

    public void setImg(String title, int id)
    {
        txt_tittle.setText(title);

        //设置图片
        Glide.with(context).load(id).apply(requestOptions).into(img_content);

        img_content.setVisibility(VISIBLE);
        txt_content.setVisibility(GONE);
    }

    public void setImg(String title, Drawable content)
    {
        txt_tittle.setText(title);

        //设置图片
        Glide.with(context).load(content).apply(requestOptions).into(img_content);

        img_content.setVisibility(VISIBLE);
        txt_content.setVisibility(GONE);
    }

    public void setImg(String title, Bitmap content)
    {
        txt_tittle.setText(title);

        //设置图片
        Glide.with(context).load(content).apply(requestOptions).into(img_content);

        img_content.setVisibility(VISIBLE);
        txt_content.setVisibility(GONE);
    }

    public void setImg(String title, File content)
    {
        txt_tittle.setText(title);

        //设置图片
        Glide.with(context).load(content).apply(requestOptions).into(img_content);

        img_content.setVisibility(VISIBLE);
        txt_content.setVisibility(GONE);
    }

    /**
     * 隐藏右侧图片
     */
    public void hideRight()
    {
        // INVISIBLE rather than GONE, so the row keeps the space the right image takes up.
        img_right.setVisibility(INVISIBLE);
    }

}
