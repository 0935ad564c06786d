/*
 * Plain holder for platform, channel, sign and uid values.
 */
package com.uu.common.bean.main;

public class CredentialRequest {

    public String platform ; // 平台
    public String channel ; // 渠道
    public String sign ;
    public long uid ;
}
