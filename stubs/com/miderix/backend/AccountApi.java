/*
 * Stand-in for the app's own server, which cannot be had: accounts (SMS code and phone login,
 * WeChat login and WeChat's own sns endpoints as a plain sign-in stand-in, user info and edits,
 * phone binding, image upload), the version check, served files and a few admin calls.
 */
package com.miderix.backend;

import static com.miderix.backend.Backend.m;
import static com.miderix.backend.Backend.now;

import com.miderix.backend.Backend.Env;
import com.miderix.backend.Backend.Fail;
import com.miderix.backend.Backend.Raw;
import com.miderix.backend.Backend.Req;
import com.miderix.backend.Db.U;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.ArrayList;

final class AccountApi {
    /** SMS codes live five minutes; a phone may ask again after a minute. */
    static final int SMS_TTL = 300, SMS_GAP = 60;

    private AccountApi() {
    }

    static long epoch() {
        return Backend.clock().instant().getEpochSecond();
    }

    static String phone(String p) {
        if (!p.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        return p;
    }

    static void checkCode(Db db, String phone, String code) {
        String[] s = db.sms.get(phone);
        if (s == null || epoch() - Long.parseLong(s[1]) > SMS_TTL) throw new Fail(400, "验证码已失效,请重新获取");
        if (!s[0].equals(code)) throw new Fail(400, "验证码错误");
        db.sms.remove(phone);
    }

    static void install(Backend b) {
        Db db = b.db;

        b.on("send_msg_code", q -> {
            String phone = phone(q.need("phone"));
            String[] old = db.sms.get(phone);
            if (old != null && epoch() - Long.parseLong(old[1]) < SMS_GAP) throw new Fail(429, "发送太频繁,请稍后再试");
            String code = String.format("%06d", db.secure.nextInt(1000000));
            db.sms.put(phone, new String[]{code, "" + epoch()});
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return new Env(200, "验证码已发送", null);
        });

        b.on("phone_login", q -> {
            String phone = phone(q.need("phone"));
            checkCode(db, phone, q.need("code"));
            U u = db.find(x -> x.phone.equals(phone));
            if (u == null) {
                u = db.create();
                u.phone = phone;
                u.name = "用户" + phone.substring(7);
            }
            return new Env(200, "登录成功", Db.userData(u, db.token(u)));
        });

        b.on("wechat_login", q -> {
            String openid = q.need("openid"), unionid = q.s("unionid");
            U u = db.find(x -> x.openid.equals(openid));
            if (u == null && unionid != null && !unionid.isEmpty()) u = db.find(x -> x.unionid.equals(unionid));
            if (u == null) u = db.create();
            u.openid = openid;
            if (unionid != null && !unionid.isEmpty()) u.unionid = unionid;
            if (q.s("name") != null && !q.s("name").isEmpty()) u.name = q.s("name");
            if (q.s("imgurl") != null && !q.s("imgurl").isEmpty()) u.imgurl = q.s("imgurl");
            return new Env(200, "登录成功", Db.userData(u, db.token(u)));
        });

        b.on("user_info", q -> Db.userData(q.user(), q.token));

        b.on("edit_userinfo", q -> {
            U u = q.user();
            String name = q.s("name"), push = q.s("push_notifications"), sign = q.s("sign_notifications"),
                    target = q.s("taget_step"), openid = q.s("openid"), code = q.s("invitation_code");
            if (name != null && name.isEmpty()) throw new Fail(400, "昵称不能为空");
            if (push != null && !push.matches("[01]")) throw new Fail(400, "参数错误:push_notifications");
            if (sign != null && !sign.matches("[01]")) throw new Fail(400, "参数错误:sign_notifications");
            if (target != null) {
                int t;
                try {
                    t = Integer.parseInt(target);
                } catch (NumberFormatException e) {
                    t = -1;
                }
                if (t < 5000 || t > 95000 || t % 5000 != 0) throw new Fail(400, "目标步数不正确");
            }
            if (openid != null) {
                if (openid.isEmpty()) throw new Fail(400, "缺少参数openid");
                if (db.find(x -> x != u && x.openid.equals(openid)) != null) throw new Fail(400, "该微信已绑定其他账号");
            }
            if (code != null) SocialApi.invite(db, u, code);
            if (name != null) u.name = name;
            if (q.s("imgurl") != null && !q.s("imgurl").isEmpty()) u.imgurl = q.s("imgurl");
            if (push != null) u.push = push;
            if (sign != null) u.sign = sign;
            if (target != null) u.target = target;
            if (openid != null) u.openid = openid;
            if (q.s("unionid") != null) u.unionid = q.s("unionid");
            if (q.s("alipay_account") != null) u.alipayAccount = q.s("alipay_account");
            if (q.s("alipay_name") != null) u.alipayName = q.s("alipay_name");
            return new Env(200, "修改成功", Db.userData(u, q.token));
        });

        b.on("bind_phone", q -> {
            U u = q.user();
            String phone = phone(q.need("phone"));
            checkCode(db, phone, q.need("code"));
            if (db.find(x -> x != u && x.phone.equals(phone)) != null) throw new Fail(400, "该手机号已绑定其他账号");
            u.phone = phone;
            return new Env(200, "绑定成功", Db.userData(u, q.token));
        });

        b.on("upload_image", q -> {
            q.user();
            if (q.file == null || q.file.length == 0) throw new Fail(400, "请选择图片");
            String ext = q.fileName.contains(".") ? q.fileName.substring(q.fileName.lastIndexOf('.')) : ".jpg";
            String name = (db.nextUpload++) + ext.toLowerCase().replaceAll("[^.a-z0-9]", "");
            db.uploads.put(name, new Raw(200, q.fileType, q.file));
            return m("url", q.base() + "/uploads/" + name);
        });
        b.on("uploads/*", q -> {
            Raw r = db.uploads.get(q.path.substring(8));
            return r != null ? r : Raw.json(404, new Env(404, "文件不存在", null));
        });

        // The app goes on only when this call fails (MainActivity.checkVersion's onError), so "no
        // update" is an HTTP error status; a newer version answers 200 with its download URL.
        b.on("update_log/can_update", q -> {
            String mine = q.need("version");
            if (b.latestVersion == null || compare(b.latestVersion, mine) <= 0)
                return Raw.json(404, new Env(404, "已是最新版本", null));
            return m("version", b.latestVersion, "content", b.latestContent,
                    "download_url", q.base() + "/download/pedometer-" + b.latestVersion + ".apk");
        });
        b.on("download/*", q -> {
            String v = q.path.replaceAll("^download/pedometer-(.*)\\.apk$", "$1");
            if (v.equals(q.path) || !v.equals(b.latestVersion)) return Raw.json(404, new Env(404, "文件不存在", null));
            return new Raw(200, "application/vnd.android.package-archive", Backend.apk(v));
        });

        b.on("image/*", q -> {
            int h = q.path.hashCode();
            return new Raw(200, "image/png", Backend.png(64, 64, 0x808080 | (h & 0x7f7f7f), 0xffffff & ~h));
        });
        b.on("share/*", q -> {
            int[][] colors = {{0x3fa9f5, 0xb3e0ff}, {0x52c41a, 0xd9f7be}, {0xfa8c16, 0xffe7ba}};
            int i = Math.abs(q.path.hashCode() % colors.length);
            return new Raw(200, "image/png", Backend.png(180, 320, colors[i][0], colors[i][1]));
        });
        b.on("share_picture", q -> new ArrayList<>(Arrays.asList(q.base() + "/share/1.png", q.base() + "/share/2.png", q.base() + "/share/3.png")));

        for (String page : new String[]{"fuwu", "yinsi"}) {
            String title = page.equals("fuwu") ? "服务协议" : "隐私政策";
            b.on(page, q -> new Raw(200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h3>" + title + "</h3><p>本页由本地替代服务器提供。</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8)));
        }

        // WeChat's own endpoints, as a plain sign-in stand-in: an auth code names one WeChat user.
        b.on("sns/oauth2/access_token", q -> {
            String code = q.s("code");
            // Only a missing or empty code gets errcode 40029 here. Any other string is accepted,
            // and accepted again on every call. WeChat instead rejects a code it never issued, one
            // already used, or one older than a few minutes.
            if (code == null || code.isEmpty()) return Raw.json(200, m("errcode", 40029, "errmsg", "invalid code"));
            String at = db.hex(16);
            db.wxTokens.put(at, code);
            // The openid and unionid are derived from the md5 of the code itself, so the same code
            // always names the same user. With WeChat, the identity comes from the account that
            // signed in, not from the code's text.
            String id = Backend.md5("wx:" + code);
            return Raw.json(200, m("access_token", at, "expires_in", 7200, "refresh_token", Backend.md5(at),
                    "openid", "o" + id.substring(0, 27), "scope", "snsapi_userinfo", "unionid", "u" + id.substring(5, 32)));
        });
        b.on("sns/userinfo", q -> {
            String code = db.wxTokens.get(q.s("access_token"));
            if (code == null) return Raw.json(200, m("errcode", 40001, "errmsg", "invalid credential, access_token is invalid"));
            String id = Backend.md5("wx:" + code);
            String openid = "o" + id.substring(0, 27);
            // A request with no openid is answered here, and only a differing openid gives 40003.
            // WeChat requires openid on this call.
            if (q.s("openid") != null && !q.s("openid").equals(openid)) return Raw.json(200, m("errcode", 40003, "errmsg", "invalid openid"));
            // Sex, province, city and country are fixed for every user, and the nickname and
            // avatar URL are built from the code's hash. WeChat returns the signed-in user's own
            // profile.
            return Raw.json(200, m("openid", openid, "nickname", "微信用户" + id.substring(0, 4), "sex", 0,
                    "province", "广东", "city", "深圳", "country", "中国",
                    "headimgurl", q.base() + "/image/wx_" + id.substring(0, 8) + ".png",
                    "privilege", new ArrayList<>(), "unionid", "u" + id.substring(5, 32)));
        });

        // Admin calls (loopback only): newer version, cash-out review, broadcast notice.
        b.on("admin/version", q -> {
            b.setLatestVersion(q.s("version") == null || q.s("version").isEmpty() ? null : q.s("version"), q.s("content"));
            return null;
        });
        b.on("admin/cash_out", q -> {
            int id = q.i("id"), status = q.i("status");
            Db.Cash c = db.cash.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new Fail(404, "提现记录不存在"));
            if (c.status != 0) throw new Fail(400, "该提现已处理");
            if (status != 1 && status != 100) throw new Fail(400, "状态只能是1或100");
            c.status = status;
            c.updated = now();
            if (status == 100) {
                c.msg = q.s("msg") == null || q.s("msg").isEmpty() ? "审核未通过" : q.s("msg");
                db.entry(c.u, c.coins, "提现失败退回", null, 0, false);
                c.u.usedCash.remove(c.coins);
                db.notify(c.u, "提现失败", "您的" + SocialApi.yuan(c.coins) + "元提现未通过:" + c.msg + ",兔币已退回。");
            } else {
                db.notify(c.u, "提现成功", "您的" + SocialApi.yuan(c.coins) + "元提现已到账。");
            }
            return null;
        });
        b.on("admin/notify", q -> {
            U to = q.s("user_id") == null ? null : db.users.get(q.i("user_id"));
            if (q.s("user_id") != null && to == null) throw new Fail(404, "用户不存在");
            db.notify(to, q.need("title"), q.need("content"));
            return null;
        });
    }

    /** Compares dotted versions numerically ("1.10" > "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(num(x, i), num(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static long num(String[] p, int i) {
        try {
            return i < p.length ? Long.parseLong(p[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
