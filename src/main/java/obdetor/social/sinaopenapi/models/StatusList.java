package obdetor.social.sinaopenapi.models;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 微博列表: {"statuses":[...],"total_number":n}.
 */
public class StatusList {
    /** 微博列表, without entries that could not be read */
    public List<Status> statusList;
    /** 微博总数 */
    public int total_number;

    /**
     * Returns null for empty text, text that is not a JSON object, or an object without a
     * "statuses" array.
     */
    public static StatusList parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonObject.optJSONArray("statuses");
            if (jsonArray == null) {
                return null;
            }
            StatusList statuses = new StatusList();
            statuses.statusList = new ArrayList<Status>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                Status status = Status.parse(jsonArray.optJSONObject(i));
                if (status != null) {
                    statuses.statusList.add(status);
                }
            }
            statuses.total_number = jsonObject.optInt("total_number", statuses.statusList.size());
            return statuses;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
