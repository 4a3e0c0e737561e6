/*
 * Gives callers one object that implements the network, preference and database helper interfaces
 * by holding one instance of each. The four network calls shown pass their parameter map unchanged
 * to the HTTP helper and return its Observable as is. Threading, error handling and retries are
 * therefore whatever that helper provides.
 */
package com.rentarel.anker.core;

import android.support.v4.util.ArrayMap;

import com.rentarel.anker.core.bean.response.BaseResponse;
import com.rentarel.anker.core.bean.response.OrderBean;
import com.rentarel.anker.core.bean.response.VersionUpdateResponse;
import com.rentarel.anker.core.http.HttpHelper;
import com.rentarel.anker.core.prefs.PreferenceHelper;
import com.rentarel.anker.core.sqlite.SQLiteHelper;
import com.rentarel.anker.localbean.AddressToLocationResponse;
import com.rentarel.anker.localbean.LocationToAddressResponse;

import io.reactivex.Observable;

import java.util.List;

public class DataManager implements HttpHelper, PreferenceHelper, SQLiteHelper {
    private HttpHelper mHttpHelper;
    private PreferenceHelper mPreferenceHelper;
    private SQLiteHelper mSQLiteHelper;

    /**
     * The helpers are stored as given, with no checks. Every method shown reaches only the HTTP
     * helper, so the other two are not touched by the code here.
     */
    public DataManager(HttpHelper httpHelper, PreferenceHelper preferenceHelper, SQLiteHelper sqLiteHelper) {
        mHttpHelper = httpHelper;
        mPreferenceHelper = preferenceHelper;
        mSQLiteHelper = sqLiteHelper;
    }

    @Override
    public Observable<BaseResponse<VersionUpdateResponse>> versionUpdate(ArrayMap<String, Object> params) {
        // The parameter map is handed over directly, not copied, so changes the caller makes to it
        // before the request is built can still be seen.
        return mHttpHelper.versionUpdate(params);
    }

    @Override
    public Observable<BaseResponse<List<OrderBean>>> getOrderList(ArrayMap<String, Object> params) {
        return mHttpHelper.getOrderList(params);
    }

    @Override
    public Observable<AddressToLocationResponse> addressToLocation(ArrayMap<String, Object> params) {
        return mHttpHelper.addressToLocation(params);
    }

    @Override
    public Observable<LocationToAddressResponse> locationToAddress(ArrayMap<String, Object> params) {
        return mHttpHelper.locationToAddress(params);
    }
}
