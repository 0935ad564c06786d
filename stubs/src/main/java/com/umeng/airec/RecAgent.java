// Stand-in for Umeng AIRec (com.umeng.airec, not served): reports what the user did with a
// recommended item to the recommendation service. There is no such service here: events are
// logged.
package com.umeng.airec;

import android.content.Context;
import android.util.Log;

public class RecAgent {
    private static final String TAG = "RecAgent";

    public enum BHV_EVT_TYPE {
        expose, click, stay, like, unlike, comment, share, collect, subscribe
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static boolean init() {
        return true;
    }

    public static void onRecEvent(Context context, String traceId, String traceInfo, String itemId, String itemType,
                                  String bhvDetail, BHV_EVT_TYPE bhvType, String bhvValue, String bizType, String sceneType) {
        Log.d(TAG, bhvType + " item=" + itemId + " type=" + itemType + " value=" + bhvValue + " biz=" + bizType + " scene=" + sceneType + " trace=" + traceId + "/" + traceInfo + " detail=" + bhvDetail);
    }
}
