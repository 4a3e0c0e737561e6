package com.rentarel.anker.util;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.rentarel.anker.core.bean.response.UserResponse;

import java.math.BigDecimal;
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
     * Turns a request bean into form fields through Gson: keys are the bean's field names, null
     * fields are left out. Strings stay strings, whole numbers become Integer (or Long), other
     * numbers Double, booleans Boolean; nested objects and arrays become their JSON text.
     */
    public static ArrayMap<String, Object> convertMap(Object bean) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        if (bean == null) {
            return map;
        }
        JsonElement tree = GSON.toJsonTree(bean);
        if (!tree.isJsonObject()) {
            return map;
        }
        for (Map.Entry<String, JsonElement> entry : tree.getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            if (value == null || value.isJsonNull()) {
                continue;
            }
            map.put(entry.getKey(), value.isJsonPrimitive() ? primitive(value.getAsJsonPrimitive()) : value.toString());
        }
        return map;
    }

    private static Object primitive(JsonPrimitive value) {
        if (value.isBoolean()) {
            return value.getAsBoolean();
        }
        if (value.isNumber()) {
            BigDecimal number = value.getAsBigDecimal();
            try {
                long whole = number.longValueExact();
                if (whole >= Integer.MIN_VALUE && whole <= Integer.MAX_VALUE) {
                    return (int) whole;
                }
                return whole;
            } catch (ArithmeticException notWhole) {
                return number.doubleValue();
            }
        }
        return value.getAsString();
    }

    /**
     * Adds "TokenId" (the saved user's token) to the map, a new map if it is null. Without a
     * saved token the map is returned unchanged.
     */
    public static ArrayMap<String, Object> putUserToken(ArrayMap<String, Object> map) {
        if (map == null) {
            map = new ArrayMap<>();
        }
        String token = UserResponse.getUser().getTokenId();
        if (token != null) {
            map.put("TokenId", token);
        }
        return map;
    }
}
