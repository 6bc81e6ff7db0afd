// Stand-in for the Weibo SDK's request runner: answers users/show and the status uploads from the device account.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs Weibo open API requests on the calling thread, against the account signed in on this
 * device (WeiboAuth.setDeviceAccount). Nothing leaves the device. Failures reach
 * RequestListener.onWeiboException with the API's error JSON as the message:
 * {"error":"...","error_code":n,"request":"/2/..."}.
 */
public class AsyncWeiboRunner {
    public static final int ERROR_NOT_SIGNED_IN = 21301;
    public static final int ERROR_USER_NOT_FOUND = 20003;
    public static final int ERROR_PARAMETER_MISSING = 10016;
    public static final int ERROR_UNSUPPORTED_API = 10014;

    private static final String API_SERVER = "https://api.weibo.com";

    /**
     * A status posted through statuses/upload or statuses/upload_url_text.
     */
    public static final class Post {
        /** The API path, "/2/statuses/upload.json" or "/2/statuses/upload_url_text.json". */
        public final String api;
        /** Everything sent: access_token, status, and pic (a Bitmap) or url, lat, long. */
        public final WeiboParameters params;
        /** The status JSON answered. */
        public final String response;

        Post(String api, WeiboParameters params, String response) {
            this.api = api;
            this.params = params;
            this.response = response;
        }
    }

    /**
     * Every status posted, oldest first; a run or test reads and clears it.
     */
    public static final List<Post> posted = new CopyOnWriteArrayList<Post>();

    private static final AtomicLong nextStatusId = new AtomicLong(1);

    /**
     * Sends one request. url is the full API address, e.g.
     * "https://api.weibo.com/2/users/show.json"; httpMethod is "GET" or "POST".
     */
    public static void request(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
        String api = url != null && url.startsWith(API_SERVER) ? url.substring(API_SERVER.length()) : String.valueOf(url);
        if (params == null) {
            params = new WeiboParameters();
        }
        String response;
        try {
            response = answer(api, params);
        } catch (WeiboException e) {
            if (listener != null) {
                listener.onWeiboException(e);
            }
            return;
        } catch (JSONException e) {
            if (listener != null) {
                listener.onWeiboException(new WeiboException(e.getMessage()));
            }
            return;
        }
        if (listener != null) {
            listener.onComplete(response);
        }
    }

    private static String answer(String api, WeiboParameters params) throws JSONException {
        WeiboAuth.Account account = WeiboAuth.getDeviceAccount();
        if (account == null) {
            throw error(api, "no Weibo account is signed in on this device", ERROR_NOT_SIGNED_IN);
        }
        String token = params.getString("access_token");
        if (token == null || token.length() == 0) {
            throw error(api, "access_token is missing", ERROR_PARAMETER_MISSING);
        }
        if ("/2/users/show.json".equals(api)) {
            String uid = params.getString("uid");
            if (uid == null || !sameUid(uid, account.uid)) {
                throw error(api, "User does not exists!", ERROR_USER_NOT_FOUND);
            }
            return userJson(account).toString();
        } else if ("/2/statuses/upload.json".equals(api) || "/2/statuses/upload_url_text.json".equals(api)) {
            String text = params.getString("status");
            long id = nextStatusId.getAndIncrement();
            JSONObject status = new JSONObject();
            // created_at comes first: callers recognise a status by its opening {"created_at".
            status.put("created_at", new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date()));
            status.put("id", id);
            status.put("idstr", String.valueOf(id));
            status.put("text", text == null ? "" : text);
            String picUrl = params.getString("url");
            if (picUrl != null) {
                status.put("original_pic", picUrl);
            }
            status.put("user", userJson(account));
            String response = status.toString();
            posted.add(new Post(api, params, response));
            return response;
        }
        throw error(api, "unsupported api", ERROR_UNSUPPORTED_API);
    }

    /**
     * Numeric uids are compared as numbers, so "00123" and 123 match.
     */
    private static boolean sameUid(String asked, String accountUid) {
        try {
            return Long.parseLong(asked) == Long.parseLong(accountUid);
        } catch (NumberFormatException e) {
            return asked.equals(accountUid);
        }
    }

    private static JSONObject userJson(WeiboAuth.Account account) throws JSONException {
        JSONObject user = new JSONObject();
        Object id;
        try {
            id = Long.parseLong(account.uid);
        } catch (NumberFormatException e) {
            id = account.uid;
        }
        user.put("id", id);
        user.put("idstr", account.uid);
        user.put("screen_name", account.name);
        user.put("name", account.name);
        user.put("profile_image_url", "");
        return user;
    }

    private static WeiboException error(String api, String message, int code) {
        JSONObject error = new JSONObject();
        try {
            error.put("error", message);
            error.put("error_code", code);
            error.put("request", api);
        } catch (JSONException e) {
            return new WeiboException(message);
        }
        return new WeiboException(error.toString());
    }
}
