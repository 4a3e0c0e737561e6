package com.rentarel.anker.util;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.rentarel.anker.core.bean.response.UserResponse;

import java.util.Map;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    private static final Gson GSON = new Gson();

    private RxUtils() {
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Turns a request bean (String and int fields) into form fields through Gson: keys are the
     * bean's field names, null fields are left out, numbers stay numbers and the rest strings.
     */
    public static ArrayMap<String, Object> convertMap(Object bean) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        for (Map.Entry<String, JsonElement> entry : GSON.toJsonTree(bean).getAsJsonObject().entrySet()) {
            JsonPrimitive value = entry.getValue().getAsJsonPrimitive();
            map.put(entry.getKey(), value.isNumber() ? value.getAsNumber() : value.getAsString());
        }
        return map;
    }

    /**
     * Adds "TokenId" (the saved user's token) to the map. Without a saved token the map is
     * returned unchanged.
     */
    public static ArrayMap<String, Object> putUserToken(ArrayMap<String, Object> map) {
        String token = UserResponse.getUser().getTokenId();
        if (token != null) {
            map.put("TokenId", token);
        }
        return map;
    }
}
