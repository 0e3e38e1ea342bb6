/*
 * Central table of server endpoints. Most getters join a relative path constant to API_HOST
 * through buildUrl. The two WeChat getters return absolute addresses that skip the host choice.
 * AppConfig.debugMode decides between the test and production hosts once, while the class is
 * initialised, so every URL built later points at the same server, and changing the flag at
 * runtime has no effect. Path constants sit at the top and bottom of the class. Because they are
 * compile-time constants, getters may refer to ones declared further down without any
 * initialisation-order problem.
 */
package tutu;

public class ApiUrls {

   /**
    * Every path constant must begin with a slash, because buildUrl puts no separator between host
    * and path.
    */
   public static final String HOME_CLASS_LIST_PATH = "/service/home/class_list";
   public static final String FOLLOW_PATH = "/service/zhibo/follow";
   public static final String UNFOLLOW_PATH = "/service/zhibo/unfollow";
   public static final String FOLLOW_LIST_PATH = "/service/user/follow_list";
   public static final String FANS_LIST_PATH = "/service/user/fans_list";
   public static final String USER_INFO_PATH = "/service/user/info";
   /**
    * Absolute address on WeChat's servers. It never passes through buildUrl, so it is the same in
    * test and production builds.
    */
   public static final String WECHAT_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";
   public static final String SAVE_USER_INFO_PATH = "/service/user/save_info";
   public static final String ROOM_INFO_PATH = "/service/zhibo/room_info";
   public static final String PLAY_START_PATH = "/service/zhibo/play_start";
   public static final String UPLOAD_IMAGE_PATH = "/service/upload/image";
   public static final String SEARCH_PATH = "/service/zhibo/search";
   public static final String PLAY_STOP_PATH = "/service/zhibo/play_stop";
   public static final String HOT_WORDS_PATH = "/service/chat/hotwords";
   public static final String THIRD_LOGIN_PATH = "/service/third/login";
   public static final String TASK_LIST_PATH = "/service/user/task_list";
   public static final String DAY_SIGN_PATH = "/service/usertask/day_sign";
   public static final String REWARD_PATH = "/service/usertask/reward";
   public static final String AFTER_SHARE_PATH = "/service/usertask/after_share";
   public static final String QR_LOGIN_PATH = "/service/user/qrlogin";
   public static final String DAY_SIGN_CHECK_PATH = "/service/usertask/day_sign_check";

   /**
    * Read from AppConfig.debugMode during class initialisation, before API_HOST and STATIC_HOST
    * use it. Java rejects moving this declaration below them as an illegal forward reference.
    */
   private static boolean useTestServer = AppConfig.debugMode;
   public static final String HOST_TEST = "http://api-test.stage.devhost.example";        // 测试服
   public static final String HOST_PROD = "http://api.streamsite.example";
   public static final String STATIC_HOST_TEST = "http://static.test.stage.devhost.example";
   public static final String STATIC_HOST_PROD = "http://static.streamsite.example";
   public static final String WECHAT_USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo";

   /**
    * Final and evaluated once: true selects HOST_TEST and false selects HOST_PROD. Every buildUrl
    * result starts with this value.
    */
   public static final String API_HOST = useTestServer ? HOST_TEST : HOST_PROD;  // api地址
   /**
    * Chosen by the same flag as API_HOST, so both hosts always belong to one environment. buildUrl
    * does not read this value.
    */
   public static final String STATIC_HOST = useTestServer ? STATIC_HOST_TEST : STATIC_HOST_PROD;
   public static final String APP_KEY = "YOUR_APP_KEY";
   public static final String SITE_URL = "http://streamsite.example";

   /**
    * Repeats WECHAT_TOKEN_URL as its own literal, so editing the constant alone leaves this
    * getter's result unchanged.
    */
   public static String getWechatTokenUrl() {
      return "https://api.weixin.qq.com/sns/oauth2/access_token";
   }

   /**
    * GAMEZONE_INFO_PATH is declared at the end of the class. As a compile-time constant it is
    * inlined, so its position does not matter here.
    */
   public static String getGameZoneInfoUrl() {
      return buildUrl(GAMEZONE_INFO_PATH);
   }

   public static String getDaySignCheckUrl() {
      return buildUrl(DAY_SIGN_CHECK_PATH);
   }

   public static String getQrLoginUrl() {
      return buildUrl(QR_LOGIN_PATH);
   }

   public static String getRewardUrl() {
      return buildUrl(REWARD_PATH);
   }

   public static String getDaySignUrl() {
      return buildUrl(DAY_SIGN_PATH);
   }

   public static String getTaskListUrl() {
      return buildUrl(TASK_LIST_PATH);
   }

   public static String getThirdLoginUrl() {
      return buildUrl(THIRD_LOGIN_PATH);
   }

   /**
    * Also a separate literal equal to WECHAT_USER_INFO_URL, returned as is without a host prefix.
    */
   public static String getWechatUserInfoUrl() {
      return "https://api.weixin.qq.com/sns/userinfo";
   }

   public static String getHotWordsUrl() {
      return buildUrl(HOT_WORDS_PATH);
   }

   public static String getPlayStopUrl() {
      return buildUrl(PLAY_STOP_PATH);
   }

   public static String getSearchUrl() {
      return buildUrl(SEARCH_PATH);
   }

   public static String getUploadImageUrl() {
      return buildUrl(UPLOAD_IMAGE_PATH);
   }

   public static String getRecommendListUrl() {
      return buildUrl(RECOMMEND_LIST_PATH);
   }

   public static String getAllListUrl() {
      return buildUrl(ALL_LIST_PATH);
   }

   public static String getRegisterUrl() {
      return buildUrl(REGISTER_PATH);
   }

