/*
 * Stand-in for the app's own server, which cannot be had: invitations and commissions, the coin
 * ledger, cash-out requests, messages and feedback.
 */
package com.miderix.backend;

import static com.miderix.backend.Backend.m;
import static com.miderix.backend.Backend.now;
import static com.miderix.backend.Backend.page;
import static com.miderix.backend.Backend.today;

import com.miderix.backend.Backend.Env;
import com.miderix.backend.Backend.Fail;
import com.miderix.backend.Db.U;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SocialApi {
    /** Paid to the inviter when someone enters the code. */
    static final int INVITE_REWARD = 500;
    /** An invitee counts as activated after one day with this many steps. */
    static final int ACTIVE_STEPS = 1000;
    /** Cash-out options in coins (10000 coins = 1 yuan); the first two may be used once each. */
    static final List<Integer> CASH_OPTIONS = Arrays.asList(3000, 10000, 20000, 30000, 50000, 100000);
    static final List<Integer> CASH_ONCE = Arrays.asList(3000, 10000);

    private SocialApi() {
    }

    static String yuan(int coins) {
        return String.format(Locale.ROOT, "%.1f", coins / 10000.0);
    }

    static void invite(Db db, U u, String code) {
        if (code.isEmpty()) throw new Fail(400, "请输入邀请码");
        U owner = db.byCode(code);
        if (owner == null) throw new Fail(400, "邀请码不存在");
        if (owner == u) throw new Fail(400, "不能填写自己的邀请码");
        if (u.parent != null) throw new Fail(400, "您已填写过邀请码");
        for (U a = owner; a != null; a = a.parent) if (a == u) throw new Fail(400, "不能填写好友的邀请码");
        u.parent = owner;
        u.invitedAt = now();
        db.award(owner, INVITE_REWARD, "邀请好友奖励");
        db.notify(owner, "邀请成功", u.name + "填写了您的邀请码,奖励" + INVITE_REWARD + "兔币。");
    }

    static void install(Backend b) {
        Db db = b.db;

        b.on("invitation/input_invitation_code", q -> {
            invite(db, q.user(), q.need("invitation_code"));
            return new Env(200, "填写成功", null);
        });

        b.on("invitation/who_invitation_me", q -> {
            U u = q.user();
            return m("has_invitated", u.parent == null ? 0 : 1, "user_info", u.parent == null ? null : Db.pub(u.parent),
                    "invitation_code", u.parent == null ? "" : u.parent.code,
                    "created_at", u.invitedAt == null ? "" : u.invitedAt.format(Db.TS));
        });

        b.on("invitation/invitation_data", q -> {
            U u = q.user();
            int count = 0, total = 0, todayMoney = 0;
            for (U a : db.users.values()) if (a.parent == u) count++;
            for (Db.E e : u.ledger)
                if (e.from != null) {
                    total += e.money;
                    if (e.at.toLocalDate().equals(today())) todayMoney += e.money;
                }
            return m("user_count", count, "total_money", total, "today_total_money", todayMoney);
        });

        for (String kind : new String[]{"today", "total"}) {
            b.on("invitation/" + kind + "_contribute_list", q -> {
                U u = q.user();
                LocalDate d = kind.equals("today") ? today() : null;
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map.Entry<U, Integer> e : db.descendants(u).entrySet()) {
                    int sum = db.commission(u, e.getKey(), d);
                    if (d == null || sum > 0)
                        rows.add(m("from_sub_level", e.getValue(), "sub_user_info", Db.pub(e.getKey()), "sum_money", sum));
                }
                rows.sort((x, y) -> (Integer) y.get("sum_money") - (Integer) x.get("sum_money"));
                return m("list", page(rows, q));
            });
        }

        b.on("invitation/my_invitation", q -> {
            U u = q.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (U a : db.users.values())
                if (a.parent == u) {
                    boolean active = a.steps.values().stream().anyMatch(s -> s >= ACTIVE_STEPS);
                    rows.add(m("user_info", Db.pub(a), "created_at", a.invitedAt.format(Db.TS), "status", active ? 1 : 0));
                }
            Collections.reverse(rows);
            return rows;
        });

        b.on("money/money_log", q -> {
            U u = q.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = u.ledger.size() - 1; i >= 0; i--) {
                Db.E e = u.ledger.get(i);
                rows.add(m("id", e.id, "created_at", e.at.format(Db.TS), "remark", e.remark, "tu_money", e.money,
                        "from_sub_user_id", e.from == null ? "" : "" + e.from.id,
                        "sub_user_info", e.from == null ? null : Db.pub(e.from), "from_sub_level", e.level));
            }
            return m("today_money", db.earned(u, today()), "total_income", u.income, "list", page(rows, q));
        });

        b.on("cash_out_add", q -> {
            U u = q.user();
            int coins = q.i("tu_money");
            String type = q.need("type");
            if (!CASH_OPTIONS.contains(coins)) throw new Fail(400, "提现金额不正确");
            if (!type.equals("alipay") && !type.equals("wechat")) throw new Fail(400, "提现方式不正确");
            if (u.openid.isEmpty()) throw new Fail(400, "请先绑定微信");
            if (u.phone.isEmpty()) throw new Fail(400, "请先绑定手机号");
            if (type.equals("alipay") && (u.alipayAccount.isEmpty() || u.alipayName.isEmpty()))
                throw new Fail(400, "请先绑定支付宝");
            if (CASH_ONCE.contains(coins) && u.usedCash.contains(coins)) throw new Fail(400, "该金额仅限提现一次");
            if (u.balance < coins) throw new Fail(400, "兔币不足");
            if (CASH_ONCE.contains(coins)) u.usedCash.add(coins);
            db.entry(u, -coins, "提现" + yuan(coins) + "元", null, 0, false);
            Db.Cash c = new Db.Cash();
            c.id = db.nextCash++;
            c.u = u;
            c.type = type;
            c.coins = coins;
            c.at = c.updated = now();
            db.cash.add(c);
            return new Env(200, "提交成功", m("id", c.id));
        });

        b.on("cash_out_list", q -> {
            U u = q.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = db.cash.size() - 1; i >= 0; i--) {
                Db.Cash c = db.cash.get(i);
                if (c.u == u)
                    rows.add(m("id", c.id, "type", c.type, "money", yuan(c.coins), "status", c.status, "msg", c.msg,
                            "created_at", c.at.format(Db.TS), "updated_at", c.updated.format(Db.TS)));
            }
            return page(rows, q);
        });

        b.on("cash_out_check_new", q -> {
            U u = q.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int c : CASH_ONCE) rows.add(m("money", yuan(c), "is_used", u.usedCash.contains(c) ? 1 : 0));
            return rows;
        });

        b.on("notifications_list", q -> {
            U u = q.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = db.msgs.size() - 1; i >= 0; i--) {
                Db.Msg msg = db.msgs.get(i);
                if (msg.to == null || msg.to == u)
                    rows.add(m("id", "" + msg.id, "is_read", u.read.contains(msg.id) ? 1 : 0,
                            "created_time", msg.at.format(Db.TS), "data", m("title", msg.title, "content", msg.content)));
            }
            return page(rows, q);
        });

        b.on("notifications_read", q -> {
            U u = q.user();
            int id = q.i("msg_id");
            if (db.msgs.stream().noneMatch(x -> x.id == id && (x.to == null || x.to == u))) throw new Fail(404, "消息不存在");
            u.read.add(id);
            return new Env(200, "已读", null);
        });

        b.on("feedback_add", q -> {
            U u = q.user();
            String content = q.need("content");
            if (content.length() > 500) throw new Fail(400, "反馈内容不能超过500字");
            String pictures = q.s("pictures") == null ? "" : q.s("pictures");
            db.feedback.add(new String[]{"" + u.id, now().format(Db.TS), content, pictures});
            return new Env(200, "提交成功", m("id", db.feedback.size()));
        });
    }
}
