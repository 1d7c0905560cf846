/*
 * Holds the server addresses of the HTTP layer as string constants, with no logic. Most entries
 * append a path to BASEURL and are therefore absolute URLs. Others are bare relative paths such as
 * "water/current_status", which only become full addresses once resolved against a Retrofit base
 * URL; BaseServiceUtil falls back to BASEURL for that base. A few entries point at other hosts.
 * All are static final Strings built from literals, so they are compile-time constants that Java
 * inlines into callers, and callers must be recompiled after a change.
 */
package com.miderix.modle.http.configs;

/**
 * 网络请求中使用的常量值
 */
public class ApiConstants {

    /**
     * Only IP feeds the composed addresses below, so TEST_IP has no effect on BASEURL or the terms
     * pages.
     */
    public static final String TEST_IP = "http://test.app.example/";
    public static final String IP = "https://api.app.example/";
    public static final String BASEURL = IP + "api/";
    /**
     * 服务条款
     */
    public static final String FWXY = IP + "fuwu";
    /**
     * 隐私条款
     */
    public static final String YSXY = IP + "yinsi";

    /**
     * This absolute URL is on another host and does not depend on IP or BASEURL; as a full URL it
     * overrides any Retrofit base URL it is used with.
     */
    public static final String WX_LOGIN = "https://api.weixin.qq.com/sns/userinfo";
    //user
    public static final String LOGIN = BASEURL + "phone_login";
    /**
     * Entries prefixed with BASEURL are absolute, so Retrofit ignores the service's own base URL
     * for them.
     */
    public static final String WECHAT_LOGIN = BASEURL + "wechat_login";
    public static final String USER_INFO = BASEURL + "user_info";
    public static final String EDIT_USERINFO = BASEURL + "edit_userinfo";
    public static final String BIND_PHONE = BASEURL + "bind_phone";
    public static final String UPLOAD_IMAGE = BASEURL + "upload_image";
    public static final String VERSION = BASEURL + "update_log/can_update";


    public static final String STEP_ZAN = BASEURL + "step_zan";
    public static final String SENDMSGCODE = BASEURL + "send_msg_code";
    public static final String FEEDBACK_ADD = BASEURL + "feedback_add";
    public static final String CASH_OUT_ADD = BASEURL + "cash_out_add";
    public static final String CASH_OUT_LIST = BASEURL + "cash_out_list";
    public static final String NOTIFICATIONS_LIST = BASEURL + "notifications_list";
    public static final String NOTIFICATIONS_READ = BASEURL + "notifications_read";
    public static final String TONGJI_STEP = BASEURL + "tongji_step";
    public static final String UPDATE_STEP = BASEURL + "update_step";
    public static final String RANK_STEP = BASEURL + "rank_step";
    public static final String SHARE = BASEURL + "money/share";
    /**
     * SHARE and SHARE_SUCCESS hold the same string, so they name one endpoint, and editing one
     * does not change the other.
     */
    public static final String SHARE_SUCCESS = BASEURL + "money/share";
    /**
     * FIRST_SHARE_STATUS further down holds this same address.
     */
    public static final String SHARE_STATUS = BASEURL + "money/share_status";
    public static final String STEP_MONEY = BASEURL + "money/step";
    public static final String VIDEO = BASEURL + "money/video";
    /**
     * VIDEO_COIN and VIDEO are the same address.
     */
    public static final String VIDEO_COIN = BASEURL + "money/video";
    public static final String VIDEO_DOWN_COIN = BASEURL + "money/download";
    //每天签到
    public static final String SIGN = BASEURL + "money/sign";
    //签到数据
    public static final String GETSINGDAY = BASEURL + "sign/get_day";
    //查询该用户是否符合新人奖励条件
    public static final String NEW_REDBAG = BASEURL + "money/new_redbag";
    public static final String NEW_REDBAG_STATUS = BASEURL + "money/new_redbag_status";
    public static final String DOUBLE_SIGN_COIN = BASEURL + "money/sign_video_multiple";
    public static final String DOUBLE_STEP_COIN = BASEURL + "money/step_video_multiple";
    public static final String DOUBLE_RANDOM_COIN = BASEURL + "money/icon_video_multiple";
    public static final String BIND_PHONE_COIN = BASEURL + "money/bind_phone";
    public static final String BIND_WECHAT_COIN = BASEURL + "money/bind_wechat";
    /**
     * Same string as SHARE_STATUS above.
     */
    public static final String FIRST_SHARE_STATUS = BASEURL + "money/share_status";
    public static final String FIRST_MONEY_STATUS = BASEURL + "money/first_money_status";
    public static final String FIRST_MONEY_COIN = BASEURL + "money/first_money";
    public static final String FIRST_CASH_STATUS = BASEURL + "money/cash_out_first_money_status";
    public static final String FIRST_CASH_COIN = BASEURL + "money/cash_out_first_money";
    public static final String VIDEO_FINISH_NUM = BASEURL + "money/video_finish_num";
    public static final String VIDEO_DOUNW_NUM = BASEURL + "money/download_finish_num";
    public static final String MONEY_LOG = BASEURL + "money/money_log";
    /**
     * Unlike its neighbours, this has no BASEURL prefix and resolves only against the base URL of
     * the service that uses it.
     */
    public static final String TOTAL_MONEY_CHARTS = "money/today_money_rank";