   /**
    * CLASS_LIST_PATH holds the same path as HOME_CLASS_LIST_PATH, so this getter and
    * getHomeClassListUrl return identical URLs.
    */
   public static String getClassListUrl() {
      return buildUrl(CLASS_LIST_PATH);
   }

   public static String getBannerInfoUrl() {
      return buildUrl(BANNER_INFO_PATH);
   }

   public static String getClassDetailListUrl() {
      return buildUrl(CLASS_DETAIL_LIST_PATH);
   }

   public static String getRoomUrl() {
      return buildUrl(ROOM_PATH);
   }

   public static String getSendCodeUrl() {
      return buildUrl(SEND_CODE_PATH);
   }

   /**
    * Built from VERIFY_CODE_CHECK_PATH, whose name differs from this getter's.
    */
   public static String getVerifyCodeUrl() {
      return buildUrl(VERIFY_CODE_CHECK_PATH);
   }

   public static String getHomeClassListUrl() {
      return buildUrl(HOME_CLASS_LIST_PATH);
   }

   public static String getSaveUserInfoUrl() {
      return buildUrl(SAVE_USER_INFO_PATH);
   }

   public static String getFollowUrl() {
      return buildUrl(FOLLOW_PATH);
   }

   public static String getUnfollowUrl() {
      return buildUrl(UNFOLLOW_PATH);
   }

   public static String getFollowListUrl() {
      return buildUrl(FOLLOW_LIST_PATH);
   }

   public static String getFansListUrl() {
      return buildUrl(FANS_LIST_PATH);
   }

   public static String getUserInfoUrl() {
      return buildUrl(USER_INFO_PATH);
   }

   public static String getRoomInfoUrl() {
      return buildUrl(ROOM_INFO_PATH);
   }

   public static String getPlayStartUrl() {
      return buildUrl(PLAY_START_PATH);
   }

   public static String getResetPasswordUrl() {
      return buildUrl(RESET_PASSWORD_PATH);
   }

   public static String getHistoryUrl() {
      return buildUrl(HISTORY_PATH);
   }


   /**
    * FileUploadTask posts the feedback file and its form fields to this URL.
    */
   public static String getFeedbackUrl() {
      return buildUrl(FEEDBACK_PATH);
   }

   public static String getChangePasswordUrl() {
      return buildUrl(CHANGE_PASSWORD_PATH);
   }

   public static String getVideoListUrl() {
      return buildUrl(VIDEO_LIST_PATH);
   }

   public static String getVideoInfoUrl() {
      return buildUrl(VIDEO_INFO_PATH);
   }

   public static String getVideoArchiveListUrl(){
      return buildUrl(VIDEO_ARCHIVE_LIST_PATH);
   }

   public static String getVideoDeleteUrl(){
      return buildUrl(VIDEO_DELETE_PATH);
   }

   public static String getAfterShareUrl(){
      return buildUrl(AFTER_SHARE_PATH);
   }

   public static String getAnchorStateUrl(){
      return buildUrl(ANCHOR_STATE_PATH);
   }

   public static String getApplyUrl(){
      return buildUrl(APPLY_PATH);
   }

   public static String getGameZoneListUrl(){
      return buildUrl(GAMEZONE_LIST_PATH);
   }

   public static String getVideoClassListUrl(){
      return buildUrl(VIDEO_CLASS_LIST_PATH);
   }

   public static String getStreamBanUrl(){
      return buildUrl(STREAM_BAN_PATH);
   }

   /**
    * Plain concatenation with no slash handling or encoding. With API_HOST equal to HOST_PROD and
    * selfUrl "/service/user/info", the result is HOST_PROD directly followed by that path. A null
    * argument would be appended as the text "null".
    */
   private static String buildUrl(String selfUrl) {
      StringBuilder urlBuilder = new StringBuilder();
      urlBuilder.append(API_HOST).append(selfUrl);
      return urlBuilder.toString();
   }



   /**
    * Second block of path constants. Getters above may use them because static final String
    * literals are constants, resolved at compile time.
    */
   public static final String ALL_LIST_PATH = "/service/home/all_list";
   public static final String RECOMMEND_LIST_PATH = "/service/home/recom_list";
   public static final String CLASS_LIST_PATH = "/service/home/class_list";
   public static final String BANNER_INFO_PATH = "/service/home/banner_info";
   public static final String CLASS_DETAIL_LIST_PATH = "/service/zhibo/class_detail_list";
   public static final String ROOM_PATH = "/service/zhibo/room";
   public static final String SEND_CODE_PATH = "/service/msg/code";
   public static final String VERIFY_CODE_CHECK_PATH = "/service/msg/verify";
   public static final String REGISTER_PATH = "/service/user/reg";
   public static final String RESET_PASSWORD_PATH = "/service/user/reset_pwd";
   public static final String HISTORY_PATH = "/service/user/history";
   public static final String FEEDBACK_PATH = "/service/upload/feedback";
   public static final String CHANGE_PASSWORD_PATH = "/service/user/change_pwd";
   public static final String VIDEO_LIST_PATH = "/service/home/video_list";
   public static final String VIDEO_INFO_PATH = "/service/video/info";
   public static final String VIDEO_ARCHIVE_LIST_PATH = "/service/video/list";
   public static final String VIDEO_DELETE_PATH = "/service/video/del";
   public static final String STREAM_BAN_PATH = "/service/stream/ban";

   public static final String ANCHOR_STATE_PATH = "/service/web/anchor_state";
   public static final String APPLY_PATH = "/service/web/apply";

   public static final String GAMEZONE_LIST_PATH = "/service/gamezone/list";
   public static final String VIDEO_CLASS_LIST_PATH = "/service/video/class_list";
   public static final String GAMEZONE_INFO_PATH = "/service/gamezone/info";
}
