/*
 * Stand-in for the app's own server, which cannot be had: the in-memory state of the backend
 * replacement (users, tokens, coin ledger, per-day progress, messages, cash-out requests).
 */
package com.miderix.backend;

import static com.miderix.backend.Backend.m;
import static com.miderix.backend.Backend.now;
import static com.miderix.backend.Backend.today;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

final class Db {
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String DEFAULT_IMG = "/image/default_img.png";
    /** Commission on a friend's earnings, in percent: level 1 and level 2. */
    static final int RATE1 = 10, RATE2 = 5;

    final Map<Integer, U> users = new LinkedHashMap<>();
    final Map<String, U> tokens = new HashMap<>();
    /** phone -> {code, sent at (epoch seconds)} */
    final Map<String, String[]> sms = new HashMap<>();
    final List<Msg> msgs = new ArrayList<>();
    final List<Cash> cash = new ArrayList<>();
    final List<String[]> feedback = new ArrayList<>();
    final Map<String, Backend.Raw> uploads = new HashMap<>();
    final List<String> wheelLog = new ArrayList<>();
    final Set<Integer> wheelPlayers = new HashSet<>();
    /** WeChat stand-in: access_token -> auth code it was issued for */
    final Map<String, String> wxTokens = new HashMap<>();
    /** likes: date -> liked user id -> liker ids */
    final Map<LocalDate, Map<Integer, Set<Integer>>> likes = new HashMap<>();
    final SecureRandom secure = new SecureRandom();
    final Random random = new Random();
    int nextUser = 10001, nextEntry = 1, nextMsg = 1, nextCash = 1, nextUpload = 1;

    static final class U {
        int id, balance, income, streak;
        String phone = "", openid = "", unionid = "", name, imgurl = DEFAULT_IMG, province = "", city = "", code,
                alipayAccount = "", alipayName = "", push = "1", sign = "1", target = "10000";
        LocalDateTime created, invitedAt;
        LocalDate lastSign;
        U parent;
        boolean redbag, firstMoney, firstCash, phoneReward, wechatReward;
        final Set<Integer> usedCash = new HashSet<>();
        final List<E> ledger = new ArrayList<>();
        final Map<LocalDate, Integer> steps = new TreeMap<>();
        final Map<LocalDate, Day> days = new HashMap<>();
        final Set<Integer> read = new HashSet<>();
    }

    /** One user's progress on one day. */
    static final class Day {
        final Set<Integer> tiers = new HashSet<>();
        final int[] bubbles = new int[5];
        final LocalDateTime[] bubbleAt = new LocalDateTime[5];
        /** extras owed after a reward video (0 = none pending) */
        int stepExtra, iconExtra, signExtra;
        int videos, downloads, shares, shareRewards;
        boolean stepTarget;
        /** per meal / cup: 0 open, 1 claimed, 2 claimed and doubled */
        final int[] meals = new int[5], cups = new int[9];
        final LocalDateTime[] sleep = new LocalDateTime[3];
        final Map<String, Game> games = new HashMap<>();
        int wheelUsed, wheelRemain = DailyApi.WHEEL_FREE;
    }

    static final class Game {
        int score;
        boolean claimed;
        final Set<Integer> done = new TreeSet<>();
    }

    static final class E {
        int id, money, level;
        /** false for cash-out and its refund: those are not earnings */
        boolean earning;
        LocalDateTime at;
        String remark;
        U from;
    }

    static final class Msg {
        int id;
        U to;
        String title, content;
        LocalDateTime at;
    }

    static final class Cash {
        int id, coins, status;
        U u;
        String type, msg = "";
        LocalDateTime at, updated;
    }

