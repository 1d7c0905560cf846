/*
 * Inflates layout_task_jingyan into itself and shows an icon, a title, a text and one of two views
 * chosen by an integer state. setData fills everything and applies the state, while setState
 * changes only which of the two is shown. A step number is stored alongside but never displayed.
 */
package com.miderix.pedometer.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miderix.pedometer.R;

public class ItemYzView extends LinearLayout
{
    private TextView   txt_tittle ;
    private TextView   txt_jy ;
    private TextView   txt_ywc ;
    private TextView   txt_qwc ;
    private ImageView  img_jy ;
    /**
     * Stored by setStep and returned by getStep; nothing in this view reads it.
     */
    int                step       = 0;
    private Context   context ;

    public ItemYzView(Context context)
    {
        super(context);
        this.context = context;
        initView();
    }


    public ItemYzView(Context context , AttributeSet attrs)
    {
        super(context , attrs);
        this.context = context;
        initView();
    }


    public ItemYzView(Context context , AttributeSet attrs ,
                      int defStyleAttr)
    {
        super(context , attrs , defStyleAttr);
        this.context = context;
        initView();
    }


    private void initView(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes inflate return this view, so findViewById searches its new
        // children.
        View view = inflater.inflate(R.layout.layout_task_jingyan,this,true);

        txt_tittle = view.findViewById(R.id.txt_tittle);
        txt_jy = view.findViewById(R.id.txt_jy);
        txt_ywc = view.findViewById(R.id.txt_ywc);
        txt_qwc = view.findViewById(R.id.txt_qwc);
        img_jy = view.findViewById(R.id.img_jy);
    }



    public void setData(int  iconId ,String title , String content , int state){
        img_jy.setImageResource(iconId);
        txt_tittle.setText(title);
        txt_jy.setText(content);

        // State 0 shows txt_ywc and hides txt_qwc; any other value, negatives included, does the
        // reverse. setState applies the same rule.
        if( 0 == state){
            txt_qwc.setVisibility(GONE);
            txt_ywc.setVisibility(VISIBLE);
        }else {
            txt_qwc.setVisibility(VISIBLE);
            txt_ywc.setVisibility(GONE);
        }

    }

    public void setStep(int step){
        this.step = step;
    }
    public int getStep(){
        return step;
    }

    public void setState(int state){
        if( 0 == state){
            txt_qwc.setVisibility(GONE);
            txt_ywc.setVisibility(VISIBLE);
        }else {
            txt_qwc.setVisibility(VISIBLE);
            txt_ywc.setVisibility(GONE);
        }
    }


    /**
     * Only txt_qwc gets the listener, and it is visible only for a non-zero state, so clicks reach
     * it only then.
     */
    public void setListener(OnClickListener onClickListener){
        txt_qwc.setOnClickListener(onClickListener);
    }
}
