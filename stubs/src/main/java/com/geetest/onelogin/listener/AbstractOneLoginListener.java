// Stand-in for Geetest OneLogin (com.geetest.onelogin, not served): receives the one-tap token
// request's result (status 200 with process_id / authcode / token, or an errorCode).
package com.geetest.onelogin.listener;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {
    public abstract void onResult(JSONObject result);
}
