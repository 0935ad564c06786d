// Stand-in for ShareSDK (cn.sharesdk, not served): what a platform keeps of its signed-in user.
// No platform client signs anyone in on this device, so it stays empty.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String userName;
    private String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void removeAccount() {
        userId = null;
        userName = null;
        userIcon = null;
    }
}
