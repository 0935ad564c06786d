// Stand-in for Geetest OneLogin (com.geetest.onelogin, not served): an extra view for the one-tap
// page. That page never shows on this device (see OneLoginHelper), so the view is not used.
package com.geetest.onelogin.config;

import android.view.View;

public class AuthRegisterViewConfig {
    public static class Builder {
        public Builder setRootViewId(int rootViewId) {
            return this;
        }

        public Builder setView(View view) {
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig();
        }
    }
}
