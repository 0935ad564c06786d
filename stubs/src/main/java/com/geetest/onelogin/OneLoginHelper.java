// Stand-in for Geetest OneLogin (com.geetest.onelogin, not served): one-tap sign-in through the
// mobile carrier. Setting up succeeds; there is no SIM card / carrier on this device, so getting a
// token fails as the SDK reports it there (errorCode -20200), the one-tap page never shows, and the
// app falls back to phone + SMS-code login.
package com.geetest.onelogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();
    private static final int NO_SIM_CARD = -20200;

    private boolean initSuccess;
    private boolean privacyChecked;
    private AbstractOneLoginListener listener;

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public OneLoginHelper setLogEnable(boolean enable) {
        return this;
    }

    public OneLoginHelper init(Context context) {
        initSuccess = true;
        return this;
    }

    public OneLoginHelper init(Context context, String appId) {
        return init(context);
    }

    /** Pre-fetching the phone number's token: fails here, as there is no carrier. */
    public void register(String appId, int timeout) {
    }

    public void register(String appId) {
        register(appId, 8000);
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public boolean isPreGetTokenSuccess() {
        return false;
    }

    public boolean isPreGetTokenResultValidate() {
        return false;
    }

    public OneLoginHelper addOneLoginRegisterViewConfig(String id, AuthRegisterViewConfig config) {
        return this;
    }

    /** Answers on the main thread, unless cancel() or removeOneLoginListener() comes first. */
    public void requestToken(OneLoginThemeConfig config, AbstractOneLoginListener listener) {
        privacyChecked = config.isPrivacyChecked();
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.listener != listener) return;
            this.listener = null;
            JSONObject result = new JSONObject();
            try {
                result.put("status", 500);
                result.put("errorCode", NO_SIM_CARD);
                result.put("errorMsg", "no SIM card or mobile data");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onResult(result);
        });
    }

    public boolean isPrivacyChecked() {
        return privacyChecked;
    }

    public void dismissAuthActivity() {
    }

    public void stopLoading() {
    }

    public void cancel() {
        listener = null;
    }

    public void removeOneLoginListener() {
        listener = null;
    }
}
