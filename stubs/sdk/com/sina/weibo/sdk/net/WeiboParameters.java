// Stand-in for the Weibo SDK's request parameters: named text, number or bitmap values in order.
package com.sina.weibo.sdk.net;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;

/**
 * Parameters of one API request, kept in the order they were put. Putting a name again replaces
 * its value.
 */
public class WeiboParameters {
    private final LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void put(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    public void put(String key, Bitmap value) {
        params.put(key, value);
    }

    /**
     * The value put under key (a String or a Bitmap), or null.
     */
    public Object get(String key) {
        return params.get(key);
    }

    /**
     * The value under key when it is text, otherwise null.
     */
    public String getString(String key) {
        Object value = params.get(key);
        return value instanceof String ? (String) value : null;
    }
}
