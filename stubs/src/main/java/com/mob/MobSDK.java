// Stand-in for MobSDK (com.mob, not served): the share service's setup and privacy consent. No
// share service exists on this device (see cn.sharesdk.framework.Platform), so there is nothing to
// set up.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
