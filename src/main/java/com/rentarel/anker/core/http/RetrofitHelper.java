/*
 * Implements HttpHelper by passing each call to the injected Apis service, and adds the user token
 * to the order-list parameters before sending. Dagger supplies Apis through the @Inject
 * constructor, and getApis gives access to the endpoints this interface does not declare.
 */
package com.rentarel.anker.core.http;

import android.support.v4.util.ArrayMap;

import com.rentarel.anker.core.bean.response.BaseResponse;
import com.rentarel.anker.core.bean.response.OrderBean;
import com.rentarel.anker.core.bean.response.VersionUpdateResponse;
import com.rentarel.anker.core.http.api.Apis;
import com.rentarel.anker.localbean.AddressToLocationResponse;
import com.rentarel.anker.localbean.LocationToAddressResponse;
import com.rentarel.anker.util.RxUtils;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * Retrofit层
 */
public class RetrofitHelper implements HttpHelper {

    private Apis mApis;

    @Inject
    public RetrofitHelper(Apis mApis) {
        this.mApis = mApis;
    }

    public Apis getApis() {
        return mApis;
    }

    @Override
    public Observable<BaseResponse<VersionUpdateResponse>> versionUpdate(ArrayMap<String, Object> map) {
        return mApis.versionUpdate(map);
    }

    @Override
    public Observable<BaseResponse<List<OrderBean>>> getOrderList(ArrayMap<String, Object> map) {
        // 添加token
        map = RxUtils.putUserToken(map);
        // Only this call goes through putUserToken; versionUpdate and the two geocoding calls send
        // the caller's map unchanged.
        return mApis.getOrderList(map);
    }

    @Override
    public Observable<AddressToLocationResponse> addressToLocation(ArrayMap<String, Object> map) {
        return mApis.addressToLocation(map);
    }

    @Override
    public Observable<LocationToAddressResponse> locationToAddress(ArrayMap<String, Object> map) {
        return mApis.locationToAddress(map);
    }

}
