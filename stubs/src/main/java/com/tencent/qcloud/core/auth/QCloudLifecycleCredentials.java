// Stand-in for Tencent Cloud's qcloud-foundation (not served): credentials that hold for a time.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    String getSecretId();

    String getToken();
}
