/*
 * Gathers the text keys, command names, ad position ids, platform and source codes and small int
 * codes of the ad module into one place. It declares no methods and no instance state, and every
 * field, including those of its two nested classes, is a public static final constant. Each value
 * is a compile-time constant, so javac copies it into every class that reads it, and a changed
 * value reaches a caller only when that caller is recompiled. An equals test or hash-map lookup on
 * these strings sees only the text, so spelling and case must match exactly, and two constants
 * with the same text are interchangeable.
 */
package com.torbedor.iReader.module.idriver.ad;

/**
 * ADConst declares no constructor, so Java supplies a public no-argument one, but an instance
 * carries nothing because there are no instance fields or methods; members are read statically as
 * ADConst.NAME.
 */
public class ADConst {

    /**
     * Each platform code from AD_PLATFORM_CY to AD_PLATFORM_XIAOMI, and the two deprecated codes
     * below, has its own value, so an equals test on a code picks out exactly one constant. The
     * text does not always spell the Java name: AD_PLATFORM_VLION holds "RS" and AD_PLATFORM_TATU
     * holds "TAKU", so a literal typed in place of a constant has to copy the value, not the name.
     */
    public static final String AD_PLATFORM_CY = "CY";        // 创宇（监测）
    public static final String AD_PLATFORM_BD = "BD";        // 百度
    public static final String AD_PLATFORM_VLION = "RS";     // 香草
    public static final String AD_PLATFORM_GDT = "GDT";      // 广点通
    public static final String AD_PLATFORM_CSJ = "CSJ";      // 穿山甲
    public static final String AD_PLATFORM_TATU = "TAKU";    // 塔酷
    public static final String AD_PLATFORM_FL = "FL";        // 腹璐
    public static final String AD_PLATFORM_TOPON = "TOPON";  // TOPON
    public static final String AD_PLATFORM_JD = "JD";        // 京东
    public static final String AD_PLATFORM_KS = "KS";        // 快手
    public static final String AD_PLATFORM_UBIX = "UBIX";    // UBIX
    public static final String AD_PLATFORM_DJ = "DJ";        // 大积
    /**
     * AD_PLATFORM_AL ("AL") is a prefix of AD_PLATFORM_ALHC ("ALHC"), so startsWith("AL") would
     * accept both codes; only exact equality keeps them apart.
     */
    public static final String AD_PLATFORM_AL = "AL";        // 阿里
    public static final String AD_PLATFORM_ALHC = "ALHC";    // 阿里好才
    public static final String AD_PLATFORM_ZGHD = "ZGHD";    // 中广宏达
    public static final String AD_PLATFORM_PDD = "PDD";    // 拼多多
    public static final String AD_PLATFORM_QM = "QM";    // 趣盟
    public static final String AD_PLATFORM_HW = "HW";    // 华为
    public static final String AD_PLATFORM_APPIC = "APPIC";    // 冰川网络
    public static final String AD_PLATFORM_XIAOMI = "XIAOMI";    // 小米
    @Deprecated // 游戏测插屏广告
    public static final String AD_PLATFORM_TX_GAME = "TXGAME";
    @Deprecated // 优友
    public static final String AD_PLATFORM_UM = "UM";

    /**
     * 不同广告平台的广告来源
     */
    public static final String AD_SOURCE_CSJ = AD_PLATFORM_CSJ; // 穿山甲
    /**
     * AD_SOURCE_CSJ and AD_SOURCE_GDT are initialised from the platform constants, so each equals
     * its platform code and follows it if that value changes. AD_SOURCE_BD instead repeats the
     * literal "BD": it equals AD_PLATFORM_BD now, but editing either one would leave the other as
     * it was.
     */
    public static final String AD_SOURCE_GDT = AD_PLATFORM_GDT; // 广点通
    public static final String AD_SOURCE_BD = "BD"; // 百度
    /**
     * WAYA, QMCP and GDTYS have no platform constant of the same text; "QMCP" is not "QM" and
     * "GDTYS" is not "GDT", although "GDT" is a prefix of "GDTYS", so a prefix test on the GDT
     * code would also catch this source.
     */
    public static final String AD_SOURCE_WAYA = "WAYA"; // 点由
    public static final String AD_SOURCE_QMCPVIDEO = "QMCP"; // 趣盟推广(自定义视频)
    public static final String AD_SOURCE_GDTYS = "GDTYS";// 广点通营销中心(自定义视频)

    public static final String AD_SDK_INIT_TAG = "sdk_switch_hycoon";

    /**
     * From here the PARAM_ and PARAMS_ prefixes of the Java names do not predict the text:
     * PARAM_IS_AD_SWITCH_BID holds upper-case "IS_AD_SWITCH_BID", PARAMS_AD_SHOW_COUNTDOWN holds
     * "SHOW_AD_COUNT_DOWN", and many keys further down are lower-case snake_case. The value as
     * written is the key.
     */
    public static final String PARAM_IS_AD_SWITCH_BID = "IS_AD_SWITCH_BID";
    public static final String PARAMS_AD_SHOW_COUNTDOWN = "SHOW_AD_COUNT_DOWN";
    /**
     * 广告显示时机
     */
    public static final String PARAMS_AD_SHOWING_TIMING = "SHOW_AD_SHOWING_TIMING";

    /**
     * "SHOW_AD_READ_TIME" is a prefix of PARAMS_AD_SINGLE_BOOK_READ_TIME's
     * "SHOW_AD_READ_TIME_SINGLEBOOK", and neither equals PARAM_READ_TIME ("read_time"); exact
     * comparison is what keeps these read-time keys apart.
     */
    public static final String PARAMS_AD_READ_TIME = "SHOW_AD_READ_TIME";
    public static final String PARAMS_AD_SINGLE_BOOK_READ_TIME = "SHOW_AD_READ_TIME_SINGLEBOOK";
    /**
     * 视屏广告类型
     */
    public static final String PARAMS_AD_TYPE_VIDEO = "AD_TYPE_VIDEO";
    /**
     * PARAM_IS_LOAD_AD ("param_is_load_ad") and COMMAND_IS_LOAD_AD ("is_load_ad") differ only by
     * the "param_" prefix, as do PARAM_IS_SHOW_AD and COMMAND_IS_SHOW_AD, so contains() on the
     * command text would also match the param key although the two are not equal.
     */
    public static final String PARAM_IS_LOAD_AD = "param_is_load_ad";
    public static final String PARAM_IS_CLICK_CHAPTER_LIST = "is_click_chapter_list";
    /**
     * PARAM_IS_SHOWING_AD and PARAM_IS_SHOW_AD_BY_NEW_BOOK_PROTECT hold text equal to their own
     * Java names, while COMMAND_IS_SHOWING_AD holds "IS_SHOWING_AD" and
     * COMMAND_IS_SHOW_AD_BY_NEW_BOOK_PROTECT holds its own name; all four texts are distinct.
     */
    public static final String PARAM_IS_SHOWING_AD = "PARAM_IS_SHOWING_AD";
    public static final String PARAM_IS_SHOW_AD_BY_NEW_BOOK_PROTECT = "PARAM_IS_SHOW_AD_BY_NEW_BOOK_PROTECT";

    /**
     * PARAMS_AD_INTERVAL_TIME ("SHOW_AD_INTERVAL_TIME") is not the same key as PARAM_INTERVAL_TIME
     * ("interval_time"), since both the case and the SHOW_AD_ prefix differ.
     */
    public static final String PARAMS_AD_INTERVAL_TIME = "SHOW_AD_INTERVAL_TIME";
    public static final String PARAMS_AD_INTERRUPT_LISTEN_NUM = "SHOW_AD_INTERRUPT_LISTEN_NUM";

    /**
     * The exempt-ad keys after this one fall into two families: the thirteen
     * PARAM_EXEMPT_AD_READ_TIME_ values all start with "param_exempt_ad_read_time_", and the five
     * PARAMS_EXEMPT_AD_TIME_ values start with "params_exempt_ad_time_", so a startsWith on the
     * first prefix selects all thirteen and none of the five. Among the five, "…_min_reward" is a
     * prefix of "…_min_reward_count" and "…_reward_mode" of "…_reward_mode_ecpm", so only equals
     * separates those pairs.
     */
    public static final String PARAM_REPORT_ENABLE_SPLASH_ERROR_CODE = "param_report_enable_splash_error_code";
    //阅读中免广告按阅读时长
    public static final String PARAM_EXEMPT_AD_READ_TIME_GIFT_OPEN = "param_exempt_ad_read_time_gift_open";
    //阅读中免广告按阅读时长
    public static final String PARAM_EXEMPT_AD_READ_TIME_TRIGGER_READ_TIME = "param_exempt_ad_read_time_trigger_read_time";
    // 阅读中免广告按阅读时长，赠送多少次免广告机会
    public static final String PARAM_EXEMPT_AD_READ_TIME_GIFT_TIME_NUM = "param_exempt_ad_read_time_gift_time_num";
    //阅读中免广告按阅读时长，减少时长
    public static final String PARAM_EXEMPT_AD_READ_TIME_REDUCE_DURATION = "param_exempt_ad_read_time_reduce_duration";
    //阅读中免广告按阅读时长，是否消耗当前阅读时长
    public static final String PARAM_EXEMPT_AD_READ_TIME_CONSUME_BY_READ = "param_exempt_ad_read_time_consume_by_read";
    //阅读中免广告按阅读时长，获得奖励
    public static final String PARAM_EXEMPT_AD_READ_TIME_ACQUIRE_REWARD = "param_exempt_ad_read_time_acquire_reward";
    //阅读中免广告按阅读时长，误触策略，是否弹窗
    public static final String PARAM_EXEMPT_AD_READ_TIME_MIS_TOUCH_WINDOW_OPEN = "param_exempt_ad_read_time_mis_touch_window_open";
    //阅读中免广告按阅读时长，误触策略，赠送时长
    public static final String PARAM_EXEMPT_AD_READ_TIME_MIS_TOUCH_GIFT_TIME = "param_exempt_ad_read_time_mis_touch_gift_time";
    //阅读中免广告按阅读时长，误触策略，最大弹出次数
    public static final String PARAM_EXEMPT_AD_READ_TIME_MIS_TOUCH_MAX_SHOW_COUNT = "param_exempt_ad_read_time_mis_touch_max_show_count";
    //阅读中免广告按阅读时长，触发间隔
    public static final String PARAM_EXEMPT_AD_READ_TIME_TRIGGER_INTERVAL_TIME = "param_exempt_ad_read_time_trigger_interval_time";
    //阅读中免广告按阅读时长，剩余免广告时间
    public static final String PARAM_EXEMPT_AD_READ_TIME_REMAIN_TIME = "param_exempt_ad_read_time_remain_time";
    //阅读中免广告按阅读时长，是否显示固定入口
    public static final String PARAM_EXEMPT_AD_READ_TIME_SHOW_FIXED_ENTRANCE = "param_exempt_ad_read_time_show_fixed_entrance";
    //连续赠送天数
    public static final String PARAM_EXEMPT_AD_READ_TIME_CONTINUE_GIFT_DAYS = "param_exempt_ad_read_time_continue_gift_days";
    //免广告时间正常奖励
    public static final String PARAMS_EXEMPT_AD_TIME_NORMAL_REWARD = "params_exempt_ad_time_normal_reward";
    //最小保底奖励
    public static final String PARAMS_EXEMPT_AD_TIME_MIN_REWARD = "params_exempt_ad_time_min_reward";
    //最小保底奖励次数
    public static final String PARAMS_EXEMPT_AD_TIME_MIN_REWARD_COUNT = "params_exempt_ad_time_min_reward_count";
    //免广告时间奖励模式
    public static final String PARAMS_EXEMPT_AD_TIME_REWARD_MODE = "params_exempt_ad_time_reward_mode";
    //免广告时间ecpm奖励模式
    public static final String PARAMS_EXEMPT_AD_TIME_REWARD_MODE_ECPM = "params_exempt_ad_time_reward_mode_ecpm";

    /**
     * Four distinct remain-count texts exist: "params_video_total_remain_count" here,
     * "command_video_total_remain_count" in COMMAND_VIDEO_TOTAL_REMAIN_COUNT, and
     * "param_total_remain_count" and "get_video_total_remain_count" in ADVideoConst; they differ
     * only in their leading words, so none can stand in for another.
     */
    public static final String PARAMS_VIDEO_TOTAL_REMAIN_COUNT = "params_video_total_remain_count";

    public static final String PARAMS_EXTRA_VIDEO_REWARD_TYPE = "params_extra_video_reward_type";

    /**
     * The ready-send and already-send keys share "params_extra_video_reward_" and differ only in
     * "ready" versus "already", so each names its own entry.
     */
    public static final String PARAMS_EXTRA_VIDEO_REWARD_READY_SEND = "params_extra_video_reward_ready_send";

    public static final String PARAMS_EXTRA_VIDEO_REWARD_ALREADY_SEND = "params_extra_video_reward_already_send";

    public static final String PARAMS_WELFARE_PARAM = "PARAMS_WELFARE_PARAM";

    /**
     * PARAMS_SDK_APPID, PARAMS_SDK_SOURCE and PARAMS_VIDEO_IS_CSJ_ECOMMERCE hold text equal to
     * their names; none equals ADVideoConst.COMMAND_GET_SDK_APPID ("get_sdk_appid").
     */
    public static final String PARAMS_SDK_APPID = "PARAMS_SDK_APPID";
    public static final String PARAMS_SDK_SOURCE = "PARAMS_SDK_SOURCE";
    public static final String PARAMS_VIDEO_IS_CSJ_ECOMMERCE = "PARAMS_VIDEO_IS_CSJ_ECOMMERCE";

