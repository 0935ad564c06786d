// Stand-in for com.tencent.imsdk.v2.V2TIMManager (IM SDK, served only as Android-native code):
// the client of the in-memory IMService. It keeps the login of this device (one user at a time),
// the user's profile and group membership calls, and passes the service's news for the logged-in
// user to the listeners. Callbacks run on the main thread, as the SDK's do.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Inflater;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private final V2TIMGroupManager groupManager = new V2TIMGroupManager();
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private volatile boolean initialized;
    private volatile int sdkAppID;
    private volatile String loginUser;

    private V2TIMManager() {
        IMService.getInstance().setObserver(new IMService.Observer() {
            @Override
            public void onNewMessage(final String userID, final V2TIMMessage message) {
                if (!userID.equals(loginUser)) return;
                post(() -> {
                    if (!userID.equals(loginUser)) return;
                    for (V2TIMAdvancedMsgListener l : messageManager.listeners) {
                        l.onRecvNewMessage(message);
                    }
                });
            }

            @Override
            public void onConversationChanged(final String userID) {
                if (!userID.equals(loginUser)) return;
                post(() -> {
                    if (!userID.equals(loginUser)) return;
                    for (V2TIMConversationListener l : conversationManager.listeners) {
                        l.onConversationChanged();
                    }
                });
            }
        });
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return INSTANCE.groupManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    public boolean initSDK(Context context, int sdkAppID) {
        if (context == null || sdkAppID <= 0) return false;
        this.sdkAppID = sdkAppID;
        initialized = true;
        return true;
    }

    /** Ends the login of this device and the SDK. */
    public void unInitSDK() {
        loginUser = null;
        initialized = false;
    }

    /**
     * Logs {@code userID} in on this device (another user logged in is replaced). Fails when the
     * SDK isn't initialised, the id or signature is empty, or the signature is a TLS signature of
     * another user or app (70003) or expired (6206). Other signatures are taken as issued by the
     * backend.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        int code;
        if (!initialized) {
            code = IMService.ERR_SDK_NOT_INITIALIZED;
        } else if (userID == null || userID.trim().isEmpty() || userSig == null || userSig.isEmpty()) {
            code = IMService.ERR_INVALID_PARAMETERS;
        } else {
            code = checkUserSig(userID, userSig, sdkAppID);
        }
        if (code == 0) {
            loginUser = userID;
        }
        finish(callback, code);
    }

    public void logout(V2TIMCallback callback) {
        int code = loginUser == null ? IMService.ERR_SDK_NOT_LOGGED_IN : 0;
        loginUser = null;
        finish(callback, code);
    }

    public int getLoginStatus() {
        return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    /** The logged-in user's id, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    /** The profiles of the given users, in order. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (loginUser == null) {
            fail(callback, IMService.ERR_SDK_NOT_LOGGED_IN);
            return;
        }
        if (userIDList == null || userIDList.isEmpty()) {
            fail(callback, IMService.ERR_INVALID_PARAMETERS);
            return;
        }
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        for (String id : userIDList) {
            if (id == null || id.isEmpty()) {
                fail(callback, IMService.ERR_INVALID_PARAMETERS);
                return;
            }
            list.add(IMService.getInstance().getProfile(id));
        }
        succeed(callback, list);
    }

    /** Changes the fields set on {@code info} in the logged-in user's profile; the rest is kept. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        int code = loginUser == null ? IMService.ERR_SDK_NOT_LOGGED_IN
                : info == null ? IMService.ERR_INVALID_PARAMETERS : 0;
        if (code == 0) IMService.getInstance().setProfile(loginUser, info);
        finish(callback, code);
    }

    /** Joins the group (the message to its admins is not kept: groups here need no approval). */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        int code = loginUser == null ? IMService.ERR_SDK_NOT_LOGGED_IN
                : groupID == null || groupID.isEmpty() ? IMService.ERR_INVALID_PARAMETERS
                : IMService.getInstance().joinGroup(loginUser, groupID);
        finish(callback, code);
    }

    /** Leaves the group; its owner cannot. */
    public void quitGroup(String groupID, V2TIMCallback callback) {
        int code = loginUser == null ? IMService.ERR_SDK_NOT_LOGGED_IN
                : groupID == null || groupID.isEmpty() ? IMService.ERR_INVALID_PARAMETERS
                : IMService.getInstance().quitGroup(loginUser, groupID);
        finish(callback, code);
    }

    // ---- shared by the managers ----

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void finish(final V2TIMCallback callback, final int code) {
        if (callback == null) return;
        post(() -> {
            if (code == 0) callback.onSuccess();
            else callback.onError(code, describe(code));
        });
    }

    static <T> void succeed(final V2TIMValueCallback<T> callback, final T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    static void fail(final V2TIMValueCallback<?> callback, final int code) {
        if (callback != null) post(() -> callback.onError(code, describe(code)));
    }

    static String describe(int code) {
        switch (code) {
            case IMService.ERR_SDK_NOT_INITIALIZED: return "sdk not initialized";
            case IMService.ERR_SDK_NOT_LOGGED_IN: return "not logged in";
            case IMService.ERR_INVALID_PARAMETERS: return "invalid parameters";
            case IMService.ERR_USER_SIG_EXPIRED: return "userSig expired";
            case IMService.ERR_USER_SIG_INVALID: return "userSig invalid";
            case IMService.ERR_NO_PERMISSION: return "no permission";
            case IMService.ERR_OWNER_CANNOT_QUIT: return "the group owner cannot quit";
            case IMService.ERR_GROUP_NOT_FOUND: return "group not found";
            case IMService.ERR_ALREADY_MEMBER: return "already a group member";
            default: return "error " + code;
        }
    }

    /**
     * A TLS signature (zlib-packed JSON in URL-safe base64) must name this user and app and be
     * unexpired; its HMAC needs the app's secret, which only the backend holds, so it isn't checked.
     */
    static int checkUserSig(String userID, String userSig, int sdkAppID) {
        JSONObject json;
        try {
            byte[] packed = Base64.decode(
                    userSig.replace('*', '+').replace('-', '/').replace('_', '='), Base64.DEFAULT);
            Inflater inflater = new Inflater();
            inflater.setInput(packed);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[256];
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                out.write(buf, 0, n);
            }
            inflater.end();
            json = new JSONObject(out.toString("UTF-8"));
        } catch (Exception notTls) {
            return 0;
        }
        if (!json.has("TLS.identifier")) return 0;
        if (!userID.equals(json.optString("TLS.identifier"))
                || json.optLong("TLS.sdkappid") != sdkAppID) {
            return IMService.ERR_USER_SIG_INVALID;
        }
        long now = System.currentTimeMillis() / 1000;
        if (json.optLong("TLS.time") + json.optLong("TLS.expire") < now) {
            return IMService.ERR_USER_SIG_EXPIRED;
        }
        return 0;
    }
}
