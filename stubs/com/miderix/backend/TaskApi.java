/*
 * Stand-in for the app's own server, which cannot be had: the coin tasks (daily sign-in days,
 * video and download tasks, newcomer, first-cash, share and bind rewards, the new-user red packet).
 * Status fields follow one rule: 0 = not available yet, 1 = can be claimed, 2 = claimed.
 */
package com.miderix.backend;

import static com.miderix.backend.Backend.m;
import static com.miderix.backend.Backend.today;

import com.miderix.backend.Backend.Env;
import com.miderix.backend.Backend.Fail;
import com.miderix.backend.Db.Day;
import com.miderix.backend.Db.U;

import java.util.ArrayList;
import java.util.List;

final class TaskApi {
    /** Coins for sign-in day 1..7 of a cycle ([0] is unused: the app drops it). */
    static final int[] SIGN = {0, 100, 150, 200, 250, 300, 400, 600};
    static final int VIDEO_MAX = 10, VIDEO_COIN = 50, DOWNLOAD_MAX = 5, DOWNLOAD_COIN = 100;
    static final int SHARE_MAX = 3, SHARE_COIN = 100, FIRST_MONEY = 500, FIRST_CASH = 300, REDBAG = 1000, BIND_COIN = 200;

    private TaskApi() {
    }

    /** Days signed in the current cycle: a missed day or a finished cycle starts again at 0. */
    static int streak(U u) {
        if (u.lastSign == null) return 0;
        if (u.lastSign.equals(today())) return u.streak;
        if (u.lastSign.equals(today().minusDays(1)) && u.streak < SIGN.length - 1) return u.streak;
        return 0;
    }

    static int firstCashStatus(Db db, U u) {
        if (u.firstCash) return 2;
        return db.cash.stream().anyMatch(c -> c.u == u && c.status != 100) ? 1 : 0;
    }

    static int bindStatus(boolean bound, boolean rewarded) {
        return rewarded ? 2 : bound ? 1 : 0;
    }

    static void install(Backend b) {
        Db db = b.db;

        b.on("sign/get_day", q -> {
            U u = q.user();
            List<Integer> config = new ArrayList<>();
            for (int c : SIGN) config.add(c);
            return m("config", config, "show_day", streak(u), "is_sign", today().equals(u.lastSign) ? 1 : 0);
        });

        b.on("money/sign", q -> {
            U u = q.user();
            if (today().equals(u.lastSign)) throw new Fail(400, "今日已签到");
            u.streak = streak(u) + 1;
            u.lastSign = today();
            int money = db.award(u, SIGN[u.streak], "签到奖励");
            db.day(u).signExtra = money;
            return m("tu_money", "" + money, "video_add_moeny", money, "show_day", u.streak);
        });

        b.on("money/sign_video_multiple", q -> {
            U u = q.user();
            Day d = db.day(u);
            int x = StepApi.takeExtra(d.signExtra, q);
            d.signExtra = 0;
            return m("tu_money", db.award(u, x, "签到翻倍"));
        });

        b.on("money/video_finish_num", q -> m("finish_num", db.day(q.user()).videos, "total_num", VIDEO_MAX, "tu_money", VIDEO_COIN));
        b.on("money/video", q -> {
            U u = q.user();
            Day d = db.day(u);
            if (d.videos >= VIDEO_MAX) throw new Fail(400, "今日视频任务已完成");
            d.videos++;
            return m("tu_money", db.award(u, VIDEO_COIN, "看视频奖励"), "finish_num", d.videos, "total_num", VIDEO_MAX);
        });

        b.on("money/download_finish_num", q -> m("finish_num", db.day(q.user()).downloads, "total_num", DOWNLOAD_MAX, "tu_money", DOWNLOAD_COIN));
        b.on("money/download", q -> {
            U u = q.user();
            Day d = db.day(u);
            if (d.downloads >= DOWNLOAD_MAX) throw new Fail(400, "今日下载任务已完成");
            d.downloads++;
            return m("tu_money", db.award(u, DOWNLOAD_COIN, "下载应用奖励"), "finish_num", d.downloads, "total_num", DOWNLOAD_MAX);
        });

        b.on("money/first_money_status", q -> m("status", q.user().firstMoney ? 2 : 1, "tu_money", FIRST_MONEY));
        b.on("money/first_money", q -> {
            U u = q.user();
            if (u.firstMoney) throw new Fail(400, "新手奖励已领取");
            u.firstMoney = true;
            return m("tu_money", db.award(u, FIRST_MONEY, "新手奖励"));
        });

        b.on("money/cash_out_first_money_status", q -> m("status", firstCashStatus(db, q.user()), "tu_money", FIRST_CASH));
        b.on("money/cash_out_first_money", q -> {
            U u = q.user();
            int s = firstCashStatus(db, u);
            if (s != 1) throw new Fail(400, s == 2 ? "首次提现奖励已领取" : "完成首次提现后可领取");
            u.firstCash = true;
            return m("tu_money", db.award(u, FIRST_CASH, "首次提现奖励"));
        });

        b.on("money/share_status", q -> {
            Day d = db.day(q.user());
            return m("share_num", d.shares, "total_num", SHARE_MAX, "status", d.shareRewards < SHARE_MAX ? 1 : 2, "tu_money", SHARE_COIN);
        });
        b.on("money/share", q -> {
            U u = q.user();
            Day d = db.day(u);
            d.shares++;
            int money = 0;
            if (d.shareRewards < SHARE_MAX) {
                d.shareRewards++;
                money = db.award(u, SHARE_COIN, "分享奖励");
            }
            return m("tu_money", money, "share_num", d.shares);
        });

        b.on("money/new_redbag_status", q -> m("can_get_money", q.user().redbag ? 0 : 1, "tu_money", REDBAG));
        b.on("money/new_redbag", q -> {
            U u = q.user();
            if (u.redbag) throw new Fail(400, "新人红包已领取");
            u.redbag = true;
            return new Env(200, "领取成功", m("tu_money", db.award(u, REDBAG, "新人红包")));
        });

        b.on("money/check_phone_and_wechat_money", q -> {
            U u = q.user();
            return m("phone_status", bindStatus(!u.phone.isEmpty(), u.phoneReward), "phone_money", BIND_COIN,
                    "wechat_status", bindStatus(!u.openid.isEmpty(), u.wechatReward), "wechat_money", BIND_COIN);
        });
        b.on("money/bind_phone", q -> {
            U u = q.user();
            if (u.phone.isEmpty()) throw new Fail(400, "请先绑定手机号");
            if (u.phoneReward) throw new Fail(400, "奖励已领取");
            u.phoneReward = true;
            return m("tu_money", db.award(u, BIND_COIN, "绑定手机号奖励"));
        });
        b.on("money/bind_wechat", q -> {
            U u = q.user();
            if (u.openid.isEmpty()) throw new Fail(400, "请先绑定微信");
            if (u.wechatReward) throw new Fail(400, "奖励已领取");
            u.wechatReward = true;
            return m("tu_money", db.award(u, BIND_COIN, "绑定微信奖励"));
        });
    }
}