    /**
     * POSITION_SCREEN_TYPE_HOT and _COLD differ only after "SCREEN_TYPE_", and both differ in case
     * from PARAM_SCREEN_TYPE ("screen_type") and from EXTRA_PARAM_KEY_IS_HOT_START
     * ("is_hot_start").
     */
    public static final String POSITION_SCREEN_TYPE_HOT = "SCREEN_TYPE_HOT";
    public static final String POSITION_SCREEN_TYPE_COLD = "SCREEN_TYPE_COLD";
    public static final String PARAM_CANCEL_PROPELLER_REMINDER_DAYS = "param_cancel_propeller_reminder_days";

    public static final String PARAMS_SPLASH_START_TYPE="params_splash_start_type";

    /**
     * 命令
     */
    public static final String COMMAND = "transact_command";
    /**
     * COMMAND_SPLASH_START_TYPE ("command_splash_start_type") and PARAMS_SPLASH_START_TYPE
     * ("params_splash_start_type") differ only in their first word, and COMMAND_REQUEST_TACTIC
     * ("request_tactic") carries no prefix; the COMMAND key above holds "transact_command", which
     * equals none of the command values.
     */
    public static final String COMMAND_REQUEST_TACTIC = "request_tactic";
    public static final String COMMAND_SPLASH_START_TYPE = "command_splash_start_type";
    /**
     * The page and chapter keys from PARAM_PAGE_INDEX to PARAM_NOAD_CHAP mix snake_case with
     * camelCase: PARAM_HAS_PREV_CHAPTER is "hasPrevChapter", PARAM_PAGE_PERCENT_IN_CHAPTER is
     * "pageMinPercentInChapter" (with "Min", which its name lacks) and PARAM_NOAD_CHAP is
     * "noAdChap", so a key built from the Java name would not equal these.
     */
    public static final String PARAM_PAGE_INDEX = "page_index";
    public static final String PARAM_HTML = "param_html";
    public static final String PARAM_BOOK_ID = "book_id";
    public static final String PARAM_INTERSTITIAL_SHOW = "is_Interstitial_show";
    /**
     * PARAM_POSITION_ID ("position_id") starts with ADVideoConst.EVENT_PARAM_POSITION's
     * "position", so startsWith("position") matches both keys.
     */
    public static final String PARAM_POSITION_ID = "position_id";
    public static final String PARAM_IS_RELOAD_PAGE = "is_reload_page";
    public static final String PARAM_SHOW_VIEW_TAG_ID = "param_show_view_tag_id";
    public static final String PARAM_JNI_INFO = "param_jni_info";
    public static final String PARAM_HAS_PREV_CHAPTER = "hasPrevChapter";
    public static final String PARAM_IS_CHAPTER_LAST_PAGE = "is_chapter_last_page";
    public static final String PARAM_PAGE_PERCENT_IN_CHAPTER = "pageMinPercentInChapter";
    public static final String PARAM_IS_CHAPTER_PERCENT_IN_BOOK = "param_is_chapter_percent_in_book";
    public static final String PARAM_NOAD_CHAP = "noAdChap";

    /**
     * PARAM_COIN_COUNT ("coin_count") and COMMAND_COIN ("common_coin") share only "coin";
     * PARAM_PAY_RESULT and COMMAND_PAY_RESULT differ only in "param_" versus "command_".
     */
    public static final String PARAM_COIN_COUNT = "coin_count";
    public static final String PARAM_PAY_RESULT = "param_pay_result";
    public static final String PARAM_IS_VIDEO_AD = "param_is_video_ad";
    public static final String PARAM_IS_CHECK_DURATION = "param_is_check_duration";
    public static final String PARAM_IS_SHOW_AD_SPLASH_COLD = "param_is_show_ad_splash_cold";
    /**
     * PARAM_INIT_SOURCE_FROM is just "init", the shortest text in the class, so any other entry
     * called "init" in the same map would collide with it; it does not equal
     * POSITION_INIT_FROM_BOOK_BROWSER ("BOOK_BROWSER").
     */
    public static final String PARAM_INIT_SOURCE_FROM = "init";
    public static final String PARAM_READ_PAGE_FULL_ID = "param_read_page_full_id";
    public static final String PARAM_READ_PAGE_ROOT_LAYOUT_ID = "param_read_page_root_layout_id";
    /**
     * PARAM_ISHTMLFEEPAGECUR holds "param_ishtmlfeepagecur" with no inner separators, unlike
     * PARAM_READ_IS_PATCH_PAGE_CUR ("param_read_is_patch_page_cur") beside it and
     * PARAM_IS_PATCH_PAGE ("param_is_patch_page").
     */
    public static final String PARAM_ISHTMLFEEPAGECUR = "param_ishtmlfeepagecur";
    public static final String PARAM_READ_IS_PATCH_PAGE_CUR = "param_read_is_patch_page_cur";
    public static final String PARAM_READ_CURRENT_CHAPTER_INDEX = "param_read_current_chapter_index";
    public static final String PARAM_READ_NEXT_CHAPTER_INDEX = "param_read_next_chapter_index";
    public static final String PARAM_IS_LAST_PAGE_IN_CHAPTER_KEY = "param_is_last_page_in_chapter_key";
    /**
     * "read_time" is a prefix of "read_time_cur_book", so the two read-time keys are told apart
     * only by full equality; PARAM_REST_TIME ("rest_time") differs from "read_time" in two
     * letters.
     */
    public static final String PARAM_READ_TIME = "read_time";
    public static final String PARAM_READ_TIME_CUR_BOOK = "read_time_cur_book";
    public static final String PARAM_REST_TIME = "rest_time";
    public static final String PARAM_BOOK_VIEW_ID = "book_view_id";
    public static final String PARAM_IS_NEXT_FLIP = "is_next_flip";
    /**
     * PARAM_REFRESH and COMMAND_REFRESH both hold "refresh", so for any equals or hash lookup they
     * are the same string; a refresh parameter and a refresh command cannot be told apart by this
     * text.
     */
    public static final String PARAM_REFRESH = "refresh";
    public static final String PARAM_READ_CURRENT_PAGE_INDEX = "param_read_current_page_index";
    public static final String PARAM_READ_CURRENT_CHAPTER_LAST_PAGE = "param_read_current_chapter_last_page";
    public static final String COMMAND_IS_CHAPTER_REC_BOOK = "command_is_chapter_rec_book";

    /**
     * PARAM_BOOK_READ_TOTAL_TIME holds upper-case "PARAM_BOOK_READ_TOTAL_TIME" while
     * PARAM_BOOK_READ_END_ID beside it is lower-case; each value works only as written.
     */
    public static final String PARAM_BOOK_READ_TOTAL_TIME = "PARAM_BOOK_READ_TOTAL_TIME";
    public static final String PARAM_BOOK_READ_END_ID = "param_book_read_end_id";
    public static final String PARAM_SPECIAL_AREA_INFO = "param_special_area_info";
    public static final String PARAM_SPECIAL_AREA_RECTF = "param_special_area_rectF";
    /**
     * The two read-end show-status keys share "param_read_end_show_status_" and end in "new" and
     * "old"; COMMAND_ON_READ_END_SHOW_STATUS_CHANGE ("command_on_read_end_show_status_change") is
     * a separate text.
     */
    public static final String PARAM_READ_END_SHOW_STATUS_NEW = "param_read_end_show_status_new";
    public static final String PARAM_READ_END_SHOW_STATUS_OLD = "param_read_end_show_status_old";
    public static final String PARAM_READ_END_AD_HEIGHT = "param_read_end_ad_height";
    public static final String PARAM_READ_END_AD_STATUS = "param_read_end_ad_status";


    /**
     * PARAM_NO_LOAD_AD_REASON ("param_no_load_ad_reason") and COMMAND_SET_NO_LOAD_AD_REASON
     * ("command_set_no_load_ad_reason") end with the same "no_load_ad_reason" but differ in front,
     * so neither equals the other.
     */
    public static final String PARAM_NO_LOAD_AD_REASON = "param_no_load_ad_reason";
    /**
     * These four keys all start with "param_no_ad_time_" and end in book_id, mix, page or all;
     * none equals PARAM_NO_AD_TIME ("no_ad_time") or PARAM_NO_AD_TIME_NEW ("no_ad_time2"), which
     * have no "param_" prefix.
     */
    public static final String PARAM_NO_AD_TIME_BOOK_ID = "param_no_ad_time_book_id";
    public static final String PARAM_NO_AD_TIME_MIX = "param_no_ad_time_mix";
    public static final String PARAM_NO_AD_TIME_PAGE = "param_no_ad_time_page";
    public static final String PARAM_NO_AD_TIME_ALL = "param_no_ad_time_all";
    /**
     * PARAM_PAGE_RESUME holds "param_is_resume", which is not built from its name, and it differs
     * from COMMAND_SET_PAGE_RESUME ("set_page_resume").
     */
    public static final String PARAM_PAGE_RESUME = "param_is_resume";

    public static final String PARAM_REPORT_SHOW_ID = "param_report_show_id";
    /**
     * PARAM_ENABLE_NIGHT is camelCase "enableNight" while PARAM_ENABLE_VOLUME_KEY is
     * "param_enable_volume_key"; the two enable keys follow different styles, so no single naming
     * rule yields both.
     */
    public static final String PARAM_ENABLE_NIGHT = "enableNight";
    public static final String PARAM_ENABLE_VOLUME_KEY = "param_enable_volume_key";
    public static final String COMMAND_FETCH_VIDEOUNLOCKAND_TACTIC = "command_fetch_videounlockand_tactic";
    public static final String COMMAND_FETCH_VIDEO_PAGE_TACTIC = "command_fetch_video_page_tactic";
    public static final String COMMAND_FETCH_NO_AD_TIME_INFO = "command_fetch_no_ad_time_info";
    /**
     * The five fetch commands are distinct; "command_fetch_exempt_ad_read_time_tactic" and
     * "command_fetch_more_exempt_ad_read_time_tactic" differ only by "more_".
     */
    public static final String COMMAND_FETCH_EXEMPT_AD_READ_TIME_TACTIC = "command_fetch_exempt_ad_read_time_tactic";
    public static final String COMMAND_FETCH_MORE_EXEMPT_AD_READ_TIME_TACTIC = "command_fetch_more_exempt_ad_read_time_tactic";
    /**
     * PARAM_FLOW_WINDOW_TYPE holds "param_float_window_type", reading "float" where the name reads
     * "FLOW"; COMMAND_GET_FLOAT_WINDOW_MAX_SHOW_COUNT is a separate upper-case text.
     */
    public static final String PARAM_FLOW_WINDOW_TYPE = "param_float_window_type";
    /**
     * The splash codes are Strings of digits, not ints: Integer.valueOf(10100).equals("10100") is
     * false, so a number has to be turned into text before it can match. All eleven codes, from
     * "10000" to "99999", are distinct, and they are declared in unsorted order.
     */
    public static final String ENABLE_SPLASH_ERROR_CODE_IS_SPECIAL_CHANNEL_COLD = "10100";//特定渠道
    public static final String ENABLE_SPLASH_ERROR_CODE_IS_LAUNCHER_FLAG_COLD = "10103";
    public static final String ENABLE_SPLASH_ERROR_CODE_IS_FROM_SCHEME_COLD = "10104";      //scheme启动
    public static final String ENABLE_SPLASH_ERROR_CODE_IS_SHOW_AD_COLD = "10102";              //是否需要展示广告
    public static final String ENABLE_SPLASH_ERROR_CODE_ENTRANCE_SPLASH = "99999";//开屏调用入口
    public static final String ENABLE_SPLASH_ERROR_CODE_IS_NO_SPLASH_TACTIC_NEW_USER = "10201";
    public static final String ENABLE_SPLASH_ERROR_CODE_IS_NO_SPLASH_TACTIC_AB = "10202";

    public static final String ENABLE_SPLASH_ERROR_CODE_IS_START_REAL_COLD = "10200";
    public static final String ENABLE_SPLASH_ERROR_CODE_IS_START_REAL_HOT = "20200";
    public static final String ENABLE_SPLASH_ERROR_CODE_IS_NOT_UPGRADE_COLD = "10101";
    public static final String ENABLE_SPLASH_ERROR_CODE_IS_START_COLD = "10000";              //启动开屏

    /**
     * DIALOG_EXTRA_REWARD_TYPE_UNLOCK_CHAPTER is 0, which is also the value Java gives an int
     * field or array element that is never assigned, so a stored 0 does not by itself show whether
     * this type was chosen or nothing was set.
     */
    public static final int DIALOG_EXTRA_REWARD_TYPE_UNLOCK_CHAPTER = 0;//部分解锁

    /**
     * This switch key shares "param_extra_reward_video_unlock_" with the NUMS, ID and MAX_NUMS
     * keys further down; "…_chapter_nums" and "…_max_nums" both end in "nums" but are distinct.
     */
    public static final String PARAM_EXTRA_REWARD_VIDEO_UNLOCK_CHAPTER_SWITCH = "param_extra_reward_video_unlock_chapter_switch";


