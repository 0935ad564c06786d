// Stand-in for Tencent Cloud's qcloud-foundation (not served): temporary (session) credentials.
// The key (no request is signed here) and the start and expiry times are not used: the object
// store checks the token.
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    private final String secretId;
    private final String token;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        this.secretId = secretId;
        this.token = token;
    }

    @Override
    public String getSecretId() {
        return secretId;
    }

    @Override
    public String getToken() {
        return token;
    }
}
