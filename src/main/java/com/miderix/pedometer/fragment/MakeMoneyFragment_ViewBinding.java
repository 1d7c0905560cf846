/*
 * Wires the views of a MakeMoneyFragment layout into the fragment's fields and routes taps on
 * twelve of them to the fragment's single onViewClicked(View) handler, then undoes all of it on
 * request. The constructor runs once per inflated view tree. Each lookup fails if its id is
 * missing from source, and each clickable view is both cast into its fragment field and remembered
 * here. unbind() must be called at most once. After it, the fragment's view fields are null and
 * the twelve views no longer hold listeners that reference the fragment.
 */
package com.miderix.pedometer.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miderix.pedometer.R;
import com.miderix.pedometer.weight.MyLinearlayout;

/**
 * Holds the fragment reference and the twelve clicked views between construction and unbind(). The
 * target field also serves as the flag that tells whether unbind() has already run.
 */
public class MakeMoneyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which sets it to null before clearing anything so
     * that a second call is detected.
     */
    private MakeMoneyFragment target;

    /**
     * These twelve references exist so unbind() can detach the listeners. The fragment's typed
     * fields for the same views are nulled first in unbind(), so these copies are what still
     * reaches the views afterwards.
     */
    private View btnBindWxClickView;
    private View btnBindPhoneClickView;
    private View btnFirstCashClickView;
    private View btnFirstGetCoinClickView;
    private View btnShareClickView;
    private View btnVedioClickView;
    private View btnVedioDownClickView;
    private View btnStepTaskClickView;
    private View btnDrinkClickView;
    private View btnEatClickView;
    private View btnLuckyClickView;
    private View wdyeZqglClickView;

    /**
     * source is the root of the inflated layout, and each id below is searched for under it. A
     * missing id, or a view of the wrong class, stops construction with an exception whose message
     * includes the description string, e.g. "field 'txtCoin'".
     */
    public MakeMoneyFragment_ViewBinding(final MakeMoneyFragment target, View source) {
        this.target = target;

        // Scratch slot reused for each clickable view. It holds the view between the lookup and
        // the cast, so the same untyped View can be stored in its ...ClickView field and given its
        // listener.
        View view;
        // viewTop needs no cast, so the plain lookup is enough. Every other non-clickable field
        // uses findRequiredViewAsType, which also checks the class.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.txtZqgl = Utils.findRequiredViewAsType(source, R.id.txt_zqgl, "field 'txtZqgl'", TextView.class);
        target.txtCoin = Utils.findRequiredViewAsType(source, R.id.txt_coin, "field 'txtCoin'", TextView.class);
        target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
        target.txtSignDay = Utils.findRequiredViewAsType(source, R.id.txt_sign_day, "field 'txtSignDay'", TextView.class);
        target.listSignDay = Utils.findRequiredViewAsType(source, R.id.list_sign_day, "field 'listSignDay'", RecyclerView.class);
        target.txtTodayTask = Utils.findRequiredViewAsType(source, R.id.txt_today_task, "field 'txtTodayTask'", TextView.class);
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
        target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
        target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", FrameLayout.class);
        // The description names both the field and the handler because this one lookup serves
        // both, so a missing id reports both in the error.
        view = Utils.findRequiredView(source, R.id.btn_bind_wx, "field 'btnBindWx' and method 'onViewClicked'");
        // castView checks that the found view is a TextView. The same object is then kept untyped
        // in btnBindWxClickView for listener removal.
        target.btnBindWx = Utils.castView(view, R.id.btn_bind_wx, "field 'btnBindWx'", TextView.class);
        btnBindWxClickView = view;
        // DebouncingOnClickListener drops a tap that arrives before the previous accepted tap's
        // reset has run on the main thread. Its enabled flag is shared by every instance, so a
        // quick second tap on a different button here is dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view forwards the tapped View itself, so the fragment has to
                // tell the buttons apart by the view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind_phone, "field 'btnBindPhone' and method 'onViewClicked'");
        target.btnBindPhone = Utils.castView(view, R.id.btn_bind_phone, "field 'btnBindPhone'", TextView.class);
        btnBindPhoneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_first_cash, "field 'btnFirstCash' and method 'onViewClicked'");
        target.btnFirstCash = Utils.castView(view, R.id.btn_first_cash, "field 'btnFirstCash'", TextView.class);
        btnFirstCashClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_first_get_coin, "field 'btnFirstGetCoin' and method 'onViewClicked'");
        target.btnFirstGetCoin = Utils.castView(view, R.id.btn_first_get_coin, "field 'btnFirstGetCoin'", TextView.class);
        btnFirstGetCoinClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", TextView.class);
        btnShareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Counters such as txtShareNum are bound as plain fields without listeners. Only the
        // buttons beside them receive taps.
        target.txtShareNum = Utils.findRequiredViewAsType(source, R.id.txt_share_num, "field 'txtShareNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_vedio, "field 'btnVedio' and method 'onViewClicked'");
        target.btnVedio = Utils.castView(view, R.id.btn_vedio, "field 'btnVedio'", TextView.class);
        btnVedioClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtVedioNum = Utils.findRequiredViewAsType(source, R.id.txt_vedio_num, "field 'txtVedioNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_vedio_down, "field 'btnVedioDown' and method 'onViewClicked'");
        target.btnVedioDown = Utils.castView(view, R.id.btn_vedio_down, "field 'btnVedioDown'", TextView.class);
        btnVedioDownClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtVedioDownNum = Utils.findRequiredViewAsType(source, R.id.txt_vedio_down_num, "field 'txtVedioDownNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_step_task, "field 'btnStepTask' and method 'onViewClicked'");
        target.btnStepTask = Utils.castView(view, R.id.btn_step_task, "field 'btnStepTask'", TextView.class);
        btnStepTaskClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtStepTarget = Utils.findRequiredViewAsType(source, R.id.txt_step_target, "field 'txtStepTarget'", TextView.class);
        target.txtDrink = Utils.findRequiredViewAsType(source, R.id.txt_drink, "field 'txtDrink'", TextView.class);
        target.layoutDrink = Utils.findRequiredViewAsType(source, R.id.layout_drink, "field 'layoutDrink'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_drink, "field 'btnDrink' and method 'onViewClicked'");
        target.btnDrink = Utils.castView(view, R.id.btn_drink, "field 'btnDrink'", TextView.class);
        btnDrinkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_eat, "field 'btnEat' and method 'onViewClicked'");
        target.btnEat = Utils.castView(view, R.id.btn_eat, "field 'btnEat'", TextView.class);
        btnEatClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtEatNum = Utils.findRequiredViewAsType(source, R.id.txt_eat_num, "field 'txtEatNum'", TextView.class);
        target.layoutEat = Utils.findRequiredViewAsType(source, R.id.layout_eat, "field 'layoutEat'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_lucky, "field 'btnLucky' and method 'onViewClicked'");
        target.btnLucky = Utils.castView(view, R.id.btn_lucky, "field 'btnLucky'", TextView.class);
        btnLuckyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtLuckyNum = Utils.findRequiredViewAsType(source, R.id.txt_lucky_num, "field 'txtLuckyNum'", TextView.class);
        target.layoutLucky = Utils.findRequiredViewAsType(source, R.id.layout_lucky, "field 'layoutLucky'", LinearLayout.class);
        // Cast to the app's own MyLinearlayout class, so the layout must declare that class for
        // this id and not a plain LinearLayout.
        target.layoutSign = Utils.findRequiredViewAsType(source, R.id.layout_sign, "field 'layoutSign'", MyLinearlayout.class);
        view = Utils.findRequiredView(source, R.id.wdye_zqgl, "field 'wdyeZqgl' and method 'onViewClicked'");
        // Unlike the other eleven clickable views this one is a RelativeLayout rather than a
        // TextView. The cast type differs, but the listener setup is the same.
        target.wdyeZqgl = Utils.castView(view, R.id.wdye_zqgl, "field 'wdyeZqgl'", RelativeLayout.class);
        wdyeZqglClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutXzsp = Utils.findRequiredViewAsType(source, R.id.layout_xzsp, "field 'layoutXzsp'", LinearLayout.class);
        target.layoutKsp = Utils.findRequiredViewAsType(source, R.id.layout_ksp, "field 'layoutKsp'", LinearLayout.class);
        // Last lookup. Once the constructor returns, every bound field of the fragment is non-null
        // until unbind().
        target.layoutAdP = Utils.findRequiredViewAsType(source, R.id.layout_ad_p, "field 'layoutAdP'", LinearLayout.class);
    }

    /**
     * Releases the fragment's references into the view tree. A second call throws
     * IllegalStateException because target is already null by then.
     */
    @Override
    public void unbind() {
        MakeMoneyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Set to null before the field writes, so any later call takes the exception path above.
        this.target = null;

        // All thirty-six view fields assigned in the constructor are nulled here. A field added to
        // the constructor needs a matching line here, or the fragment keeps that view after
        // unbinding.
        target.viewTop = null;
        target.txtZqgl = null;
        target.txtCoin = null;
        target.txtMoney = null;
        target.txtSignDay = null;
        target.listSignDay = null;
        target.txtTodayTask = null;
        target.layoutMain = null;
        target.swip = null;
        target.layoutAd = null;
        target.btnBindWx = null;
        target.btnBindPhone = null;
        target.btnFirstCash = null;
        target.btnFirstGetCoin = null;
        target.btnShare = null;
        target.txtShareNum = null;
        target.btnVedio = null;
        target.txtVedioNum = null;
        target.btnVedioDown = null;
        target.txtVedioDownNum = null;
        target.btnStepTask = null;
        target.txtStepTarget = null;
        target.txtDrink = null;
        target.layoutDrink = null;
        target.btnDrink = null;
        target.btnEat = null;
        target.txtEatNum = null;
        target.layoutEat = null;
        target.btnLucky = null;
        target.txtLuckyNum = null;
        target.layoutLucky = null;
        target.layoutSign = null;
        target.wdyeZqgl = null;
        target.layoutXzsp = null;
        target.layoutKsp = null;
        target.layoutAdP = null;

        // Each of the twelve views drops its listener, whose anonymous class captures target;
        // without this the view tree would keep the fragment reachable. The local copies are then
        // nulled so this binding holds no views either.
        btnBindWxClickView.setOnClickListener(null);
        btnBindWxClickView = null;
        btnBindPhoneClickView.setOnClickListener(null);
        btnBindPhoneClickView = null;
        btnFirstCashClickView.setOnClickListener(null);
        btnFirstCashClickView = null;
        btnFirstGetCoinClickView.setOnClickListener(null);
        btnFirstGetCoinClickView = null;
        btnShareClickView.setOnClickListener(null);
        btnShareClickView = null;
        btnVedioClickView.setOnClickListener(null);
        btnVedioClickView = null;
        btnVedioDownClickView.setOnClickListener(null);
        btnVedioDownClickView = null;
        btnStepTaskClickView.setOnClickListener(null);
        btnStepTaskClickView = null;
        btnDrinkClickView.setOnClickListener(null);
        btnDrinkClickView = null;
        btnEatClickView.setOnClickListener(null);
        btnEatClickView = null;
        btnLuckyClickView.setOnClickListener(null);
        btnLuckyClickView = null;
        // A clickable view added to the constructor needs its own field and a matching pair of
        // lines here, or its listener stays attached.
        wdyeZqglClickView.setOnClickListener(null);
        wdyeZqglClickView = null;
    }
}