    /**
     * The welfare-app keys are lower-case, but the four status values from
     * STATUS_WELFARE_APP_COMPLETE on are bare upper-case words, and "DOWNLOAD" is a prefix of
     * "DOWNLOADING", so a status must be compared with equals, not startsWith.
     * STATUS_WELFARE_APP_INFO, despite its STATUS_ prefix, holds the lower-case key
     * "status_welfare_app_info", not a status word.
     */
    public static final String PARAM_WELFARE_APP_LIST = "param_welfare_app_list";
    public static final String PARAM_WELFARE_APP_STATUS = "param_welfare_app_status";
    public static final String PARAM_WELFARE_GET_APP_COUNT = "param_welfare_get_app_count";
    public static final String STATUS_WELFARE_APP_INFO = "status_welfare_app_info";
    public static final String PARAM_WELFARE_HASH = "param_welfare_hash";
    public static final String PARAM_WELFARE_APP_ID = "param_welfare_app_id";
    public static final String STATUS_WELFARE_APP_COMPLETE = "COMPLETE";
    public static final String STATUS_WELFARE_APP_DOWNLOAD = "DOWNLOAD";
    public static final String STATUS_WELFARE_APP_DOWNLOADING = "DOWNLOADING";
    public static final String STATUS_WELFARE_APP_INSTALLED = "INSTALLED";

    public static final String RESPONSE_MINI_PROGRAM_STATUS_KEY = "response_mini_program";
    public static final String LAUNCH_MINI_PROGRAM_STATUS_KEY = "launch_mini_program";
    /**
     * 广告服务
     * getter 命令
     */
    public static final String COMMAND_SHOW_AD = "show_ad";
    /**
     * The command names from COMMAND_SHOW_AD to COMMAND_ACTION_GET_ECPM_RESET come in three
     * spellings: bare lower-case ("click_ad"), lower-case with "command_"
     * ("command_set_callback"), and upper-case ("COMMAND_AFTER_ACCOUNT_CHANGE"). An equals test
     * sees only the text, and the Java name does not tell which spelling a constant uses.
     */
    public static final String COMMAND_CLICK_AD = "click_ad";
    public static final String COMMAND_CLOSE_AD = "close_ad";
    public static final String COMMAND_HIDE_AD = "hide_ad";
    public static final String COMMAND_GET_HTML = "get_html";
    public static final String COMMAND_SET_PAGE_RESUME = "set_page_resume";
    public static final String COMMAND_GET_AD_DATA = "get_ad_data";
    public static final String COMMAND_GET_AD_SIZE = "get_ad_size";
    public static final String COMMAND_SET_CALLBACK = "command_set_callback";
    public static final String COMMAND_SET_VIDEO_CALLBACK = "set_video_callback";
    public static final String COMMAND_IS_PATCH_PAGE = "is_patch_page";
    public static final String COMMAND_IS_SHOW_AD = "is_show_ad";
    public static final String COMMAND_IS_LOAD_AD = "is_load_ad";
    public static final String COMMAND_IS_INIT_AD_SDK = "is_init_ad_sdk";
    /**
     * COMMAND_IS_SHOW_DIALOG holds "get_is_show_dialog", with a "get_" its name lacks;
     * COMMAND_GET_HTML, COMMAND_GET_AD_DATA and COMMAND_GET_AD_SIZE use the same "get_" form.
     */
    public static final String COMMAND_IS_SHOW_DIALOG = "get_is_show_dialog";
    public static final String COMMAND_INIT_CY_SDK = "init_cy_sdk";
    /**
     * COMMAND_INIT_ARGS ("shelf_book_init_args") and COMMAND_SET_PARAMS ("shelf_set_params") both
     * carry a "shelf_" prefix that their names do not show.
     */
    public static final String COMMAND_INIT_ARGS = "shelf_book_init_args";
    public static final String COMMAND_SET_PARAMS = "shelf_set_params";
    public static final String COMMAND_ADD_CHILD = "add_child";
    public static final String COMMAND_ADD_TEST_TOOLS = "command_add_test_tools";
    /**
     * COMMAND_REFRESH equals PARAM_REFRESH ("refresh") and COMMAND_LIFECYCLE equals
     * PARAM_LIFECYCLE ("Lifecycle", capital L), so each pair is one string to equals or a hash
     * map; because of the capital, "Lifecycle" equals none of the LIFECYCLE_ON_ values.
     */
    public static final String COMMAND_REFRESH = "refresh";
    public static final String COMMAND_LIFECYCLE = "Lifecycle";
    public static final String COMMAND_THEME_CHANGE = "theme_change";
    public static final String COMMAND_SET_TEXT_COLOR = "set_text_color";
    public static final String COMMAND_NET_CONNECTIVITY_CHANGE = "net_connectivity_change";
    public static final String COMMAND_REGISTER_VIEW_FOR_INTERACTION = "register_view_for_interaction";
    public static final String COMMAND_MQTT_DIALOG_DATA_PARSE = "parse_mqtt_dialog_data";
    /**
     * COMMAND_INTERSTITIAL_SHOW holds mixed-case "Interstitial_SHOW" and PARAM_INTERSTITIAL_SHOW
     * holds "is_Interstitial_show"; String.equals is case-sensitive, so "interstitial_show"
     * matches neither.
     */
    public static final String COMMAND_INTERSTITIAL_SHOW = "Interstitial_SHOW";
    /**
     * COMMAND_3VIDEO_IS_SHOW holds "3VIDEOISSHOW", starting with a digit and without separators;
     * nearby, COMMAND_COIN holds "common_coin" and COMMAND_BOOK_TYPE holds camelCase "bookType".
     */
    public static final String COMMAND_3VIDEO_IS_SHOW = "3VIDEOISSHOW";
    public static final String COMMAND_COIN = "common_coin";
    public static final String COMMAND_BOOK_TYPE = "bookType";
    public static final String COMMAND_LOGIN_RESULT = "command_login_result";
    public static final String COMMAND_PAY_RESULT = "command_pay_result";
    public static final String COMMAND_AFTER_ACCOUNT_CHANGE = "COMMAND_AFTER_ACCOUNT_CHANGE";
    public static final String COMMAND_START_AD_WALL = "command_start_ad_wall";
    public static final String COMMAND_AD_WALL_IS_SHOW = "COMMAND_AD_WALL_IS_SHOW";
    public static final String COMMAND_SET_NO_AD_TIME = "set_no_ad_time";
    public static final String COMMAND_SET_NO_LOAD_AD_REASON = "command_set_no_load_ad_reason";
    public static final String COMMAND_SET_BD_REQUEST_PARAM = "set_bd_request_param";
    public static final String COMMAND_SET_CHAPTER_END_REC_BOOK_CONFIG = "command_set_chapter_end_rec_book_config";
    public static final String COMMAND_SET_CLICKED_AD_STATUS = "command_set_clicked_ad_status";
    public static final String COMMAND_SET_FORCE_TRANSFER_EVENT = "set_force_transfer_event";
    public static final String COMMAND_SLOW_READING_DURATION = "command_slow_reading_duration";
    public static final String COMMAND_RESET_CHANGE_PAGE_COUNT = "command_reset_change_page_count";
    public static final String COMMAND_DESTROY_ACTIVITY_BOOK_BROWSER = "command_destroy_activity_book_browser";
    public static final String COMMAND_GET_EXCEPTION_AD_INFO = "command_get_exception_ad_info";
    public static final String COMMAND_REQUEST_EXCEPTION = "command_request_exception";
    public static final String COMMAND_REPORT_EXPOSE_POSITION = "command_report_expose_position";
    public static final String COMMAND_REPORT_SPECIAL_MUTUAL = "command_report_special_mutual";
    public static final String COMMAND_REPORT_CACHE_COOL_HIGH_PRICE = "command_report_cache_cool_high_price";
    /**
     * From COMMAND_GET_HIGH_PRICE_MIX_AD_ECPM to COMMAND_CLOSE_PROPELLER_POPUP each value repeats
     * its Java name; COMMAND_CANCEL_PROPELLER_REMINDER differs from
     * PARAM_CANCEL_PROPELLER_REMINDER_DAYS in case as well as in the "_days" ending.
     */
    public static final String COMMAND_GET_HIGH_PRICE_MIX_AD_ECPM = "COMMAND_GET_HIGH_PRICE_MIX_AD_ECPM";
    public static final String COMMAND_GET_FLOAT_WINDOW_MAX_SHOW_COUNT = "COMMAND_GET_FLOAT_WINDOW_MAX_SHOW_COUNT";
    public static final String COMMAND_CANCEL_PROPELLER_REMINDER = "COMMAND_CANCEL_PROPELLER_REMINDER";
    public static final String COMMAND_CLOSE_PROPELLER_POPUP = "COMMAND_CLOSE_PROPELLER_POPUP";
    /**
     * The three ECPM action commands share "command_action_"; ECPM_MIX_PAGE_READEND
     * ("ecpm_mix_page_readend") sits with them but has no command prefix.
     */
    public static final String COMMAND_ACTION_ECPM = "command_action_ecpm";
    public static final String COMMAND_ACTION_GET_ECPM_NUM = "command_action_get_ecpm_num";
    public static final String COMMAND_ACTION_GET_ECPM_RESET = "command_action_get_ecpm_reset";
    public static final String ECPM_MIX_PAGE_READEND = "ecpm_mix_page_readend";

    //频道卡片
    public static final String COMMAND_CHANNEL_CARD_BINDER_HOLDER = "COMMAND_CHANNEL_CARD_BINDER_HOLDER";
    /**
     * The eight channel-card values are upper-case and repeat their Java names, with one
     * exception: COMMAND_CHANNEL_CARD_CLOE_AD holds "COMMAND_CHANNEL_CARD_CLOSE_AD", and text
     * compared against it has to use that value.
     */
    public static final String COMMAND_CHANNEL_CARD_CLOE_AD = "COMMAND_CHANNEL_CARD_CLOSE_AD";
    public static final String COMMAND_CHANNEL_CARD_FETCH_FAIL = "COMMAND_CHANNEL_CARD_FETCH_FAIL";
    public static final String COMMAND_CHANNEL_CARD_FETCH_SUCC = "COMMAND_CHANNEL_CARD_FETCH_SUCC";
    public static final String COMMAND_CHANNEL_CARD_ON_DESTROY = "COMMAND_CHANNEL_CARD_ON_DESTROY";
    public static final String COMMAND_CHANNEL_CARD_ON_PAUSE = "COMMAND_CHANNEL_CARD_ON_PAUSE";
    public static final String COMMAND_CHANNEL_CARD_ON_RESUME = "COMMAND_CHANNEL_CARD_ON_RESUME";
    public static final String COMMAND_CHANNEL_CARD_STYLE = "COMMAND_CHANNEL_CARD_STYLE";

    //福利应用
    public static final String COMMAND_WELFARE_BIND_CLICK_VIEW = "command_welfare_bind_click_view";
    /**
     * The six welfare commands start with "command_welfare_", so none can equal the welfare-app
     * keys above, which start with "param_welfare_" or "status_welfare_".
     */
    public static final String COMMAND_WELFARE_BIND_REGISTER_VIEW = "command_welfare_bind_register_view";
    public static final String COMMAND_WELFARE_DESTROY = "command_welfare_destroy";
    public static final String COMMAND_WELFARE_GET_APP_LIST = "command_welfare_get_app_list";
    public static final String COMMAND_WELFARE_REGISTER_CALLBACK = "command_welfare_register_callback";
    public static final String COMMAND_WELFARE_UPDATE_STATUS = "command_welfare_update_status";

    //生命周期
    public static final String LIFECYCLE_ON_CREATE = "lifecycle_on_create";
    /**
     * The six lifecycle values share "lifecycle_on_" and differ only in the event word; none
     * equals COMMAND_LIFECYCLE or PARAM_LIFECYCLE.
     */
    public static final String LIFECYCLE_ON_DESTROY = "lifecycle_on_destroy";
    public static final String LIFECYCLE_ON_PAUSE = "lifecycle_on_pause";
    public static final String LIFECYCLE_ON_RESUME = "lifecycle_on_resume";
    public static final String LIFECYCLE_ON_START = "lifecycle_on_start";
    public static final String LIFECYCLE_ON_STOP = "lifecycle_on_stop";

