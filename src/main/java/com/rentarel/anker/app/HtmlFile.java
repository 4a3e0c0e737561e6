/*
 * Checks whether a URL may be loaded by matching its host against allowed domains, numeric
 * prefixes and base URLs, and holds page addresses built on one base URL. enableLoad extracts and
 * lowercases the host, then hostMatches reduces each whitelist entry to a bare host before
 * comparing it.
 */
package com.rentarel.anker.app;

import android.net.Uri;

import java.util.Locale;

/**
 * H5页面对比+白名单
 */
public class HtmlFile {

    public static final String Http = "http://wap.shop.example/";

    public static final String[] H5_WEB_WHITELIST = new String[]{
            Http,
            "shop.example",
            "other.example",
            "//192",
            "partner-one.example/",
            "partner-two.example/",
            "203.0.113.15"
    };

    /**
     * A URL with no host, such as a relative path, is rejected before the list is consulted.
     */
    public static boolean enableLoad(String mUrl) {
        String host = Uri.parse(mUrl).getHost();
        if (host == null || host.isEmpty()) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String address : H5_WEB_WHITELIST) {
            if (hostMatches(host, address))
                return true;
        }
        return false;
    }

    private static boolean hostMatches(String host, String address) {
        String entry = address;
        int start = entry.indexOf("//");
        if (start >= 0) {
            entry = entry.substring(start + 2);
        }
        int slash = entry.indexOf('/');
        if (slash >= 0) {
            entry = entry.substring(0, slash);
        }
        entry = entry.toLowerCase(Locale.ROOT);
        if (entry.isEmpty()) {
            return false;
        }
        if (entry.matches("\\d+(\\.\\d+)*")) {
            return host.matches("\\d{1,3}(\\.\\d{1,3}){3}")
                    && (host.equals(entry) || host.startsWith(entry + "."));
        }
        return host.equals(entry) || host.endsWith("." + entry);
    }

    //首页
    public static final String HOME_URL = Http + "home/index";

    //订单页面
    public static final String order_url = Http + "home/MyOrder";

    //需求页面
    public static final String demand_url = Http + "home/need";

    //通讯录页面
    public static final String addrbook_url = Http + "myhtml/addrbook.html";
    //黑名单页面
    public static final String black_url = Http + "myhtml/blackList.html";
    //基本资料页面
    public static final String data_basic_url = Http + "myhtml/data_basic.html";
    //常用地址
    public static final String data_city_url = Http + "myhtml/data_city.html";
    //消息页面
    public static final String message_url = Http + "myhtml/message.html";

    //上传多张图片
    public static final String UPLOAD_IMAGE_URL = "http://pic.shop.example/Image/ImageUpLoad";
}
