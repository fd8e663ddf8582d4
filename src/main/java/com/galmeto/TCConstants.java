/*
 * Shared compile-time constants for the app: Chinese user-facing texts, string keys, numeric codes
 * and message, action, type and status ids, plus one mutable switch. Because every final field
 * here is a primitive or String set from a literal, the compiler copies the value into each class
 * that uses it, so changing a value needs those classes rebuilt. Values repeat across groups: 257
 * is RESULT_257, STATUS_257 and ACTION_257, and 270 is both MSG_270 and ACTION_270. Keep one
 * switch statement to one group, since a duplicate case label does not compile. isOn is the only
 * field that can change at runtime.
 */
package com.galmeto;

public class TCConstants {
    /**
     * Readable Chinese messages for room and live events. The entries ending in "Error:" stop at a
     * colon, so they read as a prefix for text placed after them.
     */
    public static final String TEXT_LIVE_ENDED_JOIN_FAILED = "直播已结束，加入失败";
    public static final String TEXT_JOIN_ROOM_FAILED = "加入房间失败，Error:";
    public static final String TEXT_LIVE_ENDED = "直播已结束";
    /**
     * Message shown when a playback URL falls outside the allowed provider; the text is kept
     * exactly as written.
     */
    public static final String TEXT_NOT_TENCENT_CLOUD_URL = "非腾讯云链接，若要放开限制请联系腾讯云商务团队";
    public static final String TEXT_PLAY_FAILED = "视频流播放失败，Error:";
    public static final String TEXT_EXIT_LIVE_CONFIRM = "当前正在直播，是否退出直播？";
    public static final String TEXT_LEFT = "离开了";
    public static final String TEXT_LIT_UP_ROOM = "点亮了直播间";
    public static final String TEXT_ENTERED_ROOM = "进入了直播间";
    public static final String TEXT_FOLLOWED_ANCHOR = "关注了主播";
    public static final String TEXT_SHARED_ANCHOR = "分享了主播，助力主播攒人气";
    public static final String TEXT_ROOM = "房间";
    public static final String TEXT_DANMU = "弹幕";
    public static final String TEXT_WORLD = "世界";
    public static final String TEXT_PORTAL = "传送门";
    /**
     * Numeric-looking Strings, not ints. Compare them with equals, not ==, and never against the
     * int constants below.
     */
    public static final String VALUE_1000 = "1000";
    public static final String VALUE_1001 = "1001";
    /**
     * Small int type ids. CODE_1 and CODE_2 reuse the values of TYPE_1 and TYPE_2, so an int alone
     * does not tell which group it came from.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    /**
     * Short lowercase string keys, kept exactly as spelled. Lookups by these values are
     * case-sensitive.
     */
    public static final String KEY_SC = "sc";
    public static final String KEY_LWL = "lwl";
    public static final String KEY_GRZX = "grzx";
    public static final String KEY_GZSJ = "gzsj";
    public static final String KEY_SH = "sh";
    public static final String KEY_RYTX = "rytx";
    public static final String KEY_LWLYEBZ = "lwlyebz";
    public static final String KEY_ZWW = "zww";
    public static final String KEY_XB = "xb";
    public static final String KEY_SG = "sg";
    public static final String KEY_FSHB = "fshb";
    /**
     * Final default value that matches the starting value of isOn.
     */
    public static final boolean DEFAULT_ON = true;
    /**
     * Numeric codes grouped only by the order they are declared. Their values are not contiguous,
     * so never derive one code from another with arithmetic.
     */
    public static final int CODE_10001 = 10001;
    public static final int CODE_10002 = 10002;
    public static final int CODE_10003 = 10003;
    public static final int CODE_10004 = 10004;
    public static final int CODE_10005 = 10005;
    public static final int CODE_10006 = 10006;
    public static final int CODE_100012 = 100012;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_90003 = 90003;
    public static final int CODE_90004 = 90004;
    public static final int CODE_90017 = 90017;
    public static final int CODE_90005 = 90005;
    public static final int CODE_90007 = 90007;
    public static final int CODE_90008 = 90008;
    public static final int CODE_90009 = 90009;
    public static final int CODE_90010 = 90010;
    public static final int CODE_90011 = 90011;
    public static final int CODE_90006 = 90006;
    public static final int CODE_90018 = 90018;
    public static final int CODE_90019 = 90019;
    public static final int CODE_10010 = 10010;
    public static final int CODE_6013 = 6013;
    public static final int CODE_10015 = 10015;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1265 = 1265;
    public static final int CODE_256 = 256;