    //添加误触区域
    public static final String PARAM_ADD_TOUCH_DELEGATE_AREA = "add_touch_delegate";
    /**
     * COMMAND_REPORT_ENABLE_SPLASH differs from PARAM_REPORT_ENABLE_SPLASH_ERROR_CODE;
     * COMMAND_IS_SHOW_SPLASH_COLD_AD holds "command_is_show_ad_splash_cold", which shares its tail
     * with PARAM_IS_SHOW_AD_SPLASH_COLD ("param_is_show_ad_splash_cold") but not its prefix.
     */
    public static final String COMMAND_REPORT_ENABLE_SPLASH = "command_report_enable_splash";
    public static final String COMMAND_IS_SHOW_SPLASH_COLD_AD = "command_is_show_ad_splash_cold";
    /**
     * COMMAND_SET_AD_MARGIN_TOP ("set_ad_margin_top") and COMMAND_PARAM_AD_MARGIN_TOP
     * ("command_param_ad_margin_top") share only the "ad_margin_top" ending and are separate
     * texts.
     */
    public static final String COMMAND_SET_AD_MARGIN_TOP = "set_ad_margin_top";
    public static final String COMMAND_PARAM_AD_MARGIN_TOP = "command_param_ad_margin_top";
    public static final String COMMAND_SET_BANNER_LAYOUT_HEIGHT = "set_banner_layout_height";
    public static final String POSITION_ID_SDK_REQUEST_SWITCH = "SDK_REQUEST_SWITCH";
    /**
     * POSITION_ID_COMPONENT_GUIDE and TAC_POSITION_ID_COMPONENT_GUIDE both hold "COMPONENT_GUIDE",
     * so they are one value under equals. TAC_POSITION_ID_CHAPTER_FOOT_BANNER holds
     * "CHAPTER_END_BANNER", whose text says END where its name says FOOT.
     */
    public static final String POSITION_ID_COMPONENT_GUIDE = "COMPONENT_GUIDE";
    public static final String TAC_POSITION_ID_CHAPTER_FOOT_BANNER = "CHAPTER_END_BANNER";
    public static final String TAC_POSITION_ID_CHAPTER_END_REWARD = "CHAPTER_END_REWARD";
    public static final String TAC_POSITION_ID_COMPONENT_GUIDE = "COMPONENT_GUIDE";
    /**
     * The three listen-ad-wall keys share "listen_ad_wall_gain_ad_wall_reward_command_" and end in
     * "2", "reward_type" and "reward_count".
     */
    public static final String LISTEN_AD_WALL_GAIN_AD_WALL_REWARD_COMMAND_2 = "listen_ad_wall_gain_ad_wall_reward_command_2";
    public static final String LISTEN_AD_WALL_GAIN_AD_WALL_REWARD_COMMAND_REWARD_TYPE = "listen_ad_wall_gain_ad_wall_reward_command_reward_type";
    public static final String LISTEN_AD_WALL_GAIN_AD_WALL_REWARD_COMMAND_REWARD_COUNT = "listen_ad_wall_gain_ad_wall_reward_command_reward_count";
    public static final String COMMAND_CHECK_AD_IS_SHOW = "CHECK_AD_IS_SHOW";
    public static final String COMMAND_AD_WALL_GET_AD_WALL_FRAGMENT_NAME = "COMMAND_AD_WALL_GET_AD_WALL_FRAGMENT_NAME";
    /**
     * The no-ad-time commands "is_in_no_ad_time", "update_no_ad_time" and "reduce_no_ad_time" end
     * with PARAM_NO_AD_TIME's "no_ad_time", as do COMMAND_SET_NO_AD_TIME and
     * ADVideoConst.PARAM_GET_IN_NOAD ("param_in_no_ad_time"), so endsWith("no_ad_time") matches
     * all of them.
     */
    public static final String COMMAND_IS_IN_NO_AD_TIME = "is_in_no_ad_time";
    public static final String COMMAND_UPDATE_NO_AD_TIME = "update_no_ad_time";
    public static final String COMMAND_REDUCE_NO_AD_TIME = "reduce_no_ad_time";
    public static final String COMMAND_GET_WELFARE_PARAM = "COMMAND_GET_WELFARE_PARAM";
    public static final String PARAM_CHAPTER_INDEX = "chapter_index";
    public static final String PARAM_CLOSE_FEE_IS_SHOW_VIDEO_DIALOG = "param_close_fee_is_show_video_dialog";
    public static final String PARAM_EXTRA_REWARD_VIDEO_UNLOCK_CHAPTER_NUMS = "param_extra_reward_video_unlock_chapter_nums";
    public static final String PARAM_EXTRA_REWARD_VIDEO_UNLOCK_CHAPTER_ID = "param_extra_reward_video_unlock_chapter_id";
    public static final String PARAM_EXTRA_REWARD_VIDEO_UNLOCK_MAX_NUMS = "param_extra_reward_video_unlock_max_nums";
    public static final String PARAM_CHAPTER_NAME = "chapter_name";
    /**
     * The two ECPM-lock keys share "key_ecpm_lock_used_" and differ in their last word.
     */
    public final static String KEY_ECPM_LOCK_USED_COUNT = "key_ecpm_lock_used_count";
    public final static String KEY_ECPM_LOCK_USED_TIMESTAMP = "key_ecpm_lock_used_timestamp";
    /**
     * PARAM_NO_AD_TIME_NEW holds "no_ad_time2", which starts with PARAM_NO_AD_TIME's "no_ad_time",
     * as do PARAM_NO_AD_TIME_FROM ("no_ad_time_from") and SP_KEY_NO_AD_TIME_COUNT
     * ("no_ad_time_count"); only full equality tells the four apart.
     */
    public static final String PARAM_NO_AD_TIME_NEW = "no_ad_time2";
    public static final String PARAM_NO_AD_TIME = "no_ad_time";

    public static final String PARAM_NO_AD_TIME_FROM = "no_ad_time_from";
    public static final String PARAM_INTERVAL_TIME = "interval_time";
    /**
     * INTERVAL_AD_MIN_RELOAD (30000) is a quarter of INTERVAL_AD_MAX_RELOAD (120000), so 30000 × 4
     * = 120000. Both are plain ints with no unit in this class; Java int arithmetic wraps
     * silently, and 120000 × 100000 = 12,000,000,000 would exceed Integer.MAX_VALUE
     * (2,147,483,647).
     */
    public static final int INTERVAL_AD_MIN_RELOAD = 30000;

    /**
     * Both ad-wall SP keys end in an underscore, unlike the other SP_KEY_ values, so text appended
     * to them follows directly: "sp_key_ad_wall_count_info_" + "42" gives
     * "sp_key_ad_wall_count_info_42".
     */
    public static final String SP_KEY_AD_WALL_COUNT_INFO = "sp_key_ad_wall_count_info_";
    public static final String SP_KEY_AD_WALL_NEED_QUERY_ALL_COUNT = "sp_key_ad_wall_need_query_all_count_";

    public static final String PARAM_ACTION = "param_action";
    /**
     * COMMAND_PAGE_CHANGED holds "notice_read_page_changed", with a "notice_" its name lacks;
     * COMMAND_OPEN_BOOK_SUCCESS is upper-case among lower-case neighbours, so each value is used
     * as written.
     */
    public static final String COMMAND_PAGE_CHANGED = "notice_read_page_changed";
    public static final String COMMAND_OPEN_BOOK_SUCCESS = "COMMAND_OPEN_BOOK_SUCCESS";
    public static final String COMMAND_ON_BOOK_ADD_SHELF = "command_on_book_add_shelf";
    public static final String COMMAND_CALCULATE_READING_DURATION = "command_calculate_reading_duration";
    public static final String COMMAND_ON_PAGE_HIDE = "on_page_hide";
    public static final String COMMAND_SET_AD_KEY = "set_ad_key";
    public static final String COMMAND_LOAD_AD_FORCE = "command_load_ad_force";
    /**
     * COMMAND_IS_LOCK_PAGE and PARAM_IS_LOCK_PAGE share "_is_lock_page", COMMAND_IS_PREVENT_AD and
     * PARAM_IS_PREVENT_AD share "_is_prevent_ad", and COMMAND_IS_VIDEO_AD and PARAM_IS_VIDEO_AD
     * share "_is_video_ad"; each pair differs only in its first word.
     */
    public static final String COMMAND_IS_LOCK_PAGE = "command_is_lock_page";
    public static final String COMMAND_ON_READ_END_SHOW_STATUS_CHANGE = "command_on_read_end_show_status_change";
    public static final String COMMAND_GET_SPECIAL_AREA_INFO = "command_get_special_area_info";
    public static final String COMMAND_GET_NEXT_SHOW_VIDEO_INFO = "COMMAND_GET_NEXT_SHOW_VIDEO_INFO";
    public static final String COMMAND_ON_SHOW_VIP_EXPIRED_DIALOG = "command_on_show_vip_expired_dialog";
    public static final String COMMAND_IS_PREVENT_AD = "command_is_prevent_ad";
    /**
     * Three distinct keys contain "mis_touch_gift_time": this command's text,
     * PARAM_MIS_TOUCH_GIFT_TIME ("param_mis_touch_gift_time") and
     * PARAM_EXEMPT_AD_READ_TIME_MIS_TOUCH_GIFT_TIME, so contains() on that phrase matches all
     * three.
     */
    public static final String COMMAND_RECORD_MIS_TOUCH_GIFT_TIME_POP_INFO = "command_record_mis_touch_gift_time_pop_info";
    public static final String COMMAND_IS_VIDEO_AD = "command_is_video_ad";
    public static final String COMMAND_VIDEO_TOTAL_REMAIN_COUNT = "command_video_total_remain_count";

    //神策读书页返回
    public static final String PARAM_SENSORS_PAGE_CHANGE = "sensors_page_change";
    /**
     * The page-change keys pair new with old for page and chapter under "param_";
     * PARAM_PAGE_IS_NEXT holds "param_is_next", without the "page" of its name, and it differs
     * from PARAM_IS_NEXT_FLIP ("is_next_flip").
     */
    public static final String PARAM_PAGE_NEW_PAGE = "param_new_page";
    public static final String PARAM_PAGE_OLD_PAGE = "param_old_page";
    public static final String PARAM_PAGE_NEW_CHAPTER = "param_new_chapter";
    public static final String PARAM_PAGE_OLD_CHAPTER = "param_old_chapter";
    public static final String PARAM_PAGE_IS_NEXT = "param_is_next";
    public static final String PARAM_PAGE_IS_SHOW = "param_page_is_show";
    public static final String PARAM_PAGE_COUNT = "param_page_count";

    /**
     * COMMAND_INIT_AD_IMGS ("init_ad_imgs") starts with PARAM_INIT_SOURCE_FROM's "init", so
     * startsWith("init") matches both; COMMAND_JNI_AD_ITEM_DESTROY uses the "command_" form.
     */
    public static final String COMMAND_INIT_AD_IMGS = "init_ad_imgs";
    public static final String COMMAND_JNI_AD_ITEM_DESTROY = "command_jni_ad_item_destroy";

    public static final String COMMAND_CONFIG_REWARD_VKP_TYPE = "command_config_reward_vkp_type";

    //听书贴片广告
    public static final String COMMAND_AD_PLAYER_PATCH_AD_TACTIC = "PLAYER_PATCH_AD_TACTIC";
    /**
     * The patch-ad commands are upper-case: COMMAND_AD_PLAYER_PATCH_AD_TACTIC holds
     * "PLAYER_PATCH_AD_TACTIC", COMMAND_GET_PATCH_AD_TACTIC repeats its own name, and
     * COMMAND_RENDER_PLAYERPATCH_AD holds "RENDER_PLAYERPATCH_AD" with PLAYERPATCH as one word.
     */
    public static final String COMMAND_GET_PATCH_AD_TACTIC = "COMMAND_GET_PATCH_AD_TACTIC";
    public static final String COMMAND_RENDER_PLAYERPATCH_AD = "RENDER_PLAYERPATCH_AD";
    public static final String COMMAND_AD_VIDEO_START = "AD_VIDEO_START";
    public static final String COMMAND_AD_VIDEO_COMPLETED = "AD_VIDEO_COMPLETED";


    //广告服务 ==================================================================
    public static class NO_REQUEST_AD_REASON {
        /**
         * The reason codes are declared out of numeric order, but they cover every int from 0 to
         * 13 exactly once, with UNKNOWN at 0 and ON_RESUME_FALSE at 13, so 14 is the lowest unused
         * value. They are plain ints, not an enum, so any int compiles where a reason is expected,
         * and an unassigned int field reads as UNKNOWN.
         */
        public static final int UNKNOWN = 0;
        /**
         * 无网络
         */
        public static final int NO_NETWORK = 4;
        /**
         * 是否在免广告时间内
         */
        public static final int NO_AD_TIME = 3;
        /**
         * 没有权限拿广告
         */
        public static final int PRIVILEGE = 2;
        /**
         * 没有同意隐私协议
         */
        public static final int NO_ALLOW_PRIVACY_AGREEMENT = 1;
        /**
         * 新手保护
         */
        public static final int NEW_BOOK_PROTECT = 7;

        public static final int NO_AD_CHAP = 6;
        /**
         * 书籍是asset的话，不请求广告
         */
        public static final int ASSET = 5;

        /**
         * 没有命中广告策略
         */
        public static final int TACTICS_NO_SHOW_AD = 8;


        /**
         * 没有到达设置的启动章节
         */
        public static final int NO_ARRIVE_START_CHAPTER = 9;
        /**
         * 没有展示广告plan
         */
        public static final int NO_AD_SCHEDULE = 10;
        /**
         * 正在展示中音量气泡
         */
        public static final int SHOW_VOLUME_POP = 11;

        /**
         * 通过主动操作，没跳转到章首页展示广告
         */
        public static final int HIDE_TO_SHOW_NOT_CHAPTER_START = 12;

        public static final int ON_RESUME_FALSE = 13;
    }

    public static final String AD_PATCH_IS_COLD_LAUNCH = "AD_PATCH_IS_COLD_LAUNCH";

    /**
     * READ_UPDATE_AD_MIN_PAGE_COUNT is 3 and READ_UPDATE_AD_RANDOM_BROUND is 6, exactly twice it;
     * both are ints with no unit given here.
     */
    public final static int READ_UPDATE_AD_MIN_PAGE_COUNT = 3;//多少页刷新一次
    public final static int READ_UPDATE_AD_RANDOM_BROUND = 6;
    public static final String POSITION_ID_COIN_TASK_TYPE = "TING_TASK_WINDOW";//金币任务弹窗
    /**
     * POSITION_ID_SCREEN ("SCREEN") is a prefix of POSITION_ID_SCREEN_POP ("SCREEN_POP"), and
     * POSITION_ID_VIDEO ("VIDEO") is a prefix of many video ids such as "VIDEOSCREEN", "VIDEOTING"
     * and "VIDEOFREE", so only exact equality singles out these two short ids.
     */
    public static final String POSITION_ID_SCREEN = "SCREEN";
    public static final String POSITION_ID_PAGES = "PAGES";
    @Deprecated
    public static final String POSITION_ID_WEB_POP_WINDOW = "POP_WINDOW";
    public static final String POSITION_ID_BOOK_STORE = "BOOKSTORE";//书城banner
    public static final String POSITION_ID_POP_COIN_VIEW = "POP_COIN_VIEW";

