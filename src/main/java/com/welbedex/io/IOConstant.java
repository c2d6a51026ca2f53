package com.welbedex.io;

public interface IOConstant {
    /**
     * Sent to the server as a string, not a number.
     */
    String OS = "1";    // 1 代表 Android

    /**
     * Manifest meta-data key under which the host app declares the USDK version.
     */
    String USDK_VERSION = "com.welbedex.usdk.VERSION";

    int RESPONSE_CODE_SUCCESS = 200;    // 服务器返回的结果码成功时的结果码

    /**
     * The PAY_STATE_* values are payment query states.
     */
    int PAY_STATE_WAIT = 0;
    int PAY_STATE_FAIL = 1;
    int PAY_STATE_SUCCESS = 2;

    /**
     * The PAY_TYPE_* values are the server's instruction for how the client should finish a
     * payment.
     */
    int PAY_TYPE_HTML = 0;  // 响应 HTML 代码
    int PAY_TYPE_CHANNEL = 1;   // SDK 调起相关支付渠道支付
    int PAY_TYPE_URL = 2;   // 浏览器打开支付链接
    int PAY_TYPE_IAP = 3;   // 苹果内购
    int PAY_TYPE_QR_CODE = 4;   // 二维码支付
    int PAY_TYPE_OTHER_APP = 5; // 跳转到其他 App 支付
    int PAY_TYPE_QR_CODE_AND_CLIPBOARD = 6; // 二维码支付, 并复制数据到剪切板
    int PAY_TYPE_ORDER_COMPLETED = 7;   // 订单完成
    int PAY_TYPE_ALERT_CONTENT = 8;   // 提示 msg 信息

    String ROLE_CHANGE_EVENT_QUIT_GAME = "quitgame";
    String ROLE_CHANGE_EVENT_CREATE_ROLE = "createrole";
    String ROLE_CHANGE_EVENT_ENTER_GAME = "entergame";
    String ROLE_CHANGE_EVENT_ROLE_UPGRADE = "roleupgrade";
}