    /**
     * Here 256 and 257 appear in several groups at once: CODE_256 and STATUS_256 are both 256, and
     * RESULT_257 and STATUS_257 are both 257.
     */
    public static final int RESULT_257 = 257;
    public static final int RESULT_258 = 258;
    public static final int STATUS_255 = 255;
    public static final int STATUS_256 = 256;
    public static final int STATUS_257 = 257;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;

    /**
     * Private, unlike its neighbours, so only code inside this class can refer to it.
     */
    private static final int MSG_259 = 259;
    public static final int MSG_260 = 260;
    public static final int MSG_261 = 261;
    public static final int MSG_262 = 262;
    public static final int MSG_263 = 263;
    public static final int MSG_264 = 264;
    public static final int MSG_265 = 265;
    public static final int MSG_266 = 266;

    public static final int MSG_267 = 267;
    public static final int MSG_268 = 268;

    public static final int MSG_269 = 269;
    public static final int MSG_270 = 270;
    public static final int MSG_271 = 271;
    public static final int MSG_275 = 275;
    public static final int MSG_276 = 276;
    public static final int MSG_277 = 277;

    public static final int MSG_278 = 278;
    public static final int MSG_279 = 279;
    public static final int CODE_60004 = 60004;
    public static final int CODE_60005 = 60005;

    public static final int MSG_280 = 280;
    public static final int MSG_281 = 281;
    public static final int MSG_282 = 282;

    /**
     * Keys whose values are lowercase with underscores; the stored string is the literal value,
     * not the constant's name.
     */
    public static final String FILE_WORD_MASK = "file_word_mask";
    public static final String WORD_MASK = "word_mask";

    public static final int MSG_283 = 283;
    public static final int CODE_5100 = 5100;
    public static final int CODE_5101 = 5101;
    public static final int CODE_5103 = 5103;
    public static final int CODE_5107 = 5107;
    public static final int CODE_5109 = 5109;

    public static final int CODE_5106 = 5106;
    public static final int CODE_5108 = 5108;
    public static final int CODE_5111 = 5111;

    public static final int CODE_5300 = 5300;
    public static final int CODE_5301 = 5301;
    public static final int CODE_5303 = 5303;
    public static final int CODE_5306 = 5306;
    public static final int CODE_5311 = 5311;

    public static final int CODE_5313 = 5313;

    public static final int CODE_5309 = 5309;

    public static final int CODE_5312 = 5312;

    public static final int CODE_5401 = 5401;
    public static final int CODE_5402 = 5402;


    /**
     * Keys whose stored string is the literal value. Readers and writers must use the constant so
     * both sides agree on the exact spelling.
     */
    public static final String NICK_NAME = "NICK_NAME";
    /**
     * The value starts with "From" in mixed case while the name is all caps, and matching is
     * case-sensitive, so only this exact string finds the entry.
     */
    public static final String FROM_FRAGMENT_NAME = "From_FRAGMENT_NAME";

    public static final String IS_LIVER = "IS_LIVER";
    public static final String IS_SHOW_BACKPACK = "IS_SHOW_BACKPACK";
    public static final String ORDER_NUM = "order_num";
    public static final String GIFT_MEMBERS = "gift_members";
    public static final String ROOM_TYPE = "ROOM_TYPE";
    /**
     * The value has no underscore between GIFT and ID, unlike the constant's name. Anything stored
     * under this key uses the value as written.
     */
    public static final String BACK_GIFT_ID = "BACK_GIFTID";

    public static final String GIFT_GIFT_ID = "GIFT_GIFT_ID";
    public static final String GIFT_INIT_TAB = "GIFT_INIT_TAB";
    public static final String GIFT_RECEIVE_ID = "GIFT_RECEIVE_ID";
    public static final String FRAGMENT_DATA = "fragmentData";
    public static final String FRAGMENT_TYPE = "fragmentType";
    public static final String LIVER_ID = "LIVER_ID";
    public static final String FIRST_CHARGE_URL = "FIRST_CHARGE_URL";
    public static final String AUID = "auid";
    public static final String LOGIN_DATA = "loginData";
    public static final String BASE_TAG = "qiyu";

    public static final String CHAT_ROOM_MSG = "chatRoomMsg";
    /**
     * The value is spelled "entenModel". Renaming it would make anything already written under the
     * old spelling unreachable.
     */
    public static final String ENTER_MODEL = "entenModel";
    public static final String ROOM_LIST = "roomList";
    public static final String CHAT_AV_ROOM_ID = "chatAvRoomId";
    public static final String CAMERA = "camera";
    public static final String UP_APK = "upapk";
    public static final String HTTP_TAG = "qiyuhttp";

