/*
 * Object handed to a WebView so page script can call into the app. Every JavaScript-facing method
 * does its view, dialog or launch work inside runOnUiThread, because script calls arrive off the
 * main thread. All methods share the activity, web view, optional refresh layout and screen code
 * given once to the constructor. goLocation asks for permissions, then configures and starts
 * locationClient with locationListener. That listener, or a denied request, calls setLocationBean,
 * which returns the result to the page by loading a javascript:getLocation URL. goMapNavigation
 * parses the page's coordinates and hands them to mapChoice, whose menu builds a map-app URI and
 * starts it.
 */
package com.rentarel.anker.mvp.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.bumptech.glide.Glide;
import com.example.wpl.photoviewdemo.PicShowDialog;
import com.rentarel.anker.app.APP;
import com.rentarel.anker.base.fragment.AbstractSimpleFragment;
import com.rentarel.anker.base.fragment.MenuDialogFragment;
import com.rentarel.anker.base.utils.ActivityController;
import com.rentarel.anker.base.utils.LogUtil;
import com.rentarel.anker.localbean.GPSBean;
import com.rentarel.anker.localbean.LocationBean;
import com.rentarel.anker.mvp.ui.act.MainActivity;
import com.rentarel.anker.mvp.ui.act.MapActivity;
import com.rentarel.anker.mvp.ui.act.PersonalActivity;
import com.rentarel.anker.mvp.ui.act.ScanActivity;
import com.rentarel.anker.mvp.ui.dialog.ChooseDialogFragment;
import com.rentarel.anker.util.AppHelper;
import com.rentarel.anker.util.ApplyUtil;
import com.rentarel.anker.util.JumpUtils;
import com.rentarel.anker.util.SPUtil;
import com.rentarel.anker.util.ToastTips;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvilor.widget.web.MyWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Arrays;
import java.util.List;

public class JsAndJavaInteractive {

    private static final String TAG = "JsAndJavaInteractive";
    private AbstractSimpleFragment mAbstractSimpleFragment;
    private MyWebView mMyWebView;
    private FragmentActivity mActivity;
    /**
     * May be null; setDownRefresh(String) checks for that before touching it.
     */
    private SmartRefreshLayout smart;
    /**
     * Written into the static APP.sCode just before MapActivity or ScanActivity is started;
     * nothing else in this class reads it.
     */
    private int code;
    /**
     * Created once per bridge with the application context and reused by every goLocation call.
     */
    private LocationClient locationClient = new LocationClient(APP.getInstance().getApplicationContext());

    public JsAndJavaInteractive(AbstractSimpleFragment fragment, FragmentActivity act, MyWebView myWebView, SmartRefreshLayout refreshLayout, int code) {
        // All UI posting, dialogs and launches go through the activity.
        mActivity = act;
        mAbstractSimpleFragment = fragment;
        mMyWebView = myWebView;
        smart = refreshLayout;
        this.code = code;
    }

