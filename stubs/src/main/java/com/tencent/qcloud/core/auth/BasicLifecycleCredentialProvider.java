// Stand-in for Tencent Cloud's qcloud-foundation (not served): asks its subclass for credentials
// (fetchNewCredentials) the first time they are needed and keeps them.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public abstract class BasicLifecycleCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;

    public synchronized QCloudLifecycleCredentials getCredentials() throws QCloudClientException {
        if (credentials == null) {
            credentials = fetchNewCredentials();
        }
        if (credentials == null) {
            throw new QCloudClientException("no credentials");
        }
        return credentials;
    }
}