    public static final String POSITION_ID_SCREEN_POP = "SCREEN_POP"; //奖励弹窗广告
    @Deprecated
    public static final String POSITION_ID_READ_DIALOG_COIN = "READ_DIALOG_COIN"; //金币弹窗
    public static final String POSITION_ID_CHAPTEREND = "CHAPTEREND"; //章尾
    public static final String POSITION_ID_SHELF_FLOAT = "BOOKSHELFFLOAT"; //书架浮窗
    /**
     * POSITION_ID_SHELF_BOTTOM holds just "SHELF", so contains("SHELF") also matches
     * "BOOKSHELFFLOAT", "AD_WALL_SHELF_FLOAT", "BOOKSHELFBOOK", "LISTSHELFBOOK" and
     * "LISTSHELFBOOK_5".
     */
    public static final String POSITION_ID_SHELF_BOTTOM = "SHELF"; //书架底部
    public static final String POSITION_ID_AD_WALL_SHELF_FLOAT = "AD_WALL_SHELF_FLOAT"; //广告墙书架浮窗
    public static final String POSITION_ID_BOOKSHELF_BOOK = "BOOKSHELFBOOK"; //书架图书
    public static final String POSITION_ID_BOOKSHELF_BOOK_RECYCLER = "LISTSHELFBOOK"; //书架图书
    /**
     * "LISTSHELFBOOK_5" extends "LISTSHELFBOOK" with "_5", and together with "BOOKSHELFBOOK" these
     * are three distinct shelf-book ids.
     */
    public static final String POSITION_ID_BOOKSHELF_BOOK_RECYCLER_5 = "LISTSHELFBOOK_5"; //书架图书

    public static final String POSITION_ID_VIDEO = "VIDEO"; //视频上报
    public static final String POSITION_ID_READEND = "READEND";
    public static final String POSITION_ID_VIDEOUNLOCKAND_MORE = "VIDEOUNLOCKAND_MORE";//看广告部分解锁
    public static final String POSITION_ID_GGQGOLDUNLOCK = "GGQGOLDUNLOCK";
    public static final String POSITION_ID_VIDEO_SCREEN = "VIDEOSCREEN";//看广告整本解锁
    public static final String POSITION_ID_VIDEO_TING = "VIDEOTING";//看广告领听币
    /**
     * "VIDEOFREE", "VIDEOADFREE" and "VIDEOADFREE_GGQ" are three distinct ids, and the second is a
     * prefix of the third.
     */
    public static final String POSITION_ID_VIDEO_FREE = "VIDEOFREE";//看广告领免广告
    public static final String POSITION_ID_VIDEO_AD_FREE = "VIDEOADFREE";
    public static final String POSITION_ID_VIDEO_PAGEWARD = "VIDEO_PAGEWARD";
    public static final String POSITION_ID_SEARCH = "SEARCH";
    public static final String POSITION_ID_DEFAULT_SEARCH_TOP = "SEARCH_TOP";
    public static final String POSITION_ID_DEFAULT_SEARCH_BOTTOM = "SEARCH_BOTTOM";
    public static final String POSITION_ID_DETAIL_PAGE = "DETAILPAGE";
    public static final String POSITION_ID_BOOK_DETAIL_CIRCLE = "BOOK_DETAIL_CIRCLE";//详情页半圆盘
    /**
     * VIDEO_SOURCE_VIDEOSCPAGETEXTLINKMORE and POSITION_ID_VIDEOScPageTextLink_GGQ hold mixed-case
     * text ("VIDEOScPageTextLinkmore", "VIDEOScPageTextLink_GGQ"), so an upper-cased copy would
     * not pass an equals test against either.
     */
    public static final String VIDEO_SOURCE_VIDEOSCPAGETEXTLINKMORE = "VIDEOScPageTextLinkmore";
    public static final String POSITION_ID_VIDEOScPageTextLink_GGQ = "VIDEOScPageTextLink_GGQ";
    /**
     * The five ids from POSITION_ID_VIDEOScPageTextLink_GGQ to POSITION_ID_VIDEOUNLOCKTIME_GGQ are
     * the only values in the class ending in "_GGQ", so endsWith("_GGQ") selects exactly these
     * five.
     */
    public static final String POSITION_ID_VIDEOADFREE_GGQ = "VIDEOADFREE_GGQ";//看广告领免广告
    public static final String POSITION_ID_VIDEOGIFTBAG_GGQ = "VIDEOGIFTBAG_GGQ";
    public static final String POSITION_ID_VIDEOUNLOCKAND_GGQ = "VIDEOUNLOCKAND_GGQ";//看广告部分解锁
    public static final String POSITION_ID_VIDEOUNLOCKTIME_GGQ = "VIDEOUNLOCKTIME_GGQ";

    @Deprecated
    public static final String POSITION_ID_PAGE_SCREEN = "PAGE_SCREEN";
    public static final String POSITION_ID_PAGE_OPEN = "PAGE_OPEN";

    //消息队列
    public final static int MESSAGE_PATCHE_AD_DEFAULT_COUNTDOWNT = 0x11111111;
    /**
     * The three MESSAGE_ codes are consecutive ints, each one more than the last, so they are
     * distinct, and as int constants they can serve as case labels in one switch.
     */
    public final static int MESSAGE_PATCHE_LOAD_PATCH_AD = 0x11111112;
    public final static int MESSAGE_AUTO_CLOSE_PATCH_AD = 0x11111113;
    public static final int INTERVAL_AD_MAX_RELOAD = 120000;


    /**
     * PATCH_AD_HOLDER_RESUME_TIME holds "LISTEN_PATCH_HOLDER_RESUME_TIME", with a "LISTEN_" its
     * name lacks.
     */
    public final static String PATCH_AD_HOLDER_RESUME_TIME = "LISTEN_PATCH_HOLDER_RESUME_TIME";
    public static final String POS_AD_PLAYERPATCH_PAUSE_AD = "PLAYERPATCH_PAUSE_AD";
    /**
     * POS_AD_PLAYERPATCH and TAC_POSITION_ID_PLAYERPATCH both hold "PLAYERPATCH", which also
     * begins each other PLAYERPATCH_ key here and POSITION_ID_PLAYERPATCHSOUND
     * ("PLAYERPATCHSOUND"); POS_AD_PLAYERBOTTOM holds "PLAYEBOTTOM", which does not start with
     * "PLAYER".
     */
    public static final String POS_AD_PLAYERPATCH = "PLAYERPATCH";
    public static final String POS_AD_PLAYERBOTTOM = "PLAYEBOTTOM";
    public static final String POS_AD_PLAYERPATCH_CLOSE_AD_TIME = "PLAYERPATCH_CLOSE_AD_TIME";
    public static final String POS_AD_PLAYERPATCH_INTERRUPT_TIME_KEY = "PLAYERPATCH_INTERRUPT_TIME_KEY";
    public static final String POS_AD_PLAYERPATCH_SHOW_AD_COUNT = "PLAYERPATCH_SHOW_AD_COUNT";
    /**
     * The scene values are the one-character Strings "2" to "5", one per scene, with no "1"; they
     * are Strings, so the int 2 never equals "2".
     */
    public static final String PATCH_AD_SCENE_BACK = "2";
    public static final String PATCH_AD_SCENE_PAUSE = "3";
    public static final String PATCH_AD_SCENE_PLAY = "4";
    public static final String PATCH_AD_SCENE_CHANGE_CHAPTER = "5";

    //============================================视频广告

    public static final String TAC_POSITION_ID_VIDEO_POP_WINDOW ="VIDEO_POP_WINDOW";//弹窗广告 视频埋点上报

    /**
     * TAC_POSITION_ID_VIDEO_VIDEOUNLOCKAND ("VIDEOUNLOCKAND") is a prefix of
     * POSITION_ID_VIDEOUNLOCKAND_MORE and POSITION_ID_VIDEOUNLOCKAND_GGQ, so startsWith cannot
     * tell these three ids apart.
     */
    public static final String TAC_POSITION_ID_VIDEO_FEE = "VIDEOFEE";//自动订阅 视频埋点上报
    public static final String TAC_POSITION_ID_VIDEO_READ_PAGE = "VIDEO_READ_PAGE";//阅读页banner广告 视频埋点上报
    public static final String TAC_POSITION_ID_VIDEO_RED_PKG = "VIDEO_RED_PKG";//红包 视频埋点上报
    public static final String TAC_POSITION_ID_VIDEO_VIDEOUNLOCKAND = "VIDEOUNLOCKAND";//看视频部分解锁 视频埋点上报

    /**
     * POSITION_ID_VIDEO_CSJecommerce ("SHOP_AGGREGATION") and SHOW_POSITION_ID_VIDEO_CSJecommerce
     * ("VIDEO_CSJecommerce") hold different texts, so an id in one form does not equal the other
     * constant.
     */
    public static final String POSITION_ID_VIDEO_CSJecommerce = "SHOP_AGGREGATION";//穿山甲电商
    public static final String SHOW_POSITION_ID_VIDEO_CSJecommerce = "VIDEO_CSJecommerce";//穿山甲电商WEB发送的
    public static final String SHOW_POSITION_ID_VIDEO_DAILY_GIVE = "VIDEODAILYTIME";//每日赠送卡WEB发送的
    public static final String TAC_POSITION_ID_VIDEO_TING_FREE = "VIDEOTINGFREE";//看视频领时长 视频埋点上报
    public static final String POSITION_ID_VIDEO_GOLDTASK = "VIDEOGOLDTASK";//金币任务卡
    public static final String POSITION_ID_USER_CLICK_BEHAVIOR_PAGE = "VIDEO_VIP_CLICK_PAGE";//弹窗-VIP页通用
    public static final String POSITION_ID_VIDEO_READER_PRESENT = "VIDEO_READER_PRESENT";//阅读页弹窗广告
    public static final String POSITION_ID_CUSTOM_READ_PAGE = "CUSTOM_READ_PAGE";
    /**
     * The EVENT_VIDEO_POSITION_ values mix case, and "VIDEOchaptersending" is a prefix of
     * "VIDEOchaptersendingredwindow", so the two chapter-end events are told apart only by full
     * equality.
     */
    public static final String EVENT_VIDEO_POSITION_CHAPTER_END = "VIDEOchaptersending";//章尾红包
    public static final String EVENT_VIDEO_POSITION_CHAPTER_END_ENVELOPE = "VIDEOchaptersendingredwindow";
    public static final String EVENT_VIDEO_POSITION_COMMON_GOLD_DIALOG = "VIDEOallwindow";
    public static final String EVENT_VIDEO_POSITION_DETAIL_ENVELOPE = "VIDEOviewbookwindow";
    public static final String EVENT_VIDEO_POSITION_TTS_PLAY_PAGE = "VIDEOTTSPLAYPAGE";//听书页
    public static final String EVENT_VIDEO_POSITION_VIDEOUNLOCKTIME_POP = "VIDEOUNLOCKTIME_POP";

    public static final String POSITION_ID_VIDEO_VIDEO_SIGN_NEW = "VIDEOSIGNNEW";//签到页
    public static final String POSITION_ID_READ_CPT_END = "READ_CPT_END";//阅读页章尾广告
    @Deprecated
    public static final String POSITION_ID_READ_CPT_START = "READ_CPT_START";

    public static final String POSITION_ID_READER_SCREEN = "READER_SCREEN";//阅读页开屏
    /**
     * POSITION_ID_READ_PAGE_CPT_REC_BOOK holds lower-case "read_page_cpt_rec_book", unlike the
     * upper-case ids around it; the deprecated "read_page_h", "read_page_mix" and "read_page_v"
     * share its "read_page_" prefix.
     */
    public static final String POSITION_ID_READ_PAGE_CPT_REC_BOOK = "read_page_cpt_rec_book";
    @Deprecated
    public static final String POSITION_ID_READ_PAGE_H = "read_page_h";
    @Deprecated
    public static final String POSITION_ID_READ_PAGE_MIX = "read_page_mix";//阅读页混合版本
    @Deprecated
    public static final String POSITION_ID_READ_PAGE_V = "read_page_v";
    public static final String POSITION_ID_READ_TODAY_TASK_PANEL = "READ_TODAY_TASK_PANEL";//今日签到
    public static final String POSITION_ID_READ_DEPTH_TASK_PANEL = "READ_DEPTH_TASK_PANEL";//深度任务
    public static final String POSITION_ID_READ_PAGE_REC_BOOK = "READER_PUSH_BOOK_PAGE";//阅读页推荐版本
    public static final String POSITION_ID_BOOK_STORE_FLOAT = "BOOKSTOREFLOAT"; //首页底部悬浮窗

    /**
     * "INTERSTITIAL_SCREEN" and "INTERSTITIAL_CLOSE_READ" share "INTERSTITIAL_" and differ in case
     * from COMMAND_INTERSTITIAL_SHOW's "Interstitial_SHOW".
     */
    public static final String POSITION_ID_INTERSTITIAL_SCREEN = "INTERSTITIAL_SCREEN";//插屏广告
    public static final String POSITION_ID_INTERSTITIAL_CLOSE_READ = "INTERSTITIAL_CLOSE_READ";//关闭阅读器前插屏广告
    public static final String POSITION_ID_VIP_EXPIRED = "VIP_EXPIRED"; //vip 过期弹窗策略
    public static final String POSITION_ID_CPT_HEAD = "CHAPTERHEAD"; //章节头广告
    public static final String POSITION_ID_PLAYERPATCHSOUND = "PLAYERPATCHSOUND"; //语音头广告
    public static final String POSITION_ID_RANK = "RANK";


