/*
 * Response holding a start and expiry time, bucket, region, an isInit flag and a nested
 * credentials object with a secret id, key and session token, on top of BaseModel's fields.
 */
package com.uu.common.bean.main;

public class CosTempInfoModel extends BaseModel {

    public long startTime;
    public long expiredTime;
    public String bucket;
    public String region;
    public CredentialsResponse credentials;
    public boolean isInit;


    public static class CredentialsResponse {
        public String tmpSecretId;
        public String tmpSecretKey;
        public String sessionToken;

    }

}