    U create() {
        U u = new U();
        u.id = nextUser++;
        u.created = now();
        u.name = "用户" + u.id;
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(abc.charAt(random.nextInt(abc.length())));
            u.code = sb.toString();
        } while (byCode(u.code) != null);
        users.put(u.id, u);
        notify(u, "欢迎加入", "每天走路、喝水、打卡都能赚兔币,10000兔币可提现1元。");
        return u;
    }

    U byCode(String code) {
        for (U u : users.values()) if (code.equalsIgnoreCase(u.code)) return u;
        return null;
    }

    U find(java.util.function.Predicate<U> p) {
        for (U u : users.values()) if (p.test(u)) return u;
        return null;
    }

    String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", secure.nextInt(256)));
        return sb.toString();
    }

    String token(U u) {
        String t = hex(16);
        tokens.put(t, u);
        return t;
    }

    Day day(U u) {
        return u.days.computeIfAbsent(today(), d -> new Day());
    }

    int steps(U u, LocalDate d) {
        return u.steps.getOrDefault(d, 0);
    }

    /** Earnings: credit the user, then pay the commission to the inviter and the inviter's inviter. */
    int award(U u, int money, String remark) {
        if (money <= 0) return 0;
        credit(u, money, remark, null, 0);
        if (u.parent != null) {
            credit(u.parent, money * RATE1 / 100, "一级好友提成", u, 1);
            if (u.parent.parent != null) credit(u.parent.parent, money * RATE2 / 100, "二级好友提成", u, 2);
        }
        return money;
    }

    void credit(U u, int money, String remark, U from, int level) {
        entry(u, money, remark, from, level, money > 0);
    }

    void entry(U u, int money, String remark, U from, int level, boolean earning) {
        if (money == 0) return;
        u.balance += money;
        if (earning) u.income += money;
        E e = new E();
        e.earning = earning;
        e.id = nextEntry++;
        e.at = now();
        e.money = money;
        e.remark = remark;
        e.from = from;
        e.level = level;
        u.ledger.add(e);
    }

    int earned(U u, LocalDate d) {
        int s = 0;
        for (E e : u.ledger) if (e.earning && (d == null || e.at.toLocalDate().equals(d))) s += e.money;
        return s;
    }

    /** Commission this user received from sub (on day d, or in total when d is null). */
    int commission(U u, U sub, LocalDate d) {
        int s = 0;
        for (E e : u.ledger)
            if (e.from == sub && (d == null || e.at.toLocalDate().equals(d))) s += e.money;
        return s;
    }

    /** Invitees of level 1 and 2, in order: level -> users. */
    Map<U, Integer> descendants(U u) {
        Map<U, Integer> r = new LinkedHashMap<>();
        for (U a : users.values())
            if (a.parent == u) {
                r.put(a, 1);
                for (U b : users.values()) if (b.parent == a) r.put(b, 2);
            }
        return r;
    }

    void notify(U to, String title, String content) {
        Msg msg = new Msg();
        msg.id = nextMsg++;
        msg.to = to;
        msg.title = title;
        msg.content = content;
        msg.at = now();
        msgs.add(msg);
    }

    Set<Integer> likers(int target, LocalDate d) {
        return likes.computeIfAbsent(d, k -> new HashMap<>()).computeIfAbsent(target, k -> new LinkedHashSet<>());
    }

    static Map<String, Object> pub(U u) {
        return m("id", u.id, "name", u.name, "imgurl", u.imgurl, "province", u.province, "city", u.city);
    }

    static Map<String, Object> userData(U u, String token) {
        return m("token", token, "id", "" + u.id, "name", u.name, "imgurl", u.imgurl, "phone", u.phone,
                "openid", u.openid, "unionid", u.unionid, "province", u.province, "city", u.city,
                "my_invitation_code", u.code, "wallet_balance_fee", "" + u.balance, "wallet_income", "" + u.income,
                "taget_step", u.target, "sign_notifications", u.sign, "push_notifications", u.push,
                "alipay_account", u.alipayAccount, "alipay_name", u.alipayName,
                "created_at", u.created.format(TS));
    }
}
