/*
 * Declares the Retrofit service for the app's backend. Each method returns an RxJava Observable,
 * and the response body is parsed into the declared type. Most endpoints are form-encoded POSTs
 * whose fields come from an ArrayMap through @FieldMap. getAreaInfoJson, getServiceInfo and
 * getCompanys post with no parameters, and uploadImage sends multipart parts. The two geocoding
 * lookups are GETs built from a query map. Most replies are wrapped in BaseResponse; outLogin is
 * read as a plain Object, and the geocoding results use their own response types.
 */
package com.rentarel.anker.core.http.api;

import android.support.v4.util.ArrayMap;

import com.rentarel.anker.core.bean.response.AreaInfoResponse;
import com.rentarel.anker.core.bean.response.BaseResponse;
import com.rentarel.anker.core.bean.response.CompanyBean;
import com.rentarel.anker.core.bean.response.ImageResponse;
import com.rentarel.anker.core.bean.response.OrderBean;
import com.rentarel.anker.core.bean.response.ServiceResponse;
import com.rentarel.anker.core.bean.response.UserResponse;
import com.rentarel.anker.core.bean.response.VersionUpdateResponse;
import com.rentarel.anker.core.bean.response.XueliBean;
import com.rentarel.anker.localbean.AddressToLocationResponse;
import com.rentarel.anker.localbean.LocationToAddressResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * 接口定义
 */
public interface Apis {

    /**
     * Host constant on the interface. Methods with relative paths such as Home/LoginEmployee take
     * their host from the base URL the Retrofit instance is built with. uploadImage and the two
     * geocoding calls give full URLs in their annotations, so Retrofit sends those to the named
     * host instead of the base.
     */
    String HOST = "http://wap.service.example/";


    /**
     * 升级检查
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Home/AppChange")
    Observable<BaseResponse<VersionUpdateResponse>> versionUpdate(@FieldMap ArrayMap<String, Object> map);

    /**
     * 登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Home/LoginEmployee")
    Observable<BaseResponse<UserResponse>> login(@FieldMap ArrayMap<String, Object> map);

    /**
     * 注册
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Home/RegEmployee")
    Observable<BaseResponse<String>> register(@FieldMap ArrayMap<String, Object> map);

    /**
     * 获取验证码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Home/RegCodeInfo")
    Observable<BaseResponse<Object>> registerCode(@FieldMap ArrayMap<String, Object> map);

    /**
     * 忘记密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Home/EmployeeFindPwd")
    Observable<BaseResponse<Object>> findPwdSendCode(@FieldMap ArrayMap<String, Object> map);


    /**
     * 更改密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Home/EditPassWord")
    Observable<BaseResponse<Object>> editPassword(@FieldMap ArrayMap<String, Object> map);

    /**
     * 获取订单首页列表数据
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Home/GetOrderList")
    Observable<BaseResponse<List<OrderBean>>> getOrderList(@FieldMap ArrayMap<String, Object> map);


    /**
     * 获取用户信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Home/GetEmployeeModel")
    Observable<BaseResponse<UserResponse>> getUserInfo(@FieldMap ArrayMap<String, Object> map);

    /**
     * 更改个人信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Home/EditEmployee")
    Observable<BaseResponse<Object>> setUserInfo(@FieldMap ArrayMap<String, Object> map);


    /**
     * 上传图片
     *
     * @return
     */
    @Multipart
    @POST("http://pic.service.example/Image/ImageUpLoad")
    Observable<BaseResponse<ImageResponse>> uploadImage(@Part MultipartBody.Part[] photos);


    /**
     * 获取学历列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Home/GetDictList")
    Observable<BaseResponse<List<XueliBean>>> getDictList(@FieldMap ArrayMap<String, Object> map);


    /**
     * 查询地址信息列表
     *
     * @return
     */
    @POST("Home/GetAreaInfoList")
    Observable<BaseResponse<List<AreaInfoResponse>>> getAreaInfoJson();

    /**
     * 退出登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Home/ExitLogin")
    Observable<Object> outLogin(@FieldMap ArrayMap<String, Object> map);

    /**
     * 获取服务中心信息
     *
     * @return
     */
    @POST("H5Driver/GetServiceCenterInfoJson")
    Observable<BaseResponse<ServiceResponse>> getServiceInfo();

    /**
     * 更改所属公司
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Home/EditEmployeeInfoCompany")
    Observable<BaseResponse<Object>> updateCompany(@FieldMap ArrayMap<String, Object> map);

    /**
     * 获取公司
     *
     * @return
     */
    @POST("Home/GetCompanyInfoList")
    Observable<BaseResponse<List<CompanyBean>>> getCompanys();

    /**
     * 地址查坐标
     * @param map
     * @return
     */
    @GET("https://restapi.amap.com/v3/geocode/geo?parameters")
    Observable<AddressToLocationResponse> addressToLocation(
            @QueryMap ArrayMap<String, Object> map);

    /**
     * 坐标查地址
     * @param map
     * @return
     */
    @GET("http://api.map.baidu.com/geocoder/v2/")
    Observable<LocationToAddressResponse> locationToAddress(
            @QueryMap ArrayMap<String, Object> map);

}
