/*
 * Declares, as a Retrofit interface, the HTTP calls of a step-counting rewards client. The calls
 * cover login, profile edits, step upload and statistics, coin tasks, withdrawals, a lucky wheel
 * and invitations. Each method maps to one request: its annotations fix the verb, URL and
 * parameters, and the Observable's type argument is the class the response body is converted into.
 * Retrofit generates the implementation at runtime and nothing here holds state, so call order is
 * set only by callers, for example the WeChat OAuth pair, where a code is exchanged for an
 * access_token and that token plus an openid then fetch the user profile. Each returned Observable
 * is deferred and sends its request only when subscribed, once per subscription.
 */
package com.miderix.modle.http;

import com.miderix.modle.been.BindPhoneBeen;
import com.miderix.modle.been.BindPhoneCoinBeen;
import com.miderix.modle.been.BindWechatCoinBeen;
import com.miderix.modle.been.CanGetMoneyBeen;
import com.miderix.modle.been.CancreateIconBeen;
import com.miderix.modle.been.CashOutBeen;
import com.miderix.modle.been.CashOutCheckNewBeen;
import com.miderix.modle.been.CashOutListBeen;
import com.miderix.modle.been.ChartsBeen;
import com.miderix.modle.been.CheckPhoneWechatCoinBeen;
import com.miderix.modle.been.CheckStepTargetBeen;
import com.miderix.modle.been.ContributeListBeen;
import com.miderix.modle.been.DrinkCompleteCoinBeen;
import com.miderix.modle.been.DrinkCompleteNumBeen;
import com.miderix.modle.been.DrinkCurrentStatusBeen;
import com.miderix.modle.been.DrinkGetMoneyBeen;
import com.miderix.modle.been.DrinkSignGetMoneyBeen;
import com.miderix.modle.been.DrinkStepStatusBeen;
import com.miderix.modle.been.EatCompleteBeen;
import com.miderix.modle.been.EatCompleteCoinBeen;
import com.miderix.modle.been.EatCurrentStatusBeen;
import com.miderix.modle.been.EatSignGetMoneyBeen;
import com.miderix.modle.been.EatStepStatusBeen;
import com.miderix.modle.been.EditUserInfoBeen;
import com.miderix.modle.been.FeedbackBeen;
import com.miderix.modle.been.FirstCashCoinBeen;
import com.miderix.modle.been.FirstCashStatusBeen;
import com.miderix.modle.been.FirstGetCoinBeen;
import com.miderix.modle.been.FirstMoneyStatusBeen;
import com.miderix.modle.been.FirstShareBeen;
import com.miderix.modle.been.GetCoin3Been;
import com.miderix.modle.been.GetMyRunStatusBeen;
import com.miderix.modle.been.InputInviteBeen;
import com.miderix.modle.been.InvitationBeen;
import com.miderix.modle.been.LuckyCanTimeBeen;
import com.miderix.modle.been.LuckyCompleteCoinBeen;
import com.miderix.modle.been.LuckyConfigBeen;
import com.miderix.modle.been.LuckyLogBeen;
import com.miderix.modle.been.LuckyNoticeBeen;
import com.miderix.modle.been.LuckyVedioBeen;
import com.miderix.modle.been.MoneyLogBeen;
import com.miderix.modle.been.MoneyStepBeen;
import com.miderix.modle.been.MultipleBeen;
import com.miderix.modle.been.MyInvitationBeen;
import com.miderix.modle.been.NewPersonBeen;
import com.miderix.modle.been.NewPersonStatusBeen;
import com.miderix.modle.been.NotificationMsgBeen;
import com.miderix.modle.been.NotificationReadBeen;
import com.miderix.modle.been.RunConfigBeen;
import com.miderix.modle.been.SendMsgBeen;
import com.miderix.modle.been.ServerTimeBeen;
import com.miderix.modle.been.SharePicBeen;
import com.miderix.modle.been.ShareStatusBeen;
import com.miderix.modle.been.SignBackBeen;
import com.miderix.modle.been.SignDayBeen;
import com.miderix.modle.been.StepTargetCoinBeen;
import com.miderix.modle.been.StepZanBeen;
import com.miderix.modle.been.TongjiBeen;
import com.miderix.modle.been.TongjiYearBeen;
import com.miderix.modle.been.TotalGetMoneyBeen;
import com.miderix.modle.been.UploadImgBeen;
import com.miderix.modle.been.User;
import com.miderix.modle.been.VedioCoinBeen;
import com.miderix.modle.been.VedioDownBeen;
import com.miderix.modle.been.VedioDownCoinBeen;
import com.miderix.modle.been.VedioNumBeen;
import com.miderix.modle.been.VersionBeen;
import com.miderix.modle.been.WhoInvitationMeBeen;
import com.miderix.modle.been.WxAccessTokenBeen;
import com.miderix.modle.been.WxLoginBeen;
import com.miderix.modle.been.WytjCompleteBeen;
import com.miderix.modle.been.WytjCurrentStatusBeen;
import com.miderix.modle.been.ZwdkCoinBeen;
import com.miderix.modle.been.ZwdkStatusBeen;
import com.miderix.modle.been.ZwdkTongjiBeen;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    //--------------------------------------------------登录注册------------------------------------------------------//

    //手机号登陆
    @POST("https://api.stepcoin.example/api/phone_login")
    Observable<User> login(@Query("phone") String phoneNum, @Query("code") String verCode);

    //发送验证码
    @POST("https://api.stepcoin.example/api/send_msg_code")
    Observable<SendMsgBeen> sendMsg(@Query("phone") String phoneNum);

    //微信登陆
    @POST("https://api.stepcoin.example/api/wechat_login")
    Observable<User> loginWz(@Query("openid") String openid, @Query("unionid") String unionid,
                             @Query("name") String name, @Query("imgurl") String imgurl);

    //微信授权给信息
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<WxLoginBeen> getWxUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId,
                                          @Query("unionid") String unionId, @Query("lang") String lang);

    //微信授权code换取access_token
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<WxAccessTokenBeen> getWxAccessToken(@Query("appid") String appid, @Query("secret") String secret,
                                                   @Query("code") String code, @Query("grant_type") String grantType);

    //获取用户信息
    @GET("https://api.stepcoin.example/api/user_info")
    Observable<User> getUserInfo();

    //编辑用户信息
    @POST("https://api.stepcoin.example/api/edit_userinfo")
    Observable<EditUserInfoBeen> editUserImg(@Query("imgurl") String imgurl);

    @POST("https://api.stepcoin.example/api/edit_userinfo")
    Observable<EditUserInfoBeen> editUserName(@Query("name") String name);

    /**
     * The push setting travels as a plain string under push_notifications. Nothing in this
     * interface limits which strings are accepted, so the caller and the server must agree on the
     * encoding of on and off.
     */
    @POST("https://api.stepcoin.example/api/edit_userinfo")
    Observable<EditUserInfoBeen> editpushNotifications(@Query("push_notifications") String push);

    /**
     * This posts to the same edit_userinfo URL as the other profile edits and sends only
     * sign_notifications. For example, passing "1" yields a POST to
     * edit_userinfo?sign_notifications=1 with an empty body, leaving the other profile fields out
     * of the request.
     */
    @POST("https://api.stepcoin.example/api/edit_userinfo")
    Observable<EditUserInfoBeen> signNotifications(@Query("sign_notifications") String sign);

    /**
     * The step target is sent as a string under the query key taget_step, so a caller holding an
     * int must convert it first. For example, targetStep("8000") produces
     * edit_userinfo?taget_step=8000. The key must match what the server reads, so it cannot be
     * renamed on this side alone.
     */
    @POST("https://api.stepcoin.example/api/edit_userinfo")
    Observable<EditUserInfoBeen> targetStep(@Query("taget_step") String step);

    /**
     * Sends the same four WeChat identity values that loginWz sends, but to edit_userinfo, so they
     * attach to the account already signed in instead of starting a session. Arguments bind by
     * position while the keys come from the annotations. Here the order is openid, unionid,
     * imgurl, name, whereas loginWz takes name before imgurl, so swapping the two in a call would
     * store the avatar URL as the display name.
     */
    @POST("https://api.stepcoin.example/api/edit_userinfo")
    Observable<EditUserInfoBeen> bindWx(@Query("openid") String openid, @Query("unionid") String unionid,
                                        @Query("imgurl") String imgur, @Query("name") String name);

    @POST("https://api.stepcoin.example/api/edit_userinfo")
    Observable<EditUserInfoBeen> editAlipay(@Query("alipay_account") String number, @Query("alipay_name") String name);

    //输入邀请码
    @POST("https://api.stepcoin.example/api/invitation/input_invitation_code")
    Observable<InputInviteBeen> inputInvite(@Query("invitation_code") String code);

    //邀请码
    @POST("https://api.stepcoin.example/api/edit_userinfo")
    Observable<EditUserInfoBeen> invitationCode(@Query("invitation_code") String code);

    //绑定手机号
    @POST("https://api.stepcoin.example/api/bind_phone")
    Observable<BindPhoneBeen> bindPhone(@Query("phone") String phone,
                                        @Query("code") String code);

    //绑定手机号金币
    @GET("https://api.stepcoin.example/api/money/bind_phone")
    Observable<BindPhoneCoinBeen> bindPhoneCoin();

    //绑定微信金币
    @GET("https://api.stepcoin.example/api/money/bind_wechat")
    Observable<BindWechatCoinBeen> bindWechatCoin();

    //查看绑定手机号和微信的金币
    @GET("https://api.stepcoin.example/api/money/check_phone_and_wechat_money")
    Observable<CheckPhoneWechatCoinBeen> checkPhoneWechatCoin();

    //上传图片
    @Multipart
    @POST("https://api.stepcoin.example/api/upload_image")
    Observable<UploadImgBeen> uploadImg(@QueryMap Map<String, String> stringMap, @Part MultipartBody.Part file);

    //--------------------------------------------------用户中心------------------------------------------------------//

    //版本更新
    @GET("https://api.stepcoin.example/api/update_log/can_update")
    Observable<VersionBeen> getVersion(@Query("type") String type, @Query("version") String version);

    //消息列表
    @GET("https://api.stepcoin.example/api/notifications_list")
    Observable<NotificationMsgBeen> getMsgList(@Query("page") String page, @Query("num") String num);

    //消息已读
    @POST("https://api.stepcoin.example/api/notifications_read")
    Observable<NotificationReadBeen> readMsg(@Query("msg_id") String msgId);

    //反馈信息
    @POST("https://api.stepcoin.example/api/feedback_add")
    Observable<FeedbackBeen> feedback(@Query("content") String content, @Query("pictures") String pictures);

    //--------------------------------------------------step------------------------------------------------------//

    //上传步数
    @POST("https://api.stepcoin.example/api/update_step")
    Observable<CanGetMoneyBeen> uploadStep(@Query("step") String step, @Query("run") String run, @Query("time") String datetime);

    //步数换取金币
    @GET("https://api.stepcoin.example/api/money/step")
    Observable<MoneyStepBeen> stepToMoney(@Query("step") String step);

    //查询跑步状态
    @GET("step/get_my_run_status")
    Observable<GetMyRunStatusBeen> getMyRunStatus();

    //今日金币排行
    @GET("money/today_money_rank")
    Observable<TotalGetMoneyBeen> totalGetMoney(@Query("page") String page, @Query("num") int num);

    //统计里程和步数
    @GET("https://api.stepcoin.example/api/tongji_step")
    Observable<TongjiBeen> tongji(@Query("type") String type);

    //统计里程和步数
    @GET("https://api.stepcoin.example/api/tongji_step")
    Observable<TongjiYearBeen> tongjiYear(@Query("type") String type);

    //排行榜
    @GET("https://api.stepcoin.example/api/rank_step")
    Observable<ChartsBeen> rankStep(@Query("type") String type, @Query("page") String page, @Query("num") String num);

    //给别人点赞信息
    @GET("https://api.stepcoin.example/api/step_zan")
    Observable<StepZanBeen> zan(@Query("id") String id);

    //获取分享的图片
    @GET("https://api.stepcoin.example/api/share_picture")
    Observable<SharePicBeen> shareRun();

    //获取每日分享信息
    @GET("https://api.stepcoin.example/api/money/share")
    Observable<ShareStatusBeen> shareStatus();

    //获取运动配置
    @GET("https://api.stepcoin.example/api/config/run_config")
    Observable<RunConfigBeen> runConfig();

    //获取服务器时间
    @GET("https://api.stepcoin.example/api/config/serve_time")
    Observable<ServerTimeBeen> getServerTime();

    //--------------------------------------------------积分相关------------------------------------------------------//

    //新用户领取金币
    @GET("https://api.stepcoin.example/api/money/new_redbag")
    Observable<NewPersonBeen> getNewRedbag();

    //查询新用户领取金币信息
    @GET("https://api.stepcoin.example/api/money/new_redbag_status")
    Observable<NewPersonStatusBeen> getNewRedbagStatus();

    //查看签到信息
    @GET("https://api.stepcoin.example/api/sign/get_day")
    Observable<SignDayBeen> getSignDay();

    //签到获取金币
    @GET("https://api.stepcoin.example/api/money/sign")
    Observable<SignBackBeen> sign();

    //查看视频次数
    @GET("https://api.stepcoin.example/api/money/video_finish_num")
    Observable<VedioNumBeen> getVedioNum();

    //查看下载次数
    @GET("https://api.stepcoin.example/api/money/download_finish_num")
    Observable<VedioDownBeen> getVedioDownNum();

    //领取视频金币
    @GET("https://api.stepcoin.example/api/money/video")
    Observable<VedioCoinBeen> getVedioCoin();

    //领取视频下载金币
    @GET("https://api.stepcoin.example/api/money/download")
    Observable<VedioDownCoinBeen> getVedioDownCoin();

    //获取目标步数金币
    @GET("money/step_target")
    Observable<StepTargetCoinBeen> getStepTargetCoin();

    //查看目标步数是否达成
    @GET("money/check_step_target")
    Observable<CheckStepTargetBeen> checkStepTarget();

    //查看签到两倍
    @GET("https://api.stepcoin.example/api/money/sign_video_multiple")
    Observable<MultipleBeen> getSignCoinDouble(@Query("tu_money") String tuMoney);

    //查看随机两倍
    @GET("https://api.stepcoin.example/api/money/icon_video_multiple")
    Observable<MultipleBeen> getRandomCoinDouble(@Query("tu_money") String tuMoney);

    //查看步数两倍
    @GET("https://api.stepcoin.example/api/money/step_video_multiple")
    Observable<MultipleBeen> getStepCoinDouble(@Query("tu_money") String tuMoney);

    //查看icon图标是否出现
    @GET("https://api.stepcoin.example/api/money/can_create_icon")
    Observable<CancreateIconBeen> canHasRandomCoin(@Query("place") String place);

    //点击icon获取金币
    @GET("https://api.stepcoin.example/api/money/icon")
    Observable<GetCoin3Been> getHasRandomCoin(@Query("tu_money") String number, @Query("place") String place);

    //查看提现列表
    @GET("https://api.stepcoin.example/api/cash_out_list")
    Observable<CashOutListBeen> cashOutList(@Query("page") String page, @Query("num") String num);

    //查看积分记录列表
    @GET("https://api.stepcoin.example/api/money/money_log")
    Observable<MoneyLogBeen> coinLog(@Query("page") String page, @Query("num") String num);

    //提现
    @POST("https://api.stepcoin.example/api/cash_out_add")
    Observable<CashOutBeen> cashOutAdd(@Query("tu_money") String coin, @Query("type") String type);

    //新提现检查
    @GET("cash_out_check_new")
    Observable<CashOutCheckNewBeen> getNewCashOut();

    //新手金币
    @GET("https://api.stepcoin.example/api/money/first_money")
    Observable<FirstGetCoinBeen> getFirstCoin();

    //新手金币状态
    @GET("https://api.stepcoin.example/api/money/first_money_status")
    Observable<FirstMoneyStatusBeen> getFirstMoneyStatus();

    //新手提现金币
    @GET("https://api.stepcoin.example/api/money/cash_out_first_money")
    Observable<FirstCashCoinBeen> getFirstCashCoin();

    //新手提现金币状态
    @GET("https://api.stepcoin.example/api/money/cash_out_first_money_status")
    Observable<FirstCashStatusBeen> getFirstCashStatus();

    //新手分享任务状态
    @GET("https://api.stepcoin.example/api/money/share_status")
    Observable<FirstShareBeen> getFirstShareStatus();

    //--------------------------------------------------新的任务------------------------------------------------------//
    //新的 吃饭
    //获取当前的状态
    @GET("eat/current_status")
    Observable<EatCurrentStatusBeen> getCurrentStatus();

    //签到 获取米粒和当前的步数
    @GET("eat/sign_get_money")
    Observable<EatSignGetMoneyBeen> getSignGetMoney(@Query("step") String step);

    //签到双倍 获取米粒和当前的步数
    @GET("eat/sign_video_multiple")
    Observable<EatSignGetMoneyBeen> getSignDoubleMoney(@Query("step") String step);

    //步数改变获取米粒和当前的步数
    @GET("eat/step_status")
    Observable<EatStepStatusBeen> getStepStatus();

    //完成次数
    @GET("eat/num_status")
    Observable<EatCompleteBeen> getEatCompleteNum();

    //领取完成的米粒
    @GET("eat/finish_money")
    Observable<EatCompleteCoinBeen> getEatCompleteCoin();


    //--------------------------------------------------新的任务------------------------------------------------------//
    //喝水
    //获取当前的状态
    @GET("water/current_status")
    Observable<DrinkCurrentStatusBeen> getDrinkCurrentStatus();

    //签到 获取米粒和当前的步数
    @GET("water/sign_get_money")
    Observable<DrinkSignGetMoneyBeen> getDrinkSignGetMoney(@Query("step") String step);

    //签到双倍 获取米粒和当前的步数
    @GET("water/sign_video_multiple")
    Observable<DrinkGetMoneyBeen> getDrinkVedioDouble(@Query("step") String step);

    //步数改变获取米粒和当前的步数
    @GET("water/step_status")
    Observable<DrinkStepStatusBeen> getDrinkStepStatus();

    //完成次数
    @GET("water/num_status")
    Observable<DrinkCompleteNumBeen> getDrinkCmpleteNum();

    //完成任务 领取完成的钱
    @GET("water/finish_money")
    Observable<DrinkCompleteCoinBeen> getDrinkCmpleteCoin();

    //--------------------------------------------------新的任务------------------------------------------------------//
    //每日一苹果
    //获取当前的状态
    @GET("money_apple/current_status")
    Observable<WytjCurrentStatusBeen> getZpgsStatus();

    //获取钱
    @GET("money_apple/finish_step")
    Observable<WytjCurrentStatusBeen> getZpgsCoin(@Query("step") String step);

    //获取钱
    @GET("money_apple/finish_money")
    Observable<WytjCompleteBeen> getZpgsCompleteCoin();

    //--------------------------------------------------新的任务------------------------------------------------------//
    //喂养探索
    //获取当前的状态
    @GET("money_feed_tuujii/current_status")
    Observable<WytjCurrentStatusBeen> getWytjStatus();

    //获取钱
    @GET("money_feed_tuujii/finish_step")
    Observable<WytjCurrentStatusBeen> getWytjCoin(@Query("step") String step);

    //获取钱
    @GET("money_feed_tuujii/finish_money")
    Observable<WytjCompleteBeen> getWytjCompleteCoin();

    //--------------------------------------------------新的任务------------------------------------------------------//
    //开心农场
    //获取当前的状态
    @GET("money_farm/current_status")
    Observable<WytjCurrentStatusBeen> getKxncStatus();

    //获取钱
    @GET("money_farm/finish_step")
    Observable<WytjCurrentStatusBeen> getKxncCoin(@Query("step") String step);

    //获取钱
    @GET("money_farm/finish_money")
    Observable<WytjCompleteBeen> getKxncCompleteCoin();

    //--------------------------------------------------新的任务------------------------------------------------------//
    //睡眠打卡
    //需不需要弹窗还有坚持了多少天
    @GET("sleep/current_status")
    Observable<ZwdkStatusBeen> getZwdkStatus();

    //签到
    @GET("sleep/sign_get_money")
    Observable<ZwdkCoinBeen> getZwdkCoin();

    //统计 一个数量  一个图数据
    @GET("sleep/tongji")
    Observable<ZwdkTongjiBeen> getZwdkTongji();

    //--------------------------------------------------幸运转盘------------------------------------------------------//
    //查询幸运转盘次数等信息
    @GET("zhuanpan/num_info")
    Observable<LuckyCanTimeBeen> canTimes();

    //系统公告
    @GET("zhuanpan/notice_info")
    Observable<LuckyNoticeBeen> noticeData();

    //获得幸运转盘配置信息
    @GET("zhuanpan/config")
    Observable<LuckyConfigBeen> getLuckyConfig();

    //查看可领取的幸运转盘金币
    @GET("zhuanpan/finish_money")
    Observable<LuckyCompleteCoinBeen> getLuckyCoin();

    //添加幸运转盘记录
    @GET("zhuanpan/add_log")
    Observable<LuckyLogBeen> addLog();

    //添加幸运转盘视频
    @GET("zhuanpan/add_video_log")
    Observable<LuckyVedioBeen> getVedioTimes();

    //--------------------------------------------------邀请码------------------------------------------------------//
    //邀请信息
    @GET("invitation/invitation_data")
    Observable<InvitationBeen> getInvitationData();

    //谁邀请了我
    @GET("https://api.stepcoin.example/api/invitation/who_invitation_me")
    Observable<WhoInvitationMeBeen> whoInviteMe();

    //总贡献榜
    @GET("invitation/total_contribute_list")
    Observable<ContributeListBeen> getTotalContributeList(@Query("page") String page, @Query("num") String num);

    //今日贡献榜
    @GET("invitation/today_contribute_list")
    Observable<ContributeListBeen> getTodayContributeList(@Query("page") String page, @Query("num") String num);

    //我的邀请
    @GET("https://api.stepcoin.example/api/invitation/my_invitation")
    Observable<MyInvitationBeen> myInvitation();
}