    /**
     * 图片上传
     */
    @JavascriptInterface
    public void goUpLoadBase64() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same takePhoto entry as goCamera and goPhotos; only the argument differs: 1
                // here, -1 for the camera, and the page's parsed count for the album.
                mMyWebView.takePhoto(1);
            }
        });

    }

    /**
     * 唤起拍照
     */
    @JavascriptInterface
    public void goCamera() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMyWebView.takePhoto(-1);
            }
        });

    }

    /**
     * 唤起相册
     */
    @JavascriptInterface
    public void goPhotos(String count) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // parseInt throws on a null, empty or non-numeric count, and the catch
                    // swallows it. For example "3" calls takePhoto(3), while "abc" does nothing.
                    mMyWebView.takePhoto(Integer.parseInt(count));
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Gson target for goDisplayImages: imgs holds comma-separated image URLs and index holds the
     * start position as text.
     */
    class PhotoBean {
        private String imgs;
        private String index;

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }
    }

    /**
     * 打开大图
     */
    @JavascriptInterface
    public void goDisplayImages(String json) {
        // Runs on the calling script thread. A null or empty json gives a null bean, and the next
        // line returns on that.
        final PhotoBean bean = new Gson().fromJson(json, PhotoBean.class);
        if (bean == null) return;
        if (TextUtils.isEmpty(bean.getImgs())) return;
        // split drops trailing empty pieces, so "a.jpg,b.jpg," yields the two-element list [a.jpg,
        // b.jpg].
        final List<String> photos = Arrays.asList(bean.getImgs().split(","));
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A missing or non-numeric index makes parseInt throw; the catch drops it and
                    // no viewer opens.
                    new PicShowDialog(mActivity, photos, Integer.parseInt(bean.getIndex()), new PicShowDialog.LoadImg() {
                        @Override
                        public void load(String url, ImageView imageView) {
                            // Each page of the viewer is filled by Glide, tied to the bridge's
                            // activity.
                            Glide.with(mActivity).load(url).into(imageView);
                        }
                    }).show();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * js --> java 方法的 alert
     */
    @JavascriptInterface
    public void alert(final String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //处理UI安全
                ChooseDialogFragment.getInstance(null, null)
                        .setTitle("提示")
                        .setMessage(msg)
                        .setSingleBtn()
                        .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                            @Override
                            public void confirm() {
                            }

                            @Override
                            public void cancel() {
                            }
                        })
                        .show(mActivity.getSupportFragmentManager(), "web_dialog");
            }
        });
    }


    /**
     * 刷新
     */
    @JavascriptInterface
    public void refresh() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reloads through the web view's own jsReload rather than the plain WebView
                // reload.
                mMyWebView.jsReload();
            }
        });
    }

    /**
     * 提示
     */
    @JavascriptInterface
    public void goPrompt(final String tipMsg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the page-supplied text as a toast; the posting matters because toasts are
                // shown from the main thread.
                ToastTips.showTip(tipMsg);
            }
        });
    }

    /**
     * 返回上n个层级
     */
    @JavascriptInterface
    public void goBackParent(final String n) {
        // Logged before parsing, so a bad value still shows up in the log.
        LogUtil.e("n" + n);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // For example "2" passes 2 to removeTopActivity. A non-numeric n is swallowed,
                    // so nothing is closed.
                    ActivityController.getInstance().removeTopActivity(Integer.parseInt(n));
                } catch (Exception e) {
                }
            }
        });


    }

    /**
     * 返回登录界面
     */
    @JavascriptInterface
    public void goLogin(final String msg) {
        LogUtil.e("-------goLogin");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //处理UI安全
                SPUtil.clear();
                ChooseDialogFragment.getInstance(null, null)
                        .setMessage(msg)
                        .setSingleBtn()
                        .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                            @Override
                            public void confirm() {
                                JumpUtils.jumpToLogin(mActivity);

                            }

                            @Override
                            public void cancel() {

                            }
                        })
                        .show(mActivity.getSupportFragmentManager(), "login_dialog");
            }
        });

    }

    /**
     * 设置上下拉刷新
     */
    @JavascriptInterface
    public void setDownRefresh(String enable) {
        Log.e("setDownRefresh: ", enable);
        if (smart != null) {
            // Only the exact text "true" enables; "TRUE", "1" or any other value disables. With no
            // refresh layout the call is ignored.
            if (enable.equals("true")) {
                setDownRefresh(true);
            } else {
                setDownRefresh(false);
            }
        }
    }

    /**
     * Public overload that Java callers can use too. One flag turns load-more, overscroll drag and
     * pull-to-refresh on or off together.
     */
    public void setDownRefresh(final Boolean enable) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                smart.setEnableLoadMore(enable);
                smart.setEnableOverScrollDrag(enable);
                smart.setEnableRefresh(enable);
            }
        });

    }

    /**
     * web -> java  GPS导航
     *
     * @param str
     */
    @JavascriptInterface
    public void goMapNavigation(final String str) {
        LogUtil.e("goMapNavigation", str);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Parsed on the UI thread. A null or empty argument yields null, and text that is
                // not JSON is dropped by the catch; no menu is shown then.
                try {
                    GPSBean bean = new Gson().fromJson(str, GPSBean.class);
                    if (bean != null) {
                        // The menu is shown from here, already on the UI thread, because the
                        // runnable above posted this call.
                        mapChoice(bean);
                    }
                } catch (JsonSyntaxException e) {
                }
            }
        });
    }

    /**
     * 选择地图方式
     */
    private void mapChoice(final GPSBean gpsBean) {
        // which is the tapped item's index in this array: 0 opens com.baidu.BaiduMap and 1 opens
        // com.autonavi.minimap.
        MenuDialogFragment.getInstance(new String[]{"使用百度地图打开", "使用高德地图打开"})
                .setCallBack((which, label) -> {
                    if (which == 0) {
                        // The installed-package check runs before startActivity, so the VIEW
                        // intent always has a target app. Otherwise only a toast is shown.
                        if (ApplyUtil.isApkAvilible(mActivity, "com.baidu.BaiduMap")) {
                            ToastTips.showTip("即将用百度地图打开导航");
                            //用百度地图打开
                            String url = "baidumap://map/marker?location=" + gpsBean.getLatitude()
                                    + "," + gpsBean.getLongitude() + "&title=Marker&content=makeamarker&traffic=on&coord_type=BD09&src=andr.baidu.openAPIdemo";
                            Uri uri = Uri.parse(url);
                            //将功能Scheme以URI的方式传入data  
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mActivity.startActivity(intent);
                        } else {
                            //没有安装百度地图
                            ToastTips.showTip("请先安装百度地图");
                        }

                    } else if (which == 1) {
                        if (ApplyUtil.isApkAvilible(mActivity, "com.autonavi.minimap")) {
                            ToastTips.showTip("即将用高德地图打开导航");
                            //用高德地图打开
                            Double lat = Double.valueOf(gpsBean.getLatitude());
                            Double lng = Double.valueOf(gpsBean.getLongitude());
                            LatLng gpsLat = new LatLng(lat, lng);
                            CoordinateConverter converter = new CoordinateConverter();
                            // The source is declared as BD09LL; the converted lastLatLng, not the
                            // raw point, is what goes into the URI.
                            converter.from(CoordinateConverter.CoordType.BD09LL);
                            converter.coord(gpsLat);
                            LatLng lastLatLng = converter.convert();
                            String url = "androidamap://viewMap?sourceApplication=&poiname=&lat=" + lastLatLng.latitude
                                    + "&lon=" + lastLatLng.longitude + "&dev=0";

                            Uri uri = Uri.parse(url);
                            //将功能Scheme以URI的方式传入data  
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mActivity.startActivity(intent);
                        } else {
                            //没有安装高德地图
                            ToastTips.showTip("请先安装高德地图");
                        }

                    }
                })
                .show(mActivity.getSupportFragmentManager(), "menu_map");
    }

    /**
     * 打开我的页面
     */
    @JavascriptInterface
    public void goMy() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //处理UI安全
                JumpUtils.jumpToActivity(mActivity, PersonalActivity.class);
            }
        });
    }

    /**
     * 打开定位,获取精确地址数据
     */
    @JavascriptInterface
    public void goLocation() {
        Log.e(TAG, "goLocation: ");
        // The RxPermissions request emits one boolean, true only if both location and phone-state
        // permissions are granted.
        mActivity.runOnUiThread(() -> new RxPermissions(mActivity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        //获取定位数据
                        LocationClientOption option = new LocationClientOption();
                        option.setIsNeedAddress(true);
                        //可选，设置定位模式，默认高精度
                        //LocationMode.Hight_Accuracy：高精度；
                        //LocationMode. Battery_Saving：低功耗；
                        //LocationMode. Device_Sensors：仅使用设备；
                        option.setCoorType("bd09ll");
                        // Battery_Saving overrides the SDK's default mode, and bd09ll sets the
                        // coordinate type of the returned fixes.
                        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
                        //可选，设置发起定位请求的间隔，int类型，单位ms
                        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
                        //如果设置非0，需设置1000ms以上才有效
                        option.setScanSpan(60 * 1000);
                        locationClient.setLocOption(option);
                        // Registered on every granted call, on the same client instance held in
                        // the field.
                        locationClient.registerLocationListener(locationListener);
                        locationClient.start();
                    } else {
                        // On denial the page still gets a reply: status -1 with MainActivity's
                        // static last-known longitude and latitude.
                        setLocationBean("定位失败", -1, MainActivity.mLongitude + "", MainActivity.mLatitude + "");
                    }
                }));

    }

    /**
     * 结果监听，失败，回调保存的数据
     */
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            LogUtil.e("onReceiveLocation", "bdLocation");
            if (bdLocation != null) {
                // Status 0 with the fresh fix. Argument order is longitude, then latitude,
                // matching setLocationBean.
                setLocationBean("定位成功", 0, "" + bdLocation.getLongitude(), "" + bdLocation.getLatitude());
            } else {
                //回调保存的额数据
                setLocationBean("定位失败", -1, MainActivity.mLongitude + "", MainActivity.mLatitude + "");
            }
            // Stopped after any callback, success or fallback, which ends the periodic updates set
            // by setScanSpan.
            locationClient.stop();
        }
    };

    /**
     * 封装定位结果
     */
    private void setLocationBean(String msg, int status, String longitude, String latitude) {


        LocationBean bean = new LocationBean();
        bean.setMessage(msg);
        // Status is sent as text, "0" on success and "-1" on failure.
        bean.setStatus("" + status);
        LocationBean.ResultBean resultBean = new LocationBean.ResultBean();
        resultBean.setLongitude(longitude);
        resultBean.setLatitude(latitude);
        bean.setResult(resultBean);
        // The Gson JSON sits inside single quotes, so the page's getLocation receives it as one
        // string argument and must parse it.
        String url = "javascript:getLocation('" + new Gson().toJson(bean) + "')";
        LogUtil.e("ja", "" + url);
        try {
            // Any exception from loadUrl is swallowed; the page then simply gets no callback.
            mMyWebView.loadUrl(url);
        } catch (Exception e) {
        }


    }

    /**
     * 打开地图
     */
    @JavascriptInterface
    public void goMapLocation() {
        LogUtil.e("-------goMapLocation");
        mActivity.runOnUiThread(() -> {
            // Only with location services on are APP.sCode set and MapActivity started; otherwise
            // a toast asks the user to turn them on.
            if (AppHelper.isLocServiceEnable(mActivity)) {
                APP.sCode = code;
                mActivity.startActivity(new Intent(mActivity.getApplicationContext(), MapActivity.class));
            } else {
                ToastTips.showTip("请打开手机定位");
            }
        });

    }

    /**
     * 扫一扫功能
     */
    @JavascriptInterface
    public void goQRCode() {
        LogUtil.e("-------goQRCode");
        mActivity.runOnUiThread(() -> new RxPermissions(mActivity)
                .request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        //权限允许
                        APP.sCode = code;
                        JumpUtils.jumpToActivity(mActivity, ScanActivity.class);
                    } else {
                        ToastTips.showTip("请打开相机权限");
                    }
                }));

    }
}
