package com.rentarel.anker.event;

public class EventTag {
    public static final int EVENT_BACK_TO_0 = 0x01;
    public static final int EVENT_BACK_TO_1 = 0x02;
    public static final int EVENT_BACK_TO_2 = 0x03;
    public static final int EVENT_BACK_TO_3 = 0x04;
    public static final int EVENT_TOKEN_ERROR = 0x05;//token 失效
    public static final int EVENT_START_REGISTER = 0x06;//跳转 注册
    public static final int EVENT_START_FORGET = 0x07;//跳转 忘记密码
    public static final int EVENT_START_HUOYUAN = 0x08;//跳转 货源
    public static final int EVENT_START_SERVICE = 0x09;//跳转 服务
    /**
     * These values are hex, so 0x10 is 16; 10 through 15 are unused.
     */
    public static final int EVENT_START_PERSONAL = 0x10;//跳转 个人信息
    public static final int EVENT_WEB_TITLE = 0x11;//网页标题
    public static final int EVENT_ORDER_CHOOSE = 0x12;//订单选择
    public static final int EVENT_MAP = 0x13;//地图
    public static final int EVENT_JPUSH = 0X14;//极光推送

    public static final int EVENT_JPUSH_DELAY = 0x15;//极光推送延迟


}
