/*
 * Application class that sets up the third-party SDKs once per process and exposes process-wide
 * singletons through static accessors. onCreate stores the instance first, because getAppComponent
 * builds the Dagger graph from it. It then sets the event bus scheduler and starts crash
 * reporting, push, WeChat, the map SDK and update checking. The static block registers
 * pull-to-refresh header and footer factories at class load, before any refresh layout exists.
 */
package com.rentarel.anker.app;

import android.app.Application;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.util.TypedValue;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.rentarel.anker.R;
import com.rentarel.anker.base.utils.LogUtil;
import com.rentarel.anker.base.utils.version.CustomUpdateParser;
import com.rentarel.anker.base.utils.version.OKHttpUpdateHttpService;
import com.rentarel.anker.core.http.api.Apis;
import com.rentarel.anker.dagger.component.AppComponent;
import com.rentarel.anker.dagger.component.DaggerAppComponent;
import com.rentarel.anker.dagger.module.AppModule;
import com.rentarel.anker.dagger.module.HttpModule;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.threshold.rxbus2.RxBus;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.logs.ILogger;
import com.xuexiang.xupdate.utils.UpdateUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class APP extends Application {

    public static int sCode = 0;

    public ArrayMap<String, Object> getArrayMap() {
        return arrayMap;
    }

    private ArrayMap<String, Object> arrayMap;

    /**
     * Arguments are read as alternating key and value pairs, so keys must be Strings and the count
     * must be even. For example ("a", 1, "b", 2) stores a→1 and b→2, while an odd count throws
     * ArrayIndexOutOfBoundsException on the last key. The map is created on first use, and isClear
     * empties it before the new pairs go in.
     */
    public void setArrayMap(boolean isClear, Object... object) {
        if (arrayMap == null) {
            arrayMap = new ArrayMap<>();
        }
        if (isClear) {
            arrayMap.clear();
        }
        if (object != null) {
            for (int i = 0; i < object.length; i = i + 2) {
                arrayMap.put((String) object[i], object[i + 1]);
            }
        }
    }

    private static volatile AppComponent sAppComponent;
    private static APP sInstance;

    /**
     * Built lazily under the class lock, so only one component exists. It reads sInstance, so the
     * first call must come after onCreate has stored the instance, or AppModule receives null.
     */
    public static synchronized AppComponent getAppComponent() {
        if (sAppComponent == null) {
            sAppComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(sInstance))
                    .httpModule(new HttpModule())
                    .build();
        }
        return sAppComponent;
    }

    public static synchronized Apis getApis() {
        return getAppComponent().retrofitHelper().getApis();
    }

    public static synchronized APP getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that getInstance, getAppComponent and the static paths in
        // Constants see a non-null application.
        sInstance = this;
        // RxBus delivers main-thread events on Android's main looper; this is set before any
        // activity registers with the bus.
        RxBus.setMainScheduler(AndroidSchedulers.mainThread());
        initBugLy();
        initJPush();
        initWX();
        initBaiduSDK();
        initUpdateLy();
    }

    private void initBugLy() {
        CrashReport.initCrashReport(getApplicationContext());
    }

    static {
        // Runs at class load, so every SmartRefreshLayout created later gets this header: white
        // and primary-colour scheme, 12sp title text, and arrow and progress drawables sized 12.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(android.R.color.white, R.color.colorPrimary);
            ClassicsHeader mClassicsHeader = new ClassicsHeader(context);
            mClassicsHeader.setTextSizeTitle(TypedValue.COMPLEX_UNIT_SP, 12f);
            mClassicsHeader.setDrawableArrowSize(12f);
            mClassicsHeader.setDrawableProgressSize(12f);
            return mClassicsHeader;
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new BallPulseFooter(context).setAnimatingColor(
                ContextCompat.getColor(context, R.color.colorPrimary)));
    }

    private void initJPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    public static IWXAPI sIWXAPI;

    private void initWX() {
        // Kept in a public static field so other classes can use the API after it has been
        // registered with the same app id.
        sIWXAPI = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false);
        sIWXAPI.registerApp(Constants.WX_APP_ID);
    }

    private void initBaiduSDK() {
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    private void initUpdateLy() {
        // Update checks send the version code, package name and AppType 1 as non-GET parameters,
        // with auto mode off and mobile data allowed. Replies are parsed by CustomUpdateParser,
        // update failures are ignored and log output goes to LogUtil.e.
        XUpdate.get()
                .setILogger(new ILogger() {
                    @Override
                    public void log(int priority, String tag, String message, Throwable t) {
                        LogUtil.e(tag, message);
                    }
                })
                .debug(true)
                .isWifiOnly(false)
                .isGet(false)
                .isAutoMode(false)
                .param("VersionCode", UpdateUtils.getVersionCode(this))
                .param("AppKey", getPackageName())
                .param("AppType", 1)
                .setOnUpdateFailureListener(updateError -> {
                })
                .setIUpdateParser(new CustomUpdateParser())
                .setIUpdateHttpService(new OKHttpUpdateHttpService())
                .init(this);
    }

}
