package com.miderix.pedometer.walk;

import android.view.View;

import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.dialog.GetMonneyDialog;
import com.miderix.pedometer.weight.CoinView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 21: the reward dialog shows the coins won and the new balance in coins and yuan, then closes. */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogTest extends WalkTab {

    @Test
    public void showsTheCoinsWonAndTheNewBalanceAndClosesAfterTheAdsCountdown() {
        // 870 coins from today's step tiers, taken on another device
        api().uploadStep("95000", "0", now()).blockingFirst();
        for (String tier : "1000 2000 3000 5000 7500 10000 15000 20000 30000 50000 70000".split(" "))
            api().stepToMoney(tier).blockingFirst();
        PreferenceUtil.setPrefrenceBool("is_show_ad", true, app);
        openWalkTab();
        until(() -> walk().getView().findViewById(R.id.coin_view3).getVisibility() == View.VISIBLE, 5000);
        String coins = ((CoinView) walk().getView().findViewById(R.id.coin_view3)).getCoinNum();
        click(R.id.coin_view3);
        GetMonneyDialog won = dialog(GetMonneyDialog.class);
        assertEquals(coins + "兔币", text(won, R.id.txt_get_coin));
        until(() -> text(won, R.id.txt_coin).equals("" + (870 + Integer.parseInt(coins))), 5000);
        assertEquals("≈0.09", text(won, R.id.txt_money));
        View close = won.findViewById(R.id.img_close);
        until(() -> close.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, won.findViewById(R.id.txt_close).getVisibility());
        close.performClick();
        assertFalse(won.isShowing());
        won.dismiss(); // a second dismiss, as from a late callback, does nothing
    }
}
