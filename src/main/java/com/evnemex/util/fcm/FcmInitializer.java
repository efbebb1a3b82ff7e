package com.evnemex.util.fcm;

/**
 * Preference keys and topic names shared with the messaging service; the topic strings are matched
 * exactly against the sender of each message.
 */
public class FcmInitializer {

    private static String TAG = "LOG_FCM";

    //=======
    //以下內容可以獨立提供給活動間呼叫
    //=======
    // 是否初始化 bool
    public static String TAG_IS_INIT = "IsInit";

    //最後使用之 FCM token
    public static String TAG_FCM_TOKEN = "FcmToken";
    // FCM 測試期、正式期 字串
    public static String TAG_FCM_STAGE = "FcmStage";
    // 是否換過 FCM 測試期、正式期 bool
    public static final String TAG_IS_FCM_STAGE_CHANGE = "TagIsFcmStageChange";

    // 訂閱地震的話題名稱
    public static final String TAG_TOPIC_EQ01 = "TA_EQ_01";
    // 訂閱小區域地震的話題名稱
    public static final String TAG_TOPIC_EQ02 = "TA_EQ_02";
    // 訂閱颱風的話題名稱
    public static final String TAG_TOPIC_TY01 = "TA_TY_01";

    // 紀錄是否要接受地震通知 uses TAG_TOPIC_EQ01
    public static final String TAG_IS_RECEIVE_NOTIFICATION_EQ = "TagIsReceiveNotificationEq";
    // 紀錄是否要接受地震通知 uses TAG_TOPIC_EQ02
    public static final String TAG_IS_RECEIVE_NOTIFICATION_EQ_SMALL = "TagIsReceiveNotificationEqSmall";
    // 紀錄是否要接受颱風通知 uses TAG_TOPIC_TY01
    public static final String TAG_IS_RECEIVE_NOTIFICATION_TYPHOON = "TagIsReceiveNotificationTyphoon";

}
