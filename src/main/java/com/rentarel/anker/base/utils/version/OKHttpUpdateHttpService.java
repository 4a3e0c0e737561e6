/*
 * Implements XUpdate's IUpdateHttpService on top of the app's own data layer. asyncPost sends the
 * version check through DataManager.versionUpdate and hands the callback the response data as
 * JSON, the same VersionUpdateResponse shape CustomUpdateParser reads. download delegates to
 * DownloadUtil and maps its listener events onto XUpdate's DownloadCallback.
 */
package com.rentarel.anker.base.utils.version;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.rentarel.anker.app.APP;
import com.rentarel.anker.base.utils.LogUtil;
import com.rentarel.anker.core.bean.response.BaseResponse;
import com.rentarel.anker.core.bean.response.VersionUpdateResponse;
import com.rentarel.anker.core.http.DownloadUtil;
import com.rentarel.anker.core.http.exception.ServerException;
import com.rentarel.anker.util.ApplyUtil;
import com.rentarel.anker.util.RxUtils;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import io.reactivex.observers.ResourceObserver;

import java.io.File;
import java.util.Map;

public class OKHttpUpdateHttpService implements IUpdateHttpService {

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> map, @NonNull final Callback callback) {
        // The request body is built here from the package key, the installed version code taken as
        // element 1 of getAppVersionName, and app type 1.
        ArrayMap<String,Object> params=new ArrayMap<>();
        params.put("AppKey","com.rentarel.anker");
        params.put("VersionCode",ApplyUtil.getAppVersionName(APP.getInstance())[1]);
        params.put("AppType",1);
        // compose applies the app's shared scheduler transformer before subscribing.
        APP.getAppComponent().getDataManager().versionUpdate(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new ResourceObserver<BaseResponse<VersionUpdateResponse>>() {
                    @Override
                    public void onNext(BaseResponse<VersionUpdateResponse> versionUpdateResponseBaseResponse) {
                        // When the success flag is false the server's message goes to onError.
                        if (versionUpdateResponseBaseResponse.getSussess()){
                            // Only the inner data is serialised, with the same Gson instance, so
                            // the parser gets VersionUpdateResponse JSON rather than the wrapper.
                            callback.onSuccess(APP.getAppComponent().getGSon().toJson(versionUpdateResponseBaseResponse.getData()));
                        } else {
                            // The ServerException carries the server's message and code to
                            // XUpdate.
                            callback.onError(new ServerException(versionUpdateResponseBaseResponse.getMsg(), versionUpdateResponseBaseResponse.getCode()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and conversion errors are forwarded unchanged.
                        callback.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> map, @NonNull Callback callback) {

    }

    @Override
    public void download(@NonNull String url, @NonNull String savePath, @NonNull String fileName, @NonNull final DownloadCallback downloadCallback) {
        // The download goes to savePath.
        DownloadUtil.getInstance().download(url, savePath,new DownloadUtil.OnDownloadListener(){

            @Override
            public void onDownloadSuccess(String path) {
                // The path reported by DownloadUtil is wrapped in a File for XUpdate.
                downloadCallback.onSuccess(new File(path));
            }

            @Override
            public void onDownloading(float progress,long max) {
                LogUtil.e(progress+"/",max+"");
                // Progress and max are forwarded unchanged, after being logged.
                downloadCallback.onProgress(progress,max);
            }

            @Override
            public void onDownloadFailed(Throwable e) {
                downloadCallback.onError(e);
            }

            @Override
            public void onDownloadLength(int length) {
                // The length report is used as the start signal; the length itself is not
                // forwarded.
                downloadCallback.onStart();
            }
        });
    }

    @Override
    public void cancelDownload(@NonNull String url) {

    }
}
