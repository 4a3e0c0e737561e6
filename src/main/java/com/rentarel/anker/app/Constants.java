/*
 * Keys, request codes and file-system paths shared across the app. The path fields are computed
 * once, when the class is first loaded.
 */
package com.rentarel.anker.app;

import android.os.Environment;

import java.io.File;

public class Constants {

    public static final String CODE_TYPE_REGISTER = "1";
    public static final String CODE_TYPE_FORGET = "2";
    public static final String CODE_TYPE_BIND_PHONE = "3";

    public static final int COUNT_TIME_START = 0;
    public static final int COUNT_TIME_END = 60;
    public static final int COUNT_TIME_DELAY = 0;
    public static final int COUNT_TIME_PADDING = 1;
    public static final int COUNT_TIME_AUTO = 2;

    public static final String VERSION_NUMBER = "version_number";//版本号
    public static final int TOKEN_ERROR_CODE = -2;//tokenerror code
    public static final String DB_NAME = "search";
    public static final String BUNDLE_PARAM = "bundle_param";//传递的Bundle参数

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public static final String WX_APP_ID = "";
    public static final String WX_APP_SECRET = "";

    public static final String USER_TOKEN = "user_token";//token
    public static final String USER_INFO = "user_info";//用户信息
    public static final String CUSTOM_INFO = "custom_info";//客服信息

    /**
     * This line calls APP.getInstance() during static initialisation. The class must not be
     * touched before APP.onCreate has stored the instance, or loading fails with
     * ExceptionInInitializerError.
     */
    private static final String PATH_DATA = APP.getInstance().getCacheDir().getAbsolutePath()
            + File.separator + "data";

    private static final String APP_DATA = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Resolves to <app cache dir>/data/NetCache, inside the internal cache rather than external
     * storage.
     */
    public static final String PATH_CACHE = PATH_DATA + File.separator + "NetCache";

    /**
     * PATH_FILE and PATH_PHOTO both sit under <external storage>/<package name>/, in the
     * subfolders file and photo.
     */
    public static final String PATH_FILE = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + APP.getInstance().getPackageName()
            + File.separator + "file";

    public static final String PATH_PHOTO = APP_DATA + File.separator + APP.getInstance().getPackageName()
            + File.separator + "photo";

}