    public static final String POSITION_ID_LIMIT_RECEIVE = "LIMIT_RECEIVE"; //宝箱开启后的广告位
    /**
     * 广告监测
     */
    public static final String POSITION_ID_BOOK_END_DJTS    = "BOOK_END_DJTS"              ;
    /**
     * "BOOK_END_DJTS_VIDEO" extends "BOOK_END_DJTS", and "CVR_TAST" is a prefix of "CVR_TAST_MY"
     * and "CVR_TAST_READ", so these ids separate only by exact comparison.
     */
    public static final String POSITION_ID_BOOK_END_DJTS_VIDEO = "BOOK_END_DJTS_VIDEO";
    public static final String POSITION_ID_CARTOON_FULL_VIDEO = "CARTOON_FULL_VIDEO";
    public static final String POSITION_ID_CVR_TAST = "CVR_TAST";
    public static final String POSITION_ID_CVR_TAST_MY = "CVR_TAST_MY";
    public static final String POSITION_ID_CVR_TAST_READ = "CVR_TAST_READ";
    @Deprecated
    public static final String  POSITION_ID_PAGE_FULL_VIDEO = "PAGE_FULL_VIDEO";

    public static final String TAC_POSITION_ID_PLAYERPATCH = "PLAYERPATCH";//听书广告策略

    public static final String POSITION_INIT_FROM_BOOK_BROWSER = "BOOK_BROWSER";//用于区分广告sdk初始方

    @Deprecated
    public static final String POSITION_ID_AD_WALL_YZZ = "AD_WALL_YZZ";
    @Deprecated
    public static final String POSITION_ID_CUSTOM_READ_CPT_END_PAGE = "CUSTOM_READ_CPT_END_PAGE";
    @Deprecated
    public static final String POSITION_ID_CUSTOM_READ_AD_WALL = "CUSTOM_READ_AD_WALL";

    public static final String POSITION_WELFARE_MALL_TAB = "WELFARE_MALL_TAB";

    /**
     * 视频广告请求参数常量
     */
    public class ADVideoConst {

        /**
         * ADVideoConst is an inner, non-static class, but its members are static final constants,
         * which Java allows in inner classes, so they are read as ADConst.ADVideoConst.NAME with
         * no instance of either class.
         */
        public static final String COMMAND_GET_VIDEO_DATA = "get_video_data";
        public static final String COMMAND_SHOW_VIDEO = "show_video";
        public static final String COMMAND_PRELOAD_VIDEO = "preload_video";
        public static final String COMMAND_RETRY_LOAD_VIDEO = "retry_load_video";
        public static final String COMMAND_STOP_SHOW_VIDEO = "stop_show_video";

        /**
         * COMMAND_IS_SHOW_VIDEO ("is_show_video") and COMMAND_IS_VIDEO_SHOWING
         * ("is_video_showing") use the same words in a different order and are distinct; neither
         * equals PARAM_IS_SHOW_VIDEO ("param_is_show_video").
         */
        public static final String COMMAND_IS_SHOW_VIDEO = "is_show_video";
        public static final String COMMAND_IS_VIDEO_SHOWING = "is_video_showing";
        public static final String COMMAND_USER_PROFILE_UPDATE_TACTIC = "command_user_profile_update_tactic";
        public static final String COMMAND_INIT_VIDEO = "init_video";
        public static final String COMMAND_GET_VIDEO_UNLOCK_DATA = "get_video_unlock_data";
        public static final String COMMAND_GET_TACPOS_DATA = "get_tacpos_data";
        public static final String COMMAND_SHOW_INSTALL_DIALOG = "show_open_install_dialog";
        public static final String COMMAND_EVENT_ENTRANCE = "video_envent_entrance";
        /**
         * COMMAND_GET_TTS_VIDEO_UNLOCK_DATA holds upper-case "GET_TTS_VIDEO_UNLOCK_DATA" among
         * lower-case commands, and it differs from COMMAND_GET_VIDEO_UNLOCK_DATA
         * ("get_video_unlock_data").
         */
        public static final String COMMAND_GET_TTS_VIDEO_UNLOCK_DATA = "GET_TTS_VIDEO_UNLOCK_DATA";
        public static final String COMMAND_GET_SDK_APPID = "get_sdk_appid";
        public static final String COMMAND_GET_VIDEO_TOTAL_REMAIN_COUNT = "get_video_total_remain_count";

        public static final String VIDEO_CALLBACK_TYPE = "video_callback_type";
        /**
         * 激励视屏类型
         */
        public static final String PARAM_VIDEO_ACTION_TYPE = "param_video_action_type";

        /**
         * EVENT_PARAM_POSITION is just "position", the start of the outer PARAM_POSITION_ID's
         * "position_id"; the three REWARD_VIDEO_ keys below share "reward_video_".
         */
        public static final String EVENT_PARAM_POSITION = "position";
        /**
         * 上报ECPM
         */
        public static final String REWARD_VIDEO_ECPM = "reward_video_ecpm";
        /**
         * 上报是否拿到激励视屏位置的资源
         */
        public static final String REWARD_VIDEO_RESULT = "reward_video_result";
        /**
         * 视频位置
         */
        public static final String REWARD_VIDEO_POSITION = "reward_video_position";

        public static final String BROADCAST_PARAM_FAILED = "broadcast_param_failed";
        /**
         * BROADCAST_PARAM ("broadcast_param") is a prefix of both BROADCAST_PARAM_FAILED and
         * BROADCAST_PARAM_DISMISS, so only equals separates the plain key from the other two.
         */
        public static final String BROADCAST_PARAM = "broadcast_param";

        /**
         * 有无可用视频
         */
        public static final String PARAM_VIDEO_CALLBACK_NO_VIDEO = "param_video_callback_no_video";

        public static final String PARAM_VIDEO_CALLBACK_DISMISS = "param_video_callback_dismiss";

        public static final String PARAM_VIDEO_CALLBACK_AD_SOURCE = "param_video_callback_ad_source";
        /**
         * PARAM_VIDEO_REWARD_ECPM ("param_video_reward_ecpm") and REWARD_VIDEO_ECPM
         * ("reward_video_ecpm") hold the same words reordered, one with a "param_" prefix, and are
         * distinct.
         */
        public static final String PARAM_VIDEO_REWARD_ECPM = "param_video_reward_ecpm";

        /**
         * 播放完成回调
         */
        public static final String PARAM_VIDEO_CALLBACK_REWARD = "param_video_callback_reward";

        public static final String PARAM_VIDEO_REWARD_DELAY_POP_DIALOG = "param_video_reward_delay_pop_dialog";

        public static final String BROADCAST_PARAM_DISMISS = "broadcast_param_dismiss";

        /**
         * 角标点击回调
         */
        public static final String PARAM_VIDEO_CALLBACK_VIDEO_CLICK_REWARD = "param_video_callback_video_click_reward";

        /**
         * 角标位置
         */
        public static final String PARAM_VIDEO_CLICK_REWARD_POS = "param_video_click_reward_pos";
        /**
         * 角标奖励数量
         */
        public static final String PARAM_VIDEO_CLICK_REWARD_NUM = "param_video_click_reward_num";
        /**
         * 角标奖励类型
         */
        public static final String PARAM_VIDEO_CLICK_REWARD_TYPE = "param_video_click_reward_type";

        public static final String PARAM_VIDEO_ENTRANCE = "param_video_entrance";

        /**
         * BOOKTYPE_CHAP (20) and BOOKTYPE_FULL (10) differ, but VIDEOTYPE_SHELF and WEBTYPE are
         * both 100, so a stored 100 cannot say which was meant, and the two cannot both be case
         * labels in one switch, which would not compile.
         */
        public static final int BOOKTYPE_CHAP = 20;
        public static final int BOOKTYPE_FULL = 10;
        public static final int VIDEOTYPE_SHELF = 100;
        public static final int WEBTYPE = 100;

        public static final String PARAM_VIDEO = "param_video";
        /**
         * PARAM_SOURCE holds "param_source", the same text as the outer PARAM_AD_WALL_SOURCE, so
         * the two are one key under equals.
         */
        public static final String PARAM_SOURCE = "param_source";
        public static final String PARAM_LAUNCH_FROM = "param_launch_from";
        public static final String PARAM_TACTIC_ID = "param_tactic_id";
        public static final String PARAM_IS_SHOW_VIDEO = "param_is_show_video";
        public static final String PARAM_REWARD_AGAIN = "param_reward_again";
        public static final String PARAM_TOTAL_REMAIN_COUNT = "param_total_remain_count";
        public static final String PARAM_FEE_UNIT = "param_fee_unit";

        /**
         * 章节解锁参数
         */
        public static final String PARAM_CHAP_CUR_CHAPID = "param_current_chapid";
        /**
         * Several chapter-unlock keys read differently from their names: PARAM_GET_IN_NOAD holds
         * "param_in_no_ad_time", PARAM_GET_IS_SHOW_VIDEO_TEXT holds "param_show_is_video_text",
         * and PARAM_GET_VIDEO_TEXT holds "param_get_text".
         */
        public static final String PARAM_CHAP_TOTAL_COUNT = "param_total_chap_count";
        public static final String PARAM_CHAP_USED_COUNT = "param_used_count";
        public static final String PARAM_SHOWED_CHAPIDS = "param_showed_chapids";
        public static final String PARAM_GET_DOWN_CHAP_NUM = "param_get_down_chap_num";
        public static final String PARAM_GET_INTERVAL = "param_get_interval";
        public static final String PARAM_GET_WATCH_INTERVAL = "param_get_watch_interval";
        public static final String PARAM_GET_IN_NOAD = "param_in_no_ad_time";
        public static final String PARAM_GET_IS_SHOW_VIDEO_TEXT = "param_show_is_video_text";
        public static final String PARAM_GET_VIDEO_TEXT = "param_get_text";
        public static final String PARAM_GET_VIDEO_SLAVEMSG = "param_get_slaveMsg";
        public static final String PARAM_GET_PIC = "param_get_pic";

        /**
         * 听书视屏参数
         */
        public static final String PARAM_BOOKID = "param_video_bookid";
        /**
         * PARAM_BOOKID holds "param_video_bookid", which differs from the outer PARAM_BOOK_ID
         * ("book_id").
         */
        public static final String PARAM_TACTIC_POS = "param_video_tactic_pos";
        public static final String PARAM_VIDEO_SETTING_ID = "param_video_setting_id";

        public static final String PARAM_VIDEO_EXTRA1 = "param_video_extra1";

        /**
         * All eleven PARAM_TTS_VIDEO_ keys start with "param_tts_video_"; all but one are fully
         * lower-case, since PARAM_TTS_VIDEO_HINT_REMAININGTIME holds "…_hint_remainingTime".
         * "param_tts_video_single_day_gift_time" is a prefix of the "_show_pop" key, so these need
         * exact comparison.
         */
        public static final String PARAM_TTS_VIDEO_INTERVAL = "param_tts_video_interval";

        public static final String PARAM_TTS_VIDEO_HINT_REMAININGTIME = "param_tts_video_hint_remainingTime";

        public static final String PARAM_TTS_VIDEO_HINT_COUNTS = "param_tts_video_hint_counts";

        public static final String PARAM_TTS_VIDEO_IS_MERGE_VIDEO = "param_tts_video_is_merge_video";

        public static final String PARAM_TTS_VIDEO_SINGLE_CONVERT_DURATION = "param_tts_video_single_convert_duration";

        public static final String PARAM_TTS_VIDEO_MAX_HAD_UNLOCKDURATION = "param_tts_video_max_had_unlockduration";

        public static final String PARAM_TTS_VIDEO_SINGLE_DAY_GIFT_TIME_SHOW_POP = "param_tts_video_single_day_gift_time_show_pop";

        public static final String PARAM_TTS_VIDEO_SINGLE_DAY_GIFT_TIME = "param_tts_video_single_day_gift_time";

        public static final String PARAM_TTS_VIDEO_GIFT_TIME_LIMIT = "param_tts_video_gift_time_limit";

        public static final String PARAM_TTS_VIDEO_GIVE_FREE_TIME_RULE_IS_TEMP = "param_tts_video_give_free_time_rule_is_temp";

        public static final String PARAM_TTS_VIDEO_GIVE_DURATION = "param_tts_video_give_duration";

        public static final String PARAM_VIDEO_TODAY_SEND_POP_TIP = "param_video_today_send_pop_tip";

        /**
         * PARAM_VIDEO_TODAY_SEND_ERROR_SIGN holds "param_video_today_send_sign", whose text has no
         * "error" part; it shares "param_video_today_send_" with PARAM_VIDEO_TODAY_SEND_POP_TIP.
         */
        public static final String PARAM_VIDEO_TODAY_SEND_ERROR_SIGN = "param_video_today_send_sign";
    }

    /**
     * TAC查询
     */
    public static final String TAC_POSITION_ID_VIDEO_ALIPAY_RED_PACKET = "VIDEO_ALIPAY_RED_PACKET";// 支付宝红包

    /**
     * TAC_POSITION_ID_VIDEO_RED_ENVELOPE holds "VIDEOREADHONGBAO" and
     * TAC_POSITION_ID_VIDEO_TTS_FREE_DURATION holds "VIDEO_LISTEN_UNLOCK", neither derived from
     * its name; "VIDEOTTS" is a prefix of EVENT_VIDEO_POSITION_TTS_PLAY_PAGE's "VIDEOTTSPLAYPAGE".
     */
    public static final String TAC_POSITION_ID_VIDEO_RED_ENVELOPE = "VIDEOREADHONGBAO";//红包广告
    public static final String TAC_POSITION_ID_VIDEO_TTS = "VIDEOTTS";//听书页
    public static final String TAC_POSITION_ID_VIDEO_TTS_FREE_DURATION = "VIDEO_LISTEN_UNLOCK";// 听书时长解锁
    public static final String TAC_POSITION_ID_VIDEO_CARTOON = "VIDEOCARTOON";
    public static final String TAC_POSITION_ID_VIDEO_VIP_EXPIRE = "VIDEOVIPEXPIRE";//vip弹窗
    public static final String TAC_POSITION_ID_VIDEO_INFORMATION = "VIDEO_INFORMATION";//资讯页
    public static final String TAC_POSITION_ID_BOOKSHELF_BANNER_PIC_CLICK = "VIDEO_BOOKSHELF_BANNER_PIC_CLICK";//书架底部
    public static final String TAC_POSITION_ID_VIDEO_SUPER_PUBLISH = "VIDEOSUPERPUBLISH";//超级发布
    public static final String TAC_POSITION_ID_VIDEO_WEEKLY_TASK = "VIDEO_WEEKLY_TASK";
    public static final String TAC_POSITION_ID_VIDEO_DOWNLOAD = "VIDEODOWNLOAD";//听书离线整本下载

