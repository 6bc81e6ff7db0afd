// Stand-in for the QQ SDK's listener interface: receives the answer of a login, user-info or share call.
package com.tencent.tauth;

/**
 * Answer of a QQ SDK call: exactly one of the three methods is called.
 */
public interface IUiListener {

    /** The call succeeded; response is a JSONObject. */
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
