/*
 * Robolectric tests for the walk tab's four coin bubbles, built on the shared WalkTab helpers. The
 * first test waits for all four bubbles to show and takes bubble 2. It checks the reward dialog,
 * the hidden bubble, the doubled amount and that every MediaPlayer created is released. The second
 * test fixes the backend clock at 10:00 and records three earlier takes at place 1 through the
 * API. It then checks the balance after a fourth take, that the bubble stays hidden until the
 * clock moves on, and that a bubble already taken elsewhere is refused.
 */
package com.miderix.pedometer.walk;

import android.media.MediaPlayer;
import android.view.View;

import com.miderix.backend.Backend;
import com.miderix.modle.util.PreferenceUtil;
import com.miderix.pedometer.R;
import com.miderix.pedometer.dialog.GetCoinDialog;
import com.miderix.pedometer.dialog.GetMonneyDialog;
import com.miderix.pedometer.dialog.GetMonneyNoDoubleDialog;
import com.miderix.pedometer.weight.CoinView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: the four coin bubbles: which show, taking one, a video first from the fourth take of a place, doubling. */
@RunWith(RobolectricTestRunner.class)
public class BonusBubblesTest extends WalkTab {

    @Test
    public void fourBubblesShowAndTakingOnePaysItsCoinsAndDoublesThemAfterAVideo() {
        PreferenceUtil.setPrefrenceBool("is_show_ad", true, app);
        openWalkTab();
        until(() -> shown(R.id.coin_view1) && shown(R.id.coin_view2) && shown(R.id.coin_view3) && shown(R.id.coin_view4), 5000);
        String coins = bubble(R.id.coin_view2).getCoinNum();
        // A bubble's coin count must be one of these eight values.
        assertTrue(coins, Arrays.asList("8", "13", "15", "19", "22", "28", "33", "36").contains(coins));
        List<MediaPlayer> sounds = new ArrayList<>();
        // Every MediaPlayer created from here on is collected, so the test can check that each one
        // was released.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
        click(R.id.coin_view2);
        GetMonneyDialog won = dialog(GetMonneyDialog.class);
        // The dialog's balance equals the bubble's coins, and after doubling it is twice that, so
        // this account has no earlier coins.
        until(() -> text(won, R.id.txt_coin).equals(coins), 5000);
        assertEquals(coins + "兔币", text(won, R.id.txt_get_coin));
        assertEquals(View.GONE, bubble(R.id.coin_view2).getVisibility());
        won.findViewById(R.id.btn_double).performClick();
        GetMonneyNoDoubleDialog doubled = dialog(GetMonneyNoDoubleDialog.class);
        until(() -> text(doubled, R.id.txt_coin).equals("" + 2 * Integer.parseInt(coins)), 5000);
        assertEquals(coins + "兔币", text(doubled, R.id.txt_get_coin));
        // the coin sound (1 s long) has played out; its player is released by the 2 s cut-off
        host.run(2500);
        assertFalse(sounds.isEmpty());
        for (MediaPlayer sound : sounds) assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }

    @Test
    public void aTakenBubbleReturnsAfterItsPauseAndARefusedTakePaysNothing() throws Exception {
        Clock ten = Clock.fixed(LocalDate.now().atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        // three takes at place 1 earlier today, so the fourth goes through a reward video first
        for (int i = 0; i < 3; i++) {
            // Takes at 10:00, 10:11 and 10:22, each for 8 coins at place 1, leave a balance of 3 ×
            // 8 = 24.
            Backend.setClock(Clock.offset(ten, Duration.ofMinutes(11 * i)));
            api().getHasRandomCoin("8", "1").blockingFirst();
        }
        // The walk tab opens at 10:33, 11 minutes after the last take.
        Backend.setClock(Clock.offset(ten, Duration.ofMinutes(33)));
        PreferenceUtil.setPrefrenceBool("is_show_ad", true, app);
        openWalkTab();
        until(() -> shown(R.id.coin_view1), 5000);
        String coins = bubble(R.id.coin_view1).getCoinNum();
        click(R.id.coin_view1);
        GetMonneyDialog won = dialog(GetMonneyDialog.class);
        // The balance is the earlier 24 plus this bubble's coins; with 13 coins it would read 37.
        until(() -> text(won, R.id.txt_coin).equals("" + (24 + Integer.parseInt(coins))), 5000);
        won.dismiss();
        pullToRefresh();
        host.run(1500);
        // Right after the take at 10:33, a refresh still leaves bubble 1 hidden.
        assertEquals(View.GONE, bubble(R.id.coin_view1).getVisibility());
        // At 10:44, 11 minutes after the take, a refresh brings bubble 1 back.
        Backend.setClock(Clock.offset(ten, Duration.ofMinutes(44)));
        pullToRefresh();
        until(() -> shown(R.id.coin_view1), 5000);

        // bubble 2 is taken on another device meanwhile: tapping it here is refused, the bubble stays,
        // no reward opens and the loading spinner closes
        api().getHasRandomCoin("8", "2").blockingFirst();
        click(R.id.coin_view2);
        host.run(1000);
        assertTrue(shown(R.id.coin_view2));
        // The last dialog created is the GetCoinDialog spinner, and it has been closed rather than
        // followed by a reward dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof GetCoinDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Looks a bubble up in the walk fragment's current view, so it always reads the live bubble.
     */
    private CoinView bubble(int id) {
        return walk().getView().findViewById(id);
    }

    private boolean shown(int id) {
        return bubble(id).getVisibility() == View.VISIBLE;
    }
}
