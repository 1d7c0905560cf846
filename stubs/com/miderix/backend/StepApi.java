/*
 * Stand-in for the app's own server, which cannot be had: daily step uploads, the step-coin tiers,
 * the four coin bubbles, the daily step target, rankings with likes, and step statistics.
 */
package com.miderix.backend;

import static com.miderix.backend.Backend.m;
import static com.miderix.backend.Backend.now;
import static com.miderix.backend.Backend.page;
import static com.miderix.backend.Backend.today;

import com.miderix.backend.Backend.Fail;
import com.miderix.backend.Db.Day;
import com.miderix.backend.Db.U;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StepApi {
    /** Step tiers {min, max, coins}: reaching min earns the coins once a day. Contiguous over 0..95000. */
    static final int[][] TIERS = {{0, 1000, 0}, {1000, 2000, 20}, {2000, 3000, 20}, {3000, 5000, 30},
            {5000, 7500, 40}, {7500, 10000, 50}, {10000, 15000, 60}, {15000, 20000, 80}, {20000, 30000, 100},
            {30000, 50000, 120}, {50000, 70000, 150}, {70000, 95000, 200}};
    static final int MAX_STEPS = 95000;
    /** Bubble amounts the app may pick; per place at most BUBBLE_MAX a day, BUBBLE_GAP minutes apart. */
    static final List<Integer> BUBBLES = Arrays.asList(8, 13, 15, 19, 22, 28, 33, 36);
    static final int BUBBLE_MAX = 10, BUBBLE_GAP = 10;

    private StepApi() {
    }

    static int claimable(Db db, U u) {
        int steps = db.steps(u, today()), sum = 0;
        Set<Integer> done = db.day(u).tiers;
        for (int i = 0; i < TIERS.length; i++)
            if (TIERS[i][2] > 0 && steps >= TIERS[i][0] && !done.contains(i)) sum += TIERS[i][2];
        return sum;
    }

    static boolean canBubble(Day d, int place) {
        return d.bubbles[place] < BUBBLE_MAX
                && (d.bubbleAt[place] == null || !d.bubbleAt[place].plusMinutes(BUBBLE_GAP).isAfter(now()));
    }

    static int place(Backend.Req q) {
        int p = q.i("place");
        if (p < 1 || p > 4) throw new Fail(400, "参数错误:place");
        return p;
    }

    /** Takes the pending extra after a reward video: only the amount that was offered, only once. */
    static int takeExtra(int pending, Backend.Req q) {
        if (pending <= 0) throw new Fail(400, "没有可翻倍的奖励");
        if (q.i("tu_money") != pending) throw new Fail(400, "翻倍金额不正确");
        return pending;
    }

    static LocalDate periodStart(String type) {
        switch (type) {
            case "today":
                return today();
            case "week":
                return today().with(DayOfWeek.MONDAY);
            case "month":
                return today().withDayOfMonth(1);
            default:
                throw new Fail(400, "参数错误:type");
        }
    }

    static int sum(U u, LocalDate from, LocalDate to) {
        int s = 0;
        for (Map.Entry<LocalDate, Integer> e : u.steps.entrySet())
            if (!e.getKey().isBefore(from) && !e.getKey().isAfter(to)) s += e.getValue();
        return s;
    }

    static void install(Backend b) {
        Db db = b.db;

        b.on("update_step", q -> {
            U u = q.user();
            int s = q.i("step");
            if (s < 0) throw new Fail(400, "步数不正确");
            u.steps.merge(today(), Math.min(s, MAX_STEPS), Math::max);
            return m("can_get_money", claimable(db, u), "step", db.steps(u, today()));
        });

        b.on("config/run_config", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int[] t : TIERS) rows.add(m("min", t[0], "max", t[1], "money", t[2]));
            return rows;
        });

        b.on("step/get_my_run_status", q -> {
            U u = q.user();
            int steps = db.steps(u, today());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < TIERS.length; i++) {
                if (TIERS[i][2] == 0) continue;
                String st = db.day(u).tiers.contains(i) ? "has_finish" : steps >= TIERS[i][0] ? "can_get_money" : "unqualified";
                rows.add(m("status", st, "money", TIERS[i][2], "min", TIERS[i][0], "max", TIERS[i][1], "steps", TIERS[i][0]));
            }
            return rows;
        });

        b.on("money/step", q -> {
            U u = q.user();
            int step = q.i("step"), i = 0;
            while (i < TIERS.length && (TIERS[i][0] != step || TIERS[i][2] == 0)) i++;
            if (i == TIERS.length) throw new Fail(400, "没有这个步数奖励");
            if (db.steps(u, today()) < step) throw new Fail(400, "步数未达到");
            Day d = db.day(u);
            if (!d.tiers.add(i)) throw new Fail(400, "该奖励已领取");
            int money = db.award(u, TIERS[i][2], "运动激励");
            d.stepExtra = money;
            return m("tu_money", "" + money, "video_add_moeny", money);
        });

        b.on("money/step_video_multiple", q -> {
            U u = q.user();
            Day d = db.day(u);
            int x = takeExtra(d.stepExtra, q);
            d.stepExtra = 0;
            return m("tu_money", db.award(u, x, "运动激励翻倍"));
        });

        b.on("money/can_create_icon", q -> {
            Day d = db.day(q.user());
            int p = place(q);
            return m("can_get", canBubble(d, p) ? 1 : 0, "today_get_count", d.bubbles[p], "max_count", BUBBLE_MAX);
        });

        b.on("money/icon", q -> {
            U u = q.user();
            Day d = db.day(u);
            int p = place(q), money = q.i("tu_money");
            if (!BUBBLES.contains(money)) throw new Fail(400, "金额不正确");
            if (!canBubble(d, p)) throw new Fail(400, d.bubbles[p] >= BUBBLE_MAX ? "今日已领完" : "气泡还没出现,请稍后再来");
            d.bubbles[p]++;
            d.bubbleAt[p] = now();
            d.iconExtra = db.award(u, money, "气泡奖励");
            return m("tu_money", "" + money, "video_add_moeny", money, "today_get_count", d.bubbles[p]);
        });

        b.on("money/icon_video_multiple", q -> {
            U u = q.user();
            Day d = db.day(u);
            int x = takeExtra(d.iconExtra, q);
            d.iconExtra = 0;
            return m("tu_money", db.award(u, x, "气泡奖励翻倍"));
        });

        b.on("money/check_step_target", q -> {
            U u = q.user();
            int target = Integer.parseInt(u.target), steps = db.steps(u, today());
            int status = db.day(u).stepTarget ? 2 : steps >= target ? 1 : 0;
            return m("taget_step", target, "step", steps, "status", status, "tu_money", target / 100);
        });

        b.on("money/step_target", q -> {
            U u = q.user();
            Day d = db.day(u);
            int target = Integer.parseInt(u.target);
            if (d.stepTarget) throw new Fail(400, "今日已领取");
            if (db.steps(u, today()) < target) throw new Fail(400, "今日还未达到目标步数");
            d.stepTarget = true;
            return m("tu_money", db.award(u, target / 100, "达成目标步数奖励"));
        });

        b.on("rank_step", q -> {
            U me = q.user();
            String type = q.need("type");
            LocalDate from = periodStart(type);
            List<U> ranked = new ArrayList<>();
            for (U u : db.users.values()) if (sum(u, from, today()) > 0) ranked.add(u);
            ranked.sort((x, y) -> sum(y, from, today()) - sum(x, from, today()));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (U u : ranked) {
                Set<Integer> likers = db.likers(u.id, today());
                rows.add(m("id", u.id, "user_info", Db.pub(u), "sum_step", sum(u, from, today()),
                        "zan_num", likers.size(), "has_zan", likers.contains(me.id) ? 1 : 0));
            }
            int rank = ranked.indexOf(me) + 1;
            Map<String, Object> mine = m("my_rank", rank > 0 ? rank : ranked.size() + 1, "user_info", Db.pub(me),
                    "sum_step", "" + sum(me, from, today()), "zan_num", db.likers(me.id, today()).size());
            return m("list", page(rows, q), "my_run_data", mine);
        });

        b.on("step_zan", q -> {
            U me = q.user();
            int id = q.i("id");
            if (!db.users.containsKey(id)) throw new Fail(404, "用户不存在");
            Set<Integer> likers = db.likers(id, today());
            String method = likers.remove(me.id) ? "del" : "add";
            if (method.equals("add")) likers.add(me.id);
            return m("zan_num", likers.size(), "method", method);
        });

        b.on("tongji_step", q -> {
            U u = q.user();
            String type = q.need("type");
            LocalDate t = today();
            List<Map<String, Object>> rows = new ArrayList<>();
            if (type.equals("week") || type.equals("month")) {
                LocalDate d = type.equals("week") ? t.with(DayOfWeek.MONDAY) : t.withDayOfMonth(1);
                LocalDate end = type.equals("week") ? d.plusDays(6) : t.withDayOfMonth(t.lengthOfMonth());
                long total = 0;
                for (; !d.isAfter(end); d = d.plusDays(1)) {
                    rows.add(m("label", d.toString(), "total_step", db.steps(u, d)));
                    total += db.steps(u, d);
                }
                return m("total", "" + total, "list", rows);
            }
            if (type.equals("year")) {
                for (int mo = 1; mo <= 12; mo++) {
                    LocalDate s = LocalDate.of(t.getYear(), mo, 1);
                    rows.add(m("label", "" + mo, "total_step", "" + sum(u, s, s.withDayOfMonth(s.lengthOfMonth()))));
                }
                return rows;
            }
            if (type.equals("total")) {
                int first = u.created.getYear();
                if (!u.steps.isEmpty()) first = Math.min(first, u.steps.keySet().iterator().next().getYear());
                for (int y = first; y <= t.getYear(); y++)
                    rows.add(m("label", "" + y, "total_step", "" + sum(u, LocalDate.of(y, 1, 1), LocalDate.of(y, 12, 31))));
                return rows;
            }
            throw new Fail(400, "参数错误:type");
        });

        b.on("money/today_money_rank", q -> {
            q.user();
            List<U> ranked = new ArrayList<>();
            for (U u : db.users.values()) if (db.earned(u, today()) > 0) ranked.add(u);
            ranked.sort((x, y) -> db.earned(y, today()) - db.earned(x, today()));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (U u : ranked) rows.add(m("user_info", Db.pub(u), "sum_money", db.earned(u, today())));
            return m("list", page(rows, q));
        });
    }
}