    public static final String CAN_CREATE_ICON = BASEURL + "money/can_create_icon";
    public static final String GET_ICON_COIN = BASEURL + "money/icon";

    public static final String SERVE_TIME = BASEURL + "config/serve_time";
    /**
     * Relative entries must not start with "/", or Retrofit would resolve them from the host root
     * and drop the "api/" segment.
     */
    public static final String GET_STEP_TARGET_COIN = "money/step_target";
    public static final String CHECK_STEP_TARGET = "money/check_step_target";


    public static final String INVITATION_DATA = "invitation/invitation_data";
    public static final String INPUT_INVITATION_CODE = BASEURL + "invitation/input_invitation_code";
    public static final String WHO_INVITATION_ME = BASEURL + "invitation/who_invitation_me";
    public static final String MY_INVITATION = BASEURL + "invitation/my_invitation";
    public static final String CASH_OUT_CHECK_NEW = "cash_out_check_new";
    public static final String CHECK_PHONE_AND_WECHAT_MONEY = BASEURL + "money/check_phone_and_wechat_money";
    public static final String GET_MY_RUN_STATUS = "step/get_my_run_status";
    public static final String TOTAL_CONTRIBUTE_LIST = "invitation/total_contribute_list";
    public static final String TODAY_CONTRIBUTE_LIST = "invitation/today_contribute_list";

    /**
     * Both log addresses are absolute, on their own host over http, so neither IP nor BASEURL
     * affects them.
     */
    public static final String ACTION_LOG = "http://applog.app.example/add_action";
    public static final String ERRO_LOG = "http://applog.app.example/add_log";

    public static final String SHARE_PICTURE = BASEURL + "share_picture";


    /**
     * The groups from here on are relative, and each group shares one first path segment.
     */
    public static final String DRINK_SIGN_GET_MONEY = "water/sign_get_money";
    public static final String DRINK_COMPLETE_COIN = "water/finish_money";
    public static final String DRINK_CURRENT_STATUS = "water/current_status";
    public static final String DRINK_STEP_STATUS = "water/step_status";
    public static final String DRINK_COMPLETE_NUM = "water/num_status";
    /**
     * Shares its final segment "sign_video_multiple" with DOUBLE_SIGN_COIN and
     * EAT_SIGN_DOUBLE_MONEY, but under a different first segment.
     */
    public static final String DRINK_VEDIO_DOUBLE = "water/sign_video_multiple";

    public static final String EAT_SIGN_GET_MONEY = "eat/sign_get_money";
    public static final String EAT_COMPLETE_COIN = "eat/finish_money";
    public static final String EAT_CURRENT_STATUS = "eat/current_status";
    public static final String EAT_STEP_STATUS = "eat/step_status";
    public static final String EAT_COMPLETE_NUM = "eat/num_status";
    public static final String EAT_SIGN_DOUBLE_MONEY = "eat/sign_video_multiple";

    /**
     * zwdk
     */
    //进度查询
    public static final String ZWDK_CURRENT_STATUS = "sleep/current_status";
    //领取金币
    public static final String ZWDK_CURRENT_COIN = "sleep/sign_get_money";
    //统计查询
    public static final String ZWDK_CURRENT_TONGJI = "sleep/tongji";

    /**
     * 配置信息
     */

    public static final String RUN_CONFIG = BASEURL + "config/run_config";

    /**
     * kxnc
     */
    //进度查询
    public static final String KXNC_CURRENT_STATUS = "money_farm/current_status";
    //金币领取
    public static final String KXNC_GET_COMPLETE_COIN = "money_farm/finish_money";

    /**
     * finish_step sits beside finish_money under money_farm/, and the next two groups repeat that
     * pair.
     */
    public static final String KXNC_GET_CURRENT_COIN = "money_farm/finish_step";

    /**
     * zpgs
     */
    //进度查询
    public static final String ZPGS_CURRENT_STATUS = "money_apple/current_status";
    //金币领取
    public static final String ZPGS_GET_COMPLETE_COIN = "money_apple/finish_money";

    public static final String ZPGS_GET_CURRENT_COIN = "money_apple/finish_step";

    /**
     * wytj
     */
    //进度查询
    public static final String WYTJ_CURRENT_STATUS = "money_feed_tuujii/current_status";
    //金币领取
    public static final String WYTJ_GET_COMPLETE_COIN = "money_feed_tuujii/finish_money";

    public static final String WYTJ_GET_CURRENT_COIN = "money_feed_tuujii/finish_step";

    /**
     * 转盘
     */
    //广告次数查询
    public static final String ZHUANPAN_CAN_TIMES = "zhuanpan/num_info";
    //转盘配置
    public static final String ZHUANPAN_CONFIG = "zhuanpan/config";
    //广告金币倍数
    public static final String ZHUANPAN_COMPLETE_COIN = "zhuanpan/finish_money";
    //公告信息
    public static final String ZHUANPAN_NOTICE = "zhuanpan/notice_info";
    /**
     * Relative like the rest of its group, so it resolves under the service base URL, unlike the
     * absolute log addresses above.
     */
    public static final String ZHUANPAN_ADD_LOG = "zhuanpan/add_log";
    //看视频完成后上传的广告数据
    public static final String ZHUANPAN_VEDIO_LOG = "zhuanpan/add_video_log";

}
