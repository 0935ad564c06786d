// Stand-in for ShareSDK (cn.sharesdk, not served): a share / sign-in platform (WeChat, QQ, Weibo).
// Their apps are not installed on this device, so isClientValid() is false and the app takes its
// own "not installed" branch. Called anyway: share() of a web page or image completes through the
// listener (nothing leaves the device), showUser() reports an error, as no client can sign in.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener platformActionListener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Gives false here whatever is installed; in ShareSDK this reports whether the platform's
     * client app is present on the device.
     */
    public boolean isClientValid() {
        return false;
    }

    public PlatformDb getDb() {
        return db;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        platformActionListener = listener;
    }

    /**
     * Ignored here; in ShareSDK this switches between signing in through the client app and web
     * authorization.
     */
    public void SSOSetting(boolean disable) {
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void showUser(String account) {
        report(listener -> listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " client is not installed")));
    }

    public void share(ShareParams params) {
        report(listener -> {
            if (params.getShareType() == SHARE_WEBPAGE || params.getShareType() == SHARE_IMAGE) {
                listener.onComplete(this, ACTION_SHARE, new HashMap<>());
            } else {
                listener.onError(this, ACTION_SHARE, new IllegalArgumentException("share type " + params.getShareType()));
            }
        });
    }

    private void report(Report report) {
        PlatformActionListener listener = platformActionListener;
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> report.to(listener));
    }

    private interface Report {
        void to(PlatformActionListener listener);
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String titleUrl;
        private String imageUrl;
        private String imagePath;
        private int shareType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