    /**
     * The ACTION ids from 270 onward overlap the MSG ids with the same numbers, so a handler that
     * receives both kinds cannot tell them apart by value.
     */
    public static final int ACTION_270 = 270;
    public static final int ACTION_271 = 271;

    public static final int ACTION_272 = 272;
    public static final int ACTION_273 = 273;

    public static final int ACTION_274 = 274;
    public static final int ACTION_275 = 275;

    public static final String SYSTEM_MSG = "systemMsg";
    public static final int ACTION_276 = 276;
    public static final int ACTION_278 = 278;

    public static final int ACTION_279 = 279;
    public static final int ACTION_280 = 280;

    public static final int ACTION_281 = 281;
    public static final int ACTION_282 = 282;

    /**
     * A URI with a custom scheme rather than http, so only a component registered for that scheme
     * and path can resolve it.
     */
    public static final String EXIT_APP_URL = "worldlive://adventure/exitApp";
    public static final int ACTION_283 = 283;
    public static final int ACTION_284 = 284;

    public static final int ACTION_285 = 285;
    public static final int ACTION_286 = 286;

    public static final int ACTION_287 = 287;

    /**
     * Declared out of numeric order. Order does not matter for constants, but search by value
     * rather than position when looking for a free id.
     */
    public static final int ACTION_277 = 277;
    public static final int ACTION_288 = 288;

    public static final int ACTION_289 = 289;
    public static final int ACTION_290 = 290;

    public static final int ACTION_291 = 291;

    public static final int ACTION_292 = 292;

    public static final int ACTION_293 = 293;

    public static final int ACTION_294 = 294;

    public static final int ACTION_296 = 296;

    public static final int ACTION_297 = 297;

    public static final int ACTION_298 = 298;

    public static final int ACTION_299 = 299;

    public static final int ACTION_300 = 300;

    /**
     * Keys used for saved or passed data, some in upper case and some in camel case. Each lookup
     * must repeat the value exactly.
     */
    public static final String USER_AVATAR_KEY = "USER_AVATAR";
    public static final String USER_INFO_KEY = "userinfo";
    public static final String MSG_BANNER_KEY = "msgBanner";
    public static final String CHAT_LIST_KEY = "chatlist";
    public static final String IS_SHOW = "isShow";
    public static final String SHOW_DIALOG = "showDialog";
    public static final String GIFT_DATA_KEY = "GIFT_DATA";
    public static final String GIFT_SHOW_MEMBERS_KEY = "giftShowMembers";
    public static final String SELECT_BACKPACK_KEY = "selectBackpack";

    public static final String ACTIVITY_RESULT = "activity_result";
    public static final String MULTI_CLICK_KEY = "MULTI_CLICK";

    /**
     * String forms of small numbers. VALUE_1 is "1" and never equals the int TYPE_1.
     */
    public static final String VALUE_0 = "0";
    public static final String VALUE_1 = "1";
    public static final String VALUE_2 = "2";
    public static final String VALUE_3 = "3";

    public static final int ACTION_301 = 301;
    public static final int ACTION_302 = 302;

    public static final int ACTION_303 = 303;

    public static final int ACTION_304 = 304;
    public static final int ACTION_305 = 305;
    public static final int ACTION_306 = 306;
    public static final int ACTION_307 = 307;
    public static final int ACTION_308 = 308;
    public static final int ACTION_309 = 309;
    public static final int ACTION_310 = 310;
    public static final int ACTION_311 = 311;
    public static final int ACTION_312 = 312;
    public static final int ACTION_313 = 313;
    public static final int ACTION_314 = 314;
    public static final int ACTION_315 = 315;

    /**
     * The only non-final field here, so it is shared mutable state: any class can flip it and
     * every reader sees the change. It starts as true, the same value as DEFAULT_ON.
     */
    public static boolean isOn = true;

    /**
     * The lowest ACTION block, 257 to 269, shares values with RESULT_257, RESULT_258, STATUS_257
     * and MSG_260 through MSG_269.
     */
    public static final int ACTION_257 = 257;

    public static final int ACTION_258 = 258;

    public static final int ACTION_259 = 259;

    public static final int ACTION_260 = 260;

    public static final int ACTION_261 = 261;

    public static final int ACTION_262 = 262;

    public static final int ACTION_263 = 263;

    public static final int ACTION_264 = 264;

    public static final int ACTION_265 = 265;

    public static final int ACTION_266 = 266;

    public static final int ACTION_267 = 267;

    public static final int ACTION_268 = 268;

    public static final int ACTION_269 = 269;

    public static final int CODE_20000 = 20000;

}