    public static final String TAC_POSITION_ID_AD_CLICK_VIP_PAGE = "AD_CLICK_VIP_PAGE";// 广告引流vip弹窗

    public static final String TAC_POSITION_ID_VIDEO_URGED_MORE = "VIDEO_URGED_MORE";

    /**
     * TAC查询，听书更多设置
     */
    public static final String TAC_POSITION_ID_VIDEO_TING_POP = "VIDEO_TING_POP";


    /**
     * PARAM_TRANSFER_EVENT ("param_transfer_event") and COMMAND_SET_FORCE_TRANSFER_EVENT
     * ("set_force_transfer_event") both end in "transfer_event" but are separate texts.
     */
    public static final String PARAM_TRANSFER_EVENT = "param_transfer_event";
    public final static String EVENT_PARAM_DATA = "event_param_data";
    /**
     * COMMAND_KT_OCCUR_BY_USER and COMMAND_KT_OCCUR_BY_SYSTEM repeat their names and differ only
     * after "COMMAND_KT_OCCUR_BY_".
     */
    public final static String COMMAND_KT_OCCUR_BY_USER = "COMMAND_KT_OCCUR_BY_USER";
    public final static String COMMAND_KT_OCCUR_BY_SYSTEM = "COMMAND_KT_OCCUR_BY_SYSTEM";
    public final static String COMMAND_IS_SHOWING_AD = "IS_SHOWING_AD";
    public final static String COMMAND_IS_SHOW_AD_BY_NEW_BOOK_PROTECT = "COMMAND_IS_SHOW_AD_BY_NEW_BOOK_PROTECT";
    /**
     * PARAM_IS_FREEBOOK ("is_freebook"), PARAM_IS_FINEBOOK ("is_finebook"), PARAM_IS_ASSET and
     * PARAM_NEXT_CHAP_IS_ARRIVED_CHAP_LOCK have no "param_" prefix; "is_freebook" and
     * "is_finebook" differ in only two letters.
     */
    public static final String PARAM_IS_FREEBOOK = "is_freebook";//广告服务用于区分是否为免费书
    public static final String PARAM_IS_FINEBOOK = "is_finebook";//广告服务用于区分是否为精品书
    public static final String PARAM_IS_ASSET = "is_asset";//广告服务用于区分是否为asset
    public static final String PARAM_NEXT_CHAP_IS_ARRIVED_CHAP_LOCK = "next_chap_is_arrived_chap_lock";//是否章锁
    public static final String PARAM_IS_NET_AD = "param_is_net_ad";
    /**
     * PARAM_IS_SHOW_INSTALL_DIALOG ("is_show_install_dialog") differs from
     * ADVideoConst.COMMAND_SHOW_INSTALL_DIALOG ("show_open_install_dialog").
     */
    public static final String PARAM_IS_SHOW_INSTALL_DIALOG = "is_show_install_dialog";
    public static final String PARAM_IS_PATCH_PAGE = "param_is_patch_page";
    public static final String PARAM_IS_AUTO_SCROLLING = "is_auto_scrolling";
    public static final String PARAM_IS_LOCK_PAGE = "param_is_lock_page";
    public static final String PARAM_IS_PREVENT_AD = "param_is_prevent_ad";
    public static final String PARAM_IS_INSERT_AD_ITEM_IN_CURT_PAGE = "is_insert_ad_item_in_curt_page";
    public static final String PARAM_IS_SHOW_FLOAT_TASK = "is_show_float_task";
    public static final String PARAM_IS_SHOW_GUIDE_UI = "is_show_guide_ui";

    /**
     * PARAM_IS_HAVE_DATA ("param_is_have_data") differs from COMMAND_HAVE_DATA
     * ("command_have_data") in more than the prefix.
     */
    public static final String PARAM_IS_HAVE_DATA = "param_is_have_data";
    public static final String PARAM_IS_VOLUME_TURN_PAGE = "param_is_volume_turn_page";
    /**
     * "READ_WELFARE_DIALOG" is a prefix of "READ_WELFARE_DIALOG_STYLE2", so the two welfare-dialog
     * ids separate only by equals.
     */
    public static final String POSITION_ID_READ_WELFARE_DIALOG = "READ_WELFARE_DIALOG";//阅读页福利弹窗
    public static final String POSITION_ID_READ_WELFARE_DIALOG_STYLE2 = "READ_WELFARE_DIALOG_STYLE2";//阅读页福利弹窗

    @Deprecated
    public static final String PARAM_CHANNEL_KEY = "param_channel_key";
    /**
     * endsWith("is_success") matches both "param_is_success" and "param_login_is_success", so
     * these two are told apart only by full text.
     */
    public static final String PARAM_IS_SUCCESS = "param_is_success";
    public static final String PARAM_LOGIN_IS_SUCCESS = "param_login_is_success";

    public static final String PARAM_BOOK_NAME = "book_name";
    //书籍背景图
    public static final String PARAM_BG_IMG = "bg_img";
    /**
     * PARAM_USE_BG_IMG holds "user_bg_img", which ends with PARAM_BG_IMG's "bg_img";
     * PARAM_FONT_COLOR is camelCase "fontColor" while PARAM_BACK_COLOR is "back_color".
     */
    public static final String PARAM_USE_BG_IMG = "user_bg_img";
    public static final String PARAM_BACK_COLOR = "back_color";
    public static final String PARAM_FONT_COLOR = "fontColor";
    public static final String PARAM_THEME_NAME = "theme_name";

    public static final String PARAM_SCREEN_TYPE = "screen_type";
    public static final String PARAM_NET_TYPE = "net_type";
    public static final String PARAM_IS_SHOW_AD = "param_is_show_ad";
    public static final String PARAM_LIFECYCLE = "Lifecycle";
    public static final String PARAM_IS_REMOVE_AD = "is_remove_ad";
    public static final String PARAM_SCREEN_DISMISS_STATUS = "screen_dismiss_status";

    //广告参数
    public static final String PARAM_AD_KEY = "param_ad_key";
    /**
     * Not every PARAM_AD_ key starts with "param_ad_": PARAM_AD_IS_DOWNLOAD holds
     * "is_download_type", and PARAM_AD_POSITION_FROM and PARAM_AD_SDK_FROM hold "ad_position_from"
     * and "ad_sdk_from".
     */
    public static final String PARAM_AD_WIDTH = "param_ad_width";
    public static final String PARAM_AD_HEIGHT = "param_ad_height";
    public static final String PARAM_AD_IS_DOWNLOAD = "is_download_type";
    public static final String PARAM_AD_POSITION_FROM = "ad_position_from";
    public static final String PARAM_AD_SDK_FROM = "ad_sdk_from";
    public static final String PARAM_BANNER_HEIGHT = "banner_height";
    public static final String PARAM_SHELF_BOOK_HEIGHT = "shelf_book_height";
    public static final String PARAM_SHELF_SINGLE_BOOK_HEIGHT = "shelf_single_book_height";
    public static final String PARAM_RES_ID = "param_res_id";
    public static final String PARAM_DURATION = "param_duration";
    public static final String PARAM_ECPM_POSITION = "param_ecpm_position";
    public static final String PARAM_EVENT_X = "param_event_x";
    public static final String PARAM_EVENT_Y = "param_event_y";
    public static final String PARAM_CLICK_AD_STATUS = "param_click_ad_status";
    /**
     * PARAM_CLICK_BUTTON_RESULT holds "install_dialog_button_result"; PARAM_CLICK_AD_STATUS
     * ("param_click_ad_status") and COMMAND_SET_CLICKED_AD_STATUS
     * ("command_set_clicked_ad_status") differ in "click" versus "clicked".
     */
    public static final String PARAM_CLICK_BUTTON_RESULT = "install_dialog_button_result";
    public static final String PARAM_CHAPTER_END_REC_BOOK_CONFIG = "chapter_end_rec_book_config";
    public static final String PARAM_CHAPTER_RETENTION = "param_chapter_retention";
    public static final String PARAM_GO_TO_NEXT_PAGE_MSG_FROM = "param_go_to_next_page_msg_from";
    public static final String PARAM_ACTIVITY_BOOK_BROWSER_HASHCODE = "param_activity_book_browser_hashcode";
    public static final String PARAM_LOCK_INFO_AD_WALL_JSON = "lock_info_ad_wall_json";
    public static final String PARAM_MIS_TOUCH_GIFT_TIME = "param_mis_touch_gift_time";
    public static final String PARAM_SLOW_READING_SPEED = "param_slow_reading_speed";
    public static final String PARAM_TT_VIDEO_SKIP_VIEW_SHOW_DELAY = "tt_video_skip_view_show_delay";
    public static final String PARAM_PAY_TYPE = "param_pay_type";
    public static final String PARAM_PAY_TYPE_POSITION = "param_pay_type_position";
    public static final String PARAM_PAY_FAIL_MESSAGE = "param_pay_fail_message";
    /**
     * "param_jni_ad_item_id" is a prefix of its array form, but PARAM_JNI_AD_ITEM_AD_VIEW_ID holds
     * "param_jni_ad_item_show_view_id" while its array form holds
     * "param_jni_ad_item_ad_view_id_array", so the single and array view keys share only
     * "param_jni_ad_item_".
     */
    public static final String PARAM_JNI_AD_ITEM_ID = "param_jni_ad_item_id";
    public static final String PARAM_JNI_AD_ITEM_ID_ARRAY = "param_jni_ad_item_id_array";
    public static final String PARAM_JNI_AD_ITEM_AD_VIEW_ID = "param_jni_ad_item_show_view_id";
    public static final String PARAM_JNI_AD_ITEM_AD_VIEW_ID_ARRAY = "param_jni_ad_item_ad_view_id_array";

    /**
     * EXTRA_PARAM_AD_SOURCE ("adSource") is a prefix of EXTRA_PARAM_AD_VALID ("adSourceValid");
     * both are camelCase, unlike EXTRA_PARAM_KEY_IS_HOT_START ("is_hot_start").
     */
    public static final String EXTRA_PARAM_AD_SOURCE = "adSource";
    public static final String EXTRA_PARAM_AD_VALID = "adSourceValid";
    public static final String EXTRA_PARAM_KEY_IS_HOT_START = "is_hot_start";

    //免广告额外奖励
    public static final String PARAM_EXTAL_NO_AD_REWARD_ALL_ALLOW_COUNT = "param_extal_no_ad_reward_all_allow_count";
    /**
     * Three of these values start with "param_extal_" and PARAM_EXTRAL_NO_AD_REWARD_TYPE with
     * "param_extral_", each matching the spelling of its own name, so one prefix test does not
     * cover all four.
     */
    public static final String PARAM_EXTAL_NO_AD_REWARD_BTNTXT = "param_extal_no_ad_reward_btntxt";
    public static final String PARAM_EXTAL_NO_AD_REWARD_TIP_VALUE = "param_extal_no_ad_reward_tip_value";
    public static final String PARAM_EXTRAL_NO_AD_REWARD_TYPE = "param_extral_no_ad_reward_type";

    //百度请求参数
    public static final String PARAM_BD_PARAM_AUTHOR_NAME = "param_bd_param_author_name";
    /**
     * All nine BD keys start with "param_bd_param_"; "…_fav_book" is a prefix of
     * "…_fav_book_NAME", whose tail is upper-case.
     */
    public static final String PARAM_BD_PARAM_FAV_BOOK = "param_bd_param_fav_book";
    public static final String PARAM_BD_PARAM_FAV_BOOK_NAME = "param_bd_param_fav_book_NAME";
    public static final String PARAM_BD_PARAM_NOVEL_SERIAL_STATUS = "param_bd_param_novel_serial_status";
    public static final String PARAM_BD_PARAM_PAGE_CONTENT_CATEGORY = "param_bd_param_page_content_category";
    public static final String PARAM_BD_PARAM_PAGE_CONTENT_ID = "param_bd_param_page_content_id";
    public static final String PARAM_BD_PARAM_PAGE_CONTENT_LABEL = "param_bd_param_page_content_label";
    public static final String PARAM_BD_PARAM_PAGE_TITLE = "param_bd_param_page_title";
    public static final String PARAM_BD_PARAM_SEX = "param_bd_param_sex";

    //入口类型
    public static final String PARAM_ENTRANCE_TYPE = "param_entrance_type";
    /**
     * The entrance types are ints 0, 1 and 2 stored under the String key PARAM_ENTRANCE_TYPE;
     * NOT_SUPPORT is 0, the default of an unassigned int, so an unset type reads as not supported.
     */
    public static final int PARAM_ENTRANCE_TYPE_NOT_SUPPORT = 0;
    public static final int PARAM_ENTRANCE_TYPE_AD_WALL = 1;
    public static final int PARAM_ENTRANCE_TYPE_AD_WALL_VIDEO = 2;

