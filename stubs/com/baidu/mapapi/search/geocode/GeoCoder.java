/*
 * Stand-in for the Baidu map SDK's geocoder (com.baidu.mapapi.search.geocode.GeoCoder), not served
 * here. Asks the geocoder service over HTTP (OkHttp) at http://api.map.baidu.com/geocoder/v2/:
 * "?address=TEXT&output=json" (forward) and "?location=LAT,LNG&output=json" (reverse), answered
 * with {"status":0,"result":{"formatted_address":..,"poiRegions":[{"name":..}],
 * "location":{"lat":..,"lng":..}}} or a non-zero status when nothing matches. Results reach the
 * listener on the main thread. Written from the app's callers (MapActivity).
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Address -> point and point -> address lookups. */
public class GeoCoder {

    static final String URL = "http://api.map.baidu.com/geocoder/v2/";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    /** Releases the geocoder: answers still on their way are dropped. */
    public void destroy() {
        mListener = null;
    }

    /** Looks up the point of an address; the answer goes to onGetGeoCodeResult. */
    public boolean geocode(GeoCodeOption option) {
        HttpUrl url = HttpUrl.parse(URL).newBuilder()
                .addQueryParameter("address", option.mAddress)
                .addQueryParameter("output", "json")
                .build();
        ask(url, new Answer() {
            @Override
            public void deliver(ERRORNO error, JSONObject result) {
                LatLng location = error == ERRORNO.NO_ERROR ? location(result) : null;
                if (error == ERRORNO.NO_ERROR && location == null) {
                    error = ERRORNO.RESULT_NOT_FOUND;
                }
                mListener.onGetGeoCodeResult(new GeoCodeResult(error, location));
            }
        });
        // This stub always returns true, because the request is only queued here and any failure
        // reaches the listener later as NETWORK_ERROR or another error code. The SDK's GeoCoder
        // instead returns whether the search could be sent, and gives false when it could not.
        return true;
    }

    /** Looks up the address of a point; the answer goes to onGetReverseGeoCodeResult. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng asked = option.mLocation;
        HttpUrl url = HttpUrl.parse(URL).newBuilder()
                .addEncodedQueryParameter("location", asked.latitude + "," + asked.longitude)
                .addQueryParameter("output", "json")
                .build();
        ask(url, new Answer() {
            @Override
            public void deliver(ERRORNO error, JSONObject result) {
                String address = null;
                String description = "";
                if (error == ERRORNO.NO_ERROR) {
                    address = result.optString("formatted_address", "");
                    JSONArray regions = result.optJSONArray("poiRegions");
                    JSONObject first = regions == null ? null : regions.optJSONObject(0);
                    if (first != null) {
                        description = first.optString("name", "");
                    }
                }
                mListener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(error, address, description));
            }
        });
        // As with geocode, this stub always returns true and reports failures only through the
        // listener's result, whereas the SDK returns false for a search that could not be sent.
        return true;
    }

    private interface Answer {
        /** result is the "result" object when error is NO_ERROR. */
        void deliver(ERRORNO error, JSONObject result);
    }

    private void ask(HttpUrl url, final Answer answer) {
        Request request = new Request.Builder().url(url).get().build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(answer, ERRORNO.NETWORK_ERROR, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ERRORNO error;
                JSONObject result = null;
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        error = ERRORNO.SEARCH_SERVER_INTERNAL_ERROR;
                    } else {
                        JSONObject json = new JSONObject(response.body().string());
                        result = json.optJSONObject("result");
                        error = json.optInt("status", -1) == 0 && result != null
                                ? ERRORNO.NO_ERROR : ERRORNO.RESULT_NOT_FOUND;
                    }
                } catch (Exception e) {
                    error = ERRORNO.SEARCH_SERVER_INTERNAL_ERROR;
                } finally {
                    response.close();
                }
                post(answer, error, result);
            }
        });
    }

    private void post(final Answer answer, final ERRORNO error, final JSONObject result) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    answer.deliver(error, result);
                }
            }
        });
    }

    private static LatLng location(JSONObject result) {
        JSONObject loc = result == null ? null : result.optJSONObject("location");
        if (loc == null || !loc.has("lat") || !loc.has("lng")) {
            return null;
        }
        return new LatLng(loc.optDouble("lat"), loc.optDouble("lng"));
    }
}
