/*
 * Stand-in for the app's own server, which cannot be had: the daily check-ins (eat: four meals,
 * water: cups, sleep: morning and evening slots) with time windows from the settable clock, the
 * feed/apple/farm games and the lucky wheel.
 */
package com.miderix.backend;

import static com.miderix.backend.Backend.m;
import static com.miderix.backend.Backend.now;
import static com.miderix.backend.Backend.today;

import com.miderix.backend.Backend.Env;
import com.miderix.backend.Backend.Fail;
import com.miderix.backend.Db.Day;
import com.miderix.backend.Db.U;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class DailyApi {
    static final class Slot {
        final int step, money;
        final String name;
        final LocalTime start, end;

        Slot(int step, String name, String start, String end, int money) {
            this.step = step;
            this.name = name;
            this.start = LocalTime.parse(start);
            this.end = LocalTime.parse(end);
            this.money = money;
        }
    }

    static final Slot[] MEALS = {new Slot(1, "早餐", "06:00", "09:00", 30), new Slot(2, "午餐", "11:00", "13:00", 40),
            new Slot(3, "晚餐", "17:00", "19:00", 40), new Slot(4, "夜宵", "21:00", "23:00", 30)};
    static final Slot[] CUPS = new Slot[8];

    static {
        int[] coins = {10, 10, 15, 15, 20, 20, 25, 30};
        for (int i = 0; i < 8; i++)
            CUPS[i] = new Slot(i + 1, "第" + (i + 1) + "杯", String.format("%02d:00", 7 + 2 * i), String.format("%02d:00", 9 + 2 * i), coins[i]);
    }

    static final LocalTime WAKE_START = LocalTime.of(5, 0), WAKE_END = LocalTime.of(9, 0),
            NIGHT_START = LocalTime.of(20, 0), NIGHT_END = LocalTime.of(23, 0);
    static final int SLEEP_COIN = 100, MAKEUP_COIN = 180;
    /** Games: prefix, title, final reward, then six tasks (name, score) worth 100 in all. */
    static final Object[][] GAMES = {
            {"money_feed_tuujii", "喂养兔几", 180, "喂胡萝卜", 10, "喂青菜", 15, "喂苹果", 15, "陪它玩耍", 20, "给它洗澡", 20, "哄它睡觉", 20},
            {"money_apple", "每日一苹果", 200, "浇水", 10, "施肥", 15, "除虫", 15, "修剪枝叶", 20, "晒太阳", 20, "采摘苹果", 20},
            {"money_farm", "开心农场", 220, "翻土", 10, "播种", 15, "浇水", 15, "施肥", 20, "除草", 20, "收获", 20}};
    /** Wheel prizes {id, coins, weight} with names; free draws a day, daily cap, draws per video. */
    static final int[][] PRIZES = {{1, 5, 25}, {2, 10, 25}, {3, 20, 18}, {4, 188, 2}, {5, 50, 10}, {6, 0, 10}, {7, 30, 8}, {8, 100, 2}};
    static final String[] PRIZE_NAMES = {"5兔币", "10兔币", "20兔币", "兔币宝箱", "50兔币", "谢谢参与", "30兔币", "100兔币"};
    static final int WHEEL_FREE = 3, WHEEL_MAX = 20, WHEEL_VIDEO = 5;

    private DailyApi() {
    }

    static String hm(LocalTime t) {
        return t.toString().substring(0, 5);
    }

    static long ms(LocalDateTime from, LocalDateTime to) {
        return Math.max(0, Duration.between(from, to).toMillis());
    }

    static String status(Slot s, int claimed, LocalTime t) {
        return claimed > 0 ? "已领取" : t.isBefore(s.start) ? "待领取" : t.isBefore(s.end) ? "去领取" : "补领";
    }

    /** Eat and water share one protocol; water also lets a missed cup be claimed later the same day. */
    static void checkins(Backend b, String prefix, Slot[] slots, Function<Day, int[]> claims, boolean makeUp,
                         String doneMsg, String lateMsg, String label) {
        Db db = b.db;
        Function<Backend.Req, Slot> slot = q -> {
            int step = q.i("step");
            if (step < 1 || step > slots.length) throw new Fail(400, "参数错误:step");
            return slots[step - 1];
        };
        b.on(prefix + "/current_status", q -> {
            int[] c = claims.apply(db.day(q.user()));
            LocalTime t = now().toLocalTime();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Slot s : slots)
                rows.add(m("step", s.step, "name", s.name, "money", s.money, "start_time", hm(s.start), "end_time", hm(s.end),
                        "status", status(s, c[s.step], t)));
            return rows.stream().allMatch(r -> r.get("status").equals("已领取")) ? new Env(200, doneMsg, null) : rows;
        });
        b.on(prefix + "/step_status", q -> {
            int[] c = claims.apply(db.day(q.user()));
            LocalDateTime n = now();
            boolean all = true;
            for (Slot s : slots) {
                if (c[s.step] > 0) continue;
                all = false;
                if (!n.toLocalTime().isBefore(s.end)) continue;
                return m("step", s.step, "name", s.name, "money", s.money, "start_time", hm(s.start), "end_time", hm(s.end),
                        "distance_time", ms(n, n.toLocalDate().atTime(s.start)));
            }
            return new Env(200, all ? doneMsg : lateMsg, null);
        });
        b.on(prefix + "/sign_get_money", q -> {
            U u = q.user();
            Slot s = slot.apply(q);
            int[] c = claims.apply(db.day(u));
            LocalTime t = now().toLocalTime();
            if (c[s.step] > 0) throw new Fail(400, "已领取");
            if (t.isBefore(s.start)) throw new Fail(400, "时间未到");
            if (!t.isBefore(s.end) && !makeUp) throw new Fail(400, "已错过时间");
            c[s.step] = 1;
            return m("tu_money", db.award(u, s.money, label + (t.isBefore(s.end) ? "-" : "补领-") + s.name));
        });
        b.on(prefix + "/sign_video_multiple", q -> {
            U u = q.user();
            Slot s = slot.apply(q);
            int[] c = claims.apply(db.day(u));
            if (c[s.step] != 1) throw new Fail(400, c[s.step] == 0 ? "请先领取" : "已翻倍");
            c[s.step] = 2;
            return m("tu_money", db.award(u, s.money, label + "翻倍-" + s.name));
        });
        Function<Day, Integer> num = d -> {
            int k = 0;
            for (Slot s : slots) if (claims.apply(d)[s.step] > 0) k++;
            return k;
        };
        b.on(prefix + "/num_status", q -> {
            Day d = db.day(q.user());
            int k = num.apply(d);
            return m("num", k, "total", slots.length, "status", k == slots.length ? 1 : 0);
        });
    }

    static Map<String, Object> sleepSlot(int step, boolean makeUp, long ms, LocalDate day) {
        return m("step", step, "name", (step == 1 ? "早起" : "早睡") + (makeUp ? "补卡奖励" : "打卡奖励"), "distance_time", ms,
                "day", day.toString(), "money", makeUp ? MAKEUP_COIN : SLEEP_COIN);
    }

    /** The next sleep check-in: a missed slot may be made up until the next window opens. */
    static Map<String, Object> sleepStatus(Day d) {
        LocalDateTime n = now();
        LocalTime t = n.toLocalTime();
        LocalDate day = n.toLocalDate();
        if (d.sleep[1] == null && t.isBefore(NIGHT_START)) {
            if (t.isBefore(WAKE_START)) return sleepSlot(1, false, ms(n, day.atTime(WAKE_START)), day);
            return sleepSlot(1, !t.isBefore(WAKE_END), 0, day);
        }
        if (d.sleep[2] == null) {
            if (t.isBefore(NIGHT_START)) return sleepSlot(2, false, ms(n, day.atTime(NIGHT_START)), day);
            return sleepSlot(2, !t.isBefore(NIGHT_END), 0, day);
        }
        return sleepSlot(1, false, ms(n, day.plusDays(1).atTime(WAKE_START)), day.plusDays(1));
    }

    static Map<String, Object> game(Object[] g, Db.Game s) {
        List<Map<String, Object>> detail = new ArrayList<>();
        for (int i = 0; i < 6; i++)
            detail.add(m("step", i + 1, "name", g[3 + 2 * i], "score", g[4 + 2 * i], "status", s.done.contains(i + 1) ? "finish" : "unfinish"));
        return m("score", s.score, "status", s.claimed ? "已领取" : s.score >= 100 ? "待领取" : "未完成", "detail", detail);
    }

    static Map<String, Object> numInfo(Day d) {
        return m("remain_count", d.wheelRemain, "used_count", d.wheelUsed, "today_max_num", WHEEL_MAX);
    }

    static void install(Backend b) {
        Db db = b.db;
        checkins(b, "eat", MEALS, d -> d.meals, false, "今日任务已全部完成", "今日吃饭时间已过,明天再来", "吃饭补贴");
        checkins(b, "water", CUPS, d -> d.cups, true, "今日任务已完成", "今日喝水时间已过,明天再来", "喝水打卡");

        b.on("sleep/current_status", q -> sleepStatus(db.day(q.user())));
        b.on("sleep/sign_get_money", q -> {
            U u = q.user();
            Day d = db.day(u);
            Map<String, Object> s = sleepStatus(d);
            if ((Long) s.get("distance_time") > 0) throw new Fail(400, "打卡时间未到哦");
            d.sleep[(Integer) s.get("step")] = now();
            return m("tu_money", "" + db.award(u, (Integer) s.get("money"), (String) s.get("name")));
        });
        b.on("sleep/tongji", q -> {
            // During a countdown the app shows the count of the other slot (ZwdkActivity.zwdkTongji).
            Map<String, Object> st = sleepStatus(db.day(q.user()));
            int step = (Long) st.get("distance_time") > 0 ? 3 - (Integer) st.get("step") : (Integer) st.get("step");
            List<Day> days = new ArrayList<>();
            Map<Day, U> owner = new java.util.HashMap<>();
            for (U u : db.users.values()) {
                Day d = u.days.get(today());
                if (d != null && d.sleep[step] != null) {
                    days.add(d);
                    owner.put(d, u);
                }
            }
            days.sort((x, y) -> y.sleep[step].compareTo(x.sleep[step]));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Day d : days.subList(0, Math.min(10, days.size())))
                list.add(m("user_info", m("imgurl", owner.get(d).imgurl, "name", owner.get(d).name)));
            return m("count", days.size(), "list", list);
        });

        for (Object[] g : GAMES) {
            String p = (String) g[0];
            b.on(p + "/current_status", q -> game(g, db.day(q.user()).games.computeIfAbsent(p, k -> new Db.Game())));
            b.on(p + "/finish_step", q -> {
                Db.Game s = db.day(q.user()).games.computeIfAbsent(p, k -> new Db.Game());
                int step = q.i("step");
                if (step < 1 || step > 6) throw new Fail(400, "参数错误:step");
                if (!s.done.add(step)) throw new Fail(400, "该任务今日已完成");
                s.score = Math.min(100, s.score + (Integer) g[2 + 2 * step]);
                return game(g, s);
            });
            b.on(p + "/finish_money", q -> {
                U u = q.user();
                Db.Game s = db.day(u).games.computeIfAbsent(p, k -> new Db.Game());
                if (s.claimed) throw new Fail(400, "今日已领取");
                if (s.score < 100) throw new Fail(400, "经验值满100后可领取");
                s.claimed = true;
                return m("tu_money", db.award(u, (Integer) g[2], g[1] + "奖励"), "remark", "恭喜完成" + g[1]);
            });
        }

        b.on("zhuanpan/config", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < PRIZES.length; i++) rows.add(m("id", PRIZES[i][0], "name", PRIZE_NAMES[i], "money", PRIZES[i][1]));
            return rows;
        });
        b.on("zhuanpan/num_info", q -> numInfo(db.day(q.user())));
        b.on("zhuanpan/add_video_log", q -> {
            Day d = db.day(q.user());
            if (d.wheelUsed + d.wheelRemain >= WHEEL_MAX) throw new Fail(400, "今日抽奖次数已用完,明日再来");
            d.wheelRemain = Math.min(d.wheelRemain + WHEEL_VIDEO, WHEEL_MAX - d.wheelUsed);
            return m("remain_count", d.wheelRemain);
        });
        b.on("zhuanpan/add_log", q -> {
            U u = q.user();
            Day d = db.day(u);
            if (d.wheelRemain <= 0) throw new Fail(400, d.wheelUsed >= WHEEL_MAX ? "今日抽奖次数已用完,明日再来" : "抽奖次数不足");
            int total = 0, i = 0;
            for (int[] p : PRIZES) total += p[2];
            int r = db.random.nextInt(total);
            while (r >= PRIZES[i][2]) r -= PRIZES[i++][2];
            d.wheelRemain--;
            d.wheelUsed++;
            db.award(u, PRIZES[i][1], "幸运转盘-" + PRIZE_NAMES[i]);
            db.wheelPlayers.add(u.id);
            if (PRIZES[i][1] > 0) db.wheelLog.add(u.name + " 抽中了" + PRIZE_NAMES[i]);
            return m("good", m("id", PRIZES[i][0], "name", PRIZE_NAMES[i], "money", PRIZES[i][1]), "num_info", numInfo(d));
        });
        b.on("zhuanpan/notice_info", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = db.wheelLog.size() - 1; i >= 0 && list.size() < 20; i--) list.add(m("name", db.wheelLog.get(i)));
            return m("history_list", list, "total_num", db.wheelPlayers.size());
        });
    }
}