    //广告墙参数
    public static final String PARAM_AD_WALL_AD_SCHEDULE_TYPE = "param_ad_wall_ad_schedule_type";
    /**
     * Every ad-wall key here starts with "param_ad_wall_" except two:
     * PARAM_AD_WALL_ALREADY_INTO_AD_WALL_COUNTS ("alreadyIntoAdWallCounts") and
     * PARAM_AD_WALL_SOURCE ("param_source", equal to ADVideoConst.PARAM_SOURCE).
     */
    public static final String PARAM_AD_WALL_ALREADY_INTO_AD_WALL_COUNTS = "alreadyIntoAdWallCounts";
    public static final String PARAM_AD_WALL_BOOK_INTERVAL_TIME = "param_ad_wall_book_interval_time";
    public static final String PARAM_AD_WALL_BROWSE_EXCHANGE_RATE = "param_ad_wall_browse_exchange_rate";
    public static final String PARAM_AD_WALL_CFG_ID = "param_ad_wall_cfg_id";
    public static final String PARAM_AD_WALL_CLICK_DISPLAY_FREQUENCY = "param_ad_wall_click_display_frequency";
    public static final String PARAM_AD_WALL_CLICK_EXCHANGE_RATE = "param_ad_wall_click_exchange_rate";
    public static final String PARAM_AD_WALL_CLICK_LABEL_COUNT = "param_ad_wall_click_label_count";
    public static final String PARAM_AD_WALL_CLICK_LABEL_STOP_TIME = "param_ad_wall_click_label_stop_time";
    public static final String PARAM_AD_WALL_CLICK_MIN_STOP_TIME = "param_ad_wall_click_min_stop_time";
    public static final String PARAM_AD_WALL_CLICK_REWARD_COUNT = "param_ad_wall_click_reward_count";
    public static final String PARAM_AD_WALL_CLICK_REWARD_MAX_NUM = "param_ad_wall_click_reward_max_num";
    public static final String PARAM_AD_WALL_COUNT_DOWN = "param_ad_wall_count_down";
    public static final String PARAM_AD_WALL_DISPLAY_NAME = "param_ad_wall_display_name";
    public static final String PARAM_AD_WALL_EVENT_STYLE1 = "param_ad_wall_event_style1";
    public static final String PARAM_AD_WALL_EXCHANGE_REWARD_VALUE = "param_ad_wall_exchange_reward_value";
    public static final String PARAM_AD_WALL_GAIN_REWARD_RULES = "param_ad_wall_gain_reward_rules";
    public static final String PARAM_AD_WALL_GAIN_REWARD_RULES_BY_BROWSE = "param_ad_wall_gain_reward_rules_by_browse";
    public static final String PARAM_AD_WALL_GAIN_REWARD_RULES_BY_COUNTS = "param_ad_wall_gain_reward_rules_by_counts";
    public static final String PARAM_AD_WALL_GUIDE_COUNT = "param_ad_wall_guide_count";
    public static final String PARAM_AD_WALL_GUIDE_STYLE = "param_ad_wall_guide_style";
    public static final String PARAM_AD_WALL_INC_ID = "param_ad_wall_inc_id";
    public static final String PARAM_AD_WALL_INFORMATION_CLICK_COUNT = "param_ad_wall_information_click_count";
    public static final String PARAM_AD_WALL_INFORMATION_CLICK_TIME = "param_ad_wall_information_click_time";
    public static final String PARAM_AD_WALL_INFORMATION_COUNT = "param_ad_wall_information_count";
    public static final String PARAM_AD_WALL_INFORMATION_PRICE = "param_ad_wall_information_price";
    public static final String PARAM_AD_WALL_INTERVAL_TIME = "param_ad_wall_interval_time";
    public static final String PARAM_AD_WALL_IS_SHOW_AD_WALL_WHEN_VIDEO = "param_ad_wall_is_show_ad_wall_when_video";
    public static final String PARAM_AD_WALL_LIMIT_TIME = "param_ad_wall_limit_time";
    public static final String PARAM_AD_WALL_MIXTRUE_AD_SCHEDULE_TYPE = "param_ad_wall_mixtrue_ad_schedule_type";
    public static final String PARAM_AD_WALL_RECEIVE_COUNT = "param_ad_wall_receive_count";
    public static final String PARAM_AD_WALL_REWARD_CACHE_POOL_MAX_ECPM = "param_ad_wall_reward_cache_pool_max_ecpm";
    public static final String PARAM_AD_WALL_REWARD_COUNT = "param_ad_wall_reward_count";
    public static final String PARAM_AD_WALL_REWARD_COUNT_BY_ECPM = "param_ad_wall_reward_count_by_ecpm";
    /**
     * Several ad-wall keys are prefixes of others: "…_reward_mode" of "…_reward_mode_by_ecpm",
     * "…_reward_count" of "…_reward_count_by_ecpm", "…_show_rules" of its by_ecpm and by_normal
     * forms, and "…_single_show_max_reward" of its "_a" form, so only equals separates each set.
     */
    public static final String PARAM_AD_WALL_REWARD_MODE = "param_ad_wall_reward_mode";
    public static final String PARAM_AD_WALL_REWARD_MODE_BY_ECPM = "param_ad_wall_reward_mode_by_ecpm";
    public static final String PARAM_AD_WALL_REWARD_TYPE_COIN = "param_ad_wall_reward_type_coin";
    public static final String PARAM_AD_WALL_REWARD_TYPE_FREE_AD = "param_ad_wall_reward_type_free_ad";
    public static final String PARAM_AD_WALL_REWARD_TYPE_TING = "param_ad_wall_reward_type_ting";
    public static final String PARAM_AD_WALL_REWARD_TYPE_UNLOCK = "param_ad_wall_reward_type_unlock";
    public static final String PARAM_AD_WALL_SHOW_COUNTS = "param_ad_wall_show_counts";
    public static final String PARAM_AD_WALL_SHOW_INFORMATION = "param_ad_wall_show_information";
    public static final String PARAM_AD_WALL_SHOW_RULES = "param_ad_wall_show_rules";
    public static final String PARAM_AD_WALL_SHOW_RULES_BY_ECPM = "param_ad_wall_show_rules_by_ecpm";
    public static final String PARAM_AD_WALL_SHOW_RULES_BY_NORMAL = "param_ad_wall_show_rules_by_normal";
    public static final String PARAM_AD_WALL_SINGLE_AD_REWARD_MAX_NUM = "param_ad_wall_single_ad_reward_max_num";
    public static final String PARAM_AD_WALL_SINGLE_SHOW_MAX_REWARD = "param_ad_wall_single_show_max_reward";
    public static final String PARAM_AD_WALL_SINGLE_SHOW_MAX_REWARD_A = "param_ad_wall_single_show_max_reward_a";
    public static final String PARAM_AD_WALL_SLIDE_MIS_TOUCH_RATE = "param_ad_wall_slide_mis_touch_rate";
    public static final String PARAM_AD_WALL_SLIDE_MIS_TOUCH_TIME = "param_ad_wall_slide_mis_touch_time";
    public static final String PARAM_AD_WALL_SOURCE = "param_source";
    public static final String PARAM_AD_WALL_STOP_TIME = "param_ad_wall_stop_time";
    public static final String PARAM_AD_WALL_TEXT_IMG_COUNT = "param_ad_wall_text_img_count";
    public static final String PARAM_AD_WALL_TRIGGER_TIME = "param_ad_wall_trigger_time";
    public static final String PARAM_AD_WALL_VIDEO_COUNTS = "param_ad_wall_video_counts";
    public static final String PARAM_AD_WALL_VIDEO_MIN_ECPM = "param_ad_wall_video_min_ecpm";
    public static final String PARAM_AD_WALL_VISIT_COUNT = "param_ad_wall_visit_count";
    public static final String PARAM_AD_WALL_VOICE_DOC = "param_ad_wall_voice_doc";
    //=================================广告服务

    public static final String COMMAND_HAVE_DATA = "command_have_data";
    /**
     * JNI_AD_ITEM_ID_UNKNOWN is -100, which equals no other id here, and because it is not 0, an
     * int left at its default is not read as UNKNOWN.
     */
    public static final int JNI_AD_ITEM_ID_UNKNOWN = -100;
    public static final int JNI_AD_ITEM_ID_AUDIO_BOOK = 1;
    @Deprecated
    public static final int JNI_AD_ITEM_ID_FULL_VOID = 1001;
    @Deprecated
    public static final int JNI_AD_ITEM_ID_CHAP_UNLOCK = 1002; //章节解锁
    @Deprecated
    public static final int JNI_AD_ITEM_ID_CPT_END = 1003;     //章节末尾
    @Deprecated
    public static final int JNI_AD_ITEM_ID_PAGE_SCREEN = 1010;
    public static final int JNI_AD_ITEM_ID_PAGE_OPEN = 1006;
    @Deprecated
    public static final int JNI_AD_ITEM_ID_READ_CPT_PAGE_END = 1005;
    @Deprecated
    public static final int JNI_AD_ITEM_ID_AD_WALL = 1007;
    public static final int JNI_AD_ITEM_ID_BOOK_DETAIL = 1008;    //书籍详情页
    public static final int JNI_AD_ITEM_ID_CPT_FOOTER = 1009;

    /**
     * The 1000-range ids, deprecated ones included, are all distinct and fill 1000 to 1039 except
     * 1004, in unsorted order, with 1039 the highest; as int constants each can be a case label.
     */
    public static final int JNI_AD_ITEM_ID_READ_PAGE = 1000;     //翻页广告
    public static final int JNI_AD_ITEM_ID_READ_PAGE_CPT_REC_BOOK = 1011;
    public static final int JNI_AD_ITEM_ID_RED_ENVELOPES = 1012;
    @Deprecated
    public static final int JNI_AD_ITEM_ID_READ_PAGE_H = 1013;
    @Deprecated
    public static final int JNI_AD_ITEM_ID_READ_PAGE_MIX = 1014;
    public static final int JNI_AD_ITEM_ID_SPEED_RED_ENVELOPES = 1016;     //测速红包
    @Deprecated
    public static final int JNI_AD_ITEM_ID_READ_PAGE_V = 1015;
    public static final int JNI_AD_ITEM_ID_CHAPTER_END_REWARD = 1017;
    public static final int JNI_AD_ITEM_ID_CHAPTER_END_RECOMMEND_BOOK = 1037;     //章节推荐版本
    public static final int JNI_AD_ITEM_ID_CHAPTER_END_ACKNOWLEDGEMENTS = 1038;
    public static final int JNI_AD_ITEM_ID_CHAPTER_END_BANNER = 1039;     //章尾底部banner
    public static final int JNI_AD_ITEM_ID_BOOK_END_RECOMMEND_BOOK = 1018;     //书籍末尾广告
    public static final int JNI_AD_ITEM_ID_READ_PAGE_CPT_HEAD_AD = 1019;
    public static final int JNI_AD_ITEM_ID_READ_DEPTH_TASK_PANEL = 1020; //深度任务弹窗广告
    public static final int JNI_AD_ITEM_ID_READ_WELFARE_STYLE2 = 1027; //福利弹窗广告
    public static final int JNI_AD_ITEM_ID_READ_USER_CLICK_BEHAVIOR = 1028; //弹窗-VIP页通用
    public static final int JNI_AD_ITEM_ID_COMPONENT_GUIDE = 1029;
    public static final int JNI_AD_ITEM_ID_READ_TODAY_TASK_PANEL = 1021; //今日签到弹窗广告
    public static final int JNI_AD_ITEM_ID_READ_PAGE_VIP_EXPIRED = 1022; //阅读页vip 过期弹窗
    public static final int JNI_AD_ITEM_ID_READ_PAGE_REC_BOOK = 1023;
    public static final int JNI_AD_ITEM_CHAPTER_END_READDURATION_TASK = 1030;
    public static final int JNI_AD_ITEM_CHAPTER_END_ThIRTY_TASK = 1031;
    public static final int JNI_AD_ITEM_CHAPTER_END_SUMMER_TASK = 1032;
    public static final int JNI_AD_ITEM_ID_VIDEO_PAGE_REWARD = 1033;          //翻页卡
    public static final int JNI_AD_ITEM_ID_CHALLENGE = 1034;
    public static final int JNI_AD_ITEM_ID_IMPROVE_ACTIVE_USR_TASK = 1035;
    public static final int JNI_AD_ITEM_ID_PAGE_SCREEN_2 = 1036;
    public static final int JNI_AD_ITEM_ID_HTML_ORDER = 1024;     //html order
    public static final int JNI_AD_ITEM_ID_HTML_UNLOCK_ORDER = 1025;     //html unlock order
    public static final int JNI_AD_ITEM_ID_HTML_DIRECT_UNLOCK_ORDER = 1026;     //html direct order unlock

    /**
     * SP_KEY_VIP_TIME_COUNT and SP_KEY_NO_AD_TIME_COUNT have no "sp_key_" prefix, unlike the later
     * SP keys, and "no_ad_time_count" starts with PARAM_NO_AD_TIME's "no_ad_time".
     */
    public static final String SP_KEY_VIP_TIME_COUNT = "vip_time_count";
    public static final String SP_KEY_NO_AD_TIME_COUNT = "no_ad_time_count";

    /**
     * 广告墙-标记是否命中激励广告位
     */
    public static final String SP_KEY_AD_WALL_VIDEO_COUNT = "sp_key_ad_wall_video_count";
    /**
     * The two ali keys share "sp_key_ali_last_" and differ in "show" versus "report";
     * SP_KEY_AD_WALL_VIDEO_COUNT above has no trailing underscore, unlike
     * SP_KEY_AD_WALL_COUNT_INFO.
     */
    public static final String SP_KEY_ALI_LAST_SHOW_VIDEO_TIME = "sp_key_ali_last_show_video_time";
    public static final String SP_KEY_ALI_LAST_REPORT_VIDEO_TIME = "sp_key_ali_last_report_video_time";
}
