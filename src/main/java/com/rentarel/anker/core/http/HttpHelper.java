/*
 * Contract for the network calls the data layer exposes: a version check, the order list and two
 * geocoding lookups, each returning an RxJava Observable of the parsed response. RetrofitHelper
 * implements it by forwarding to the Retrofit Apis service.
 */
package com.rentarel.anker.core.http;

import android.support.v4.util.ArrayMap;

import com.rentarel.anker.core.bean.response.BaseResponse;
import com.rentarel.anker.core.bean.response.OrderBean;
import com.rentarel.anker.core.bean.response.VersionUpdateResponse;
import com.rentarel.anker.localbean.AddressToLocationResponse;
import com.rentarel.anker.localbean.LocationToAddressResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.QueryMap;

public interface HttpHelper {
    /**
     * 检测更新
     * @param map
     * @return
     */
    Observable<BaseResponse<VersionUpdateResponse>> versionUpdate(ArrayMap<String, Object> map);

    /**
     * 获取订单首页列表数据
     * @param map
     * @return
     */
    Observable<BaseResponse<List<OrderBean>>> getOrderList(ArrayMap<String, Object> map);

    /**
     * 地址查坐标
     * @param map
     * @return
     */
    Observable<AddressToLocationResponse> addressToLocation(
            @QueryMap ArrayMap<String, Object> map);

    /**
     * 坐标查地址
     * @param map
     * @return
     */
    Observable<LocationToAddressResponse> locationToAddress(
            @QueryMap ArrayMap<String, Object> map);
}
