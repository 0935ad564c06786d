// Stand-in for Geetest OneLogin (com.geetest.onelogin, not served): the look of the one-tap page.
// That page never shows on this device (see OneLoginHelper); only whether its privacy box starts
// ticked is kept, as the helper reports it.
package com.geetest.onelogin.config;

public class OneLoginThemeConfig {
    private final boolean privacyChecked;

    private OneLoginThemeConfig(boolean privacyChecked) {
        this.privacyChecked = privacyChecked;
    }

    public boolean isPrivacyChecked() {
        return privacyChecked;
    }

    /**
     * Every setter here ignores its arguments and returns the builder, except the two
     * setPrivacyCheckBox overloads, which keep only the checked flag. The real OneLogin builder
     * keeps these settings to lay out its one-tap page.
     */
    public static class Builder {
        private boolean privacyChecked;

        public Builder setLogoImgView(String image, int width, int height, boolean hidden, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setAuthBGImgPath(String path) {
            return this;
        }

        public Builder setStatusBar(int color, int navigationBarColor, boolean lightColor) {
            return this;
        }

        public Builder setAuthNavTextView(String text, int color, int size, boolean hidden, String webTitle, int webColor, int webSize) {
            return this;
        }

        public Builder setAuthNavReturnImgView(String image, int width, int height, boolean hidden, int offsetX) {
            return this;
        }

        public Builder setNumberView(int color, int size, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setSwitchView(String text, int color, int size, boolean hidden, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setSloganView(int color, int size, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setLogBtnTextView(String text, int color, int size) {
            return this;
        }

        public Builder setLogBtnLayout(String image, String uncheckedImage, int width, int height, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setLogBtnLayout(String image, int width, int height, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setPrivacyCheckBox(String uncheckedImage, String checkedImage, boolean checked, int width, int height, int offsetY) {
            privacyChecked = checked;
            return this;
        }

        public Builder setPrivacyCheckBox(String uncheckedImage, String checkedImage, boolean checked, int width, int height) {
            privacyChecked = checked;
            return this;
        }

        public Builder setPrivacyClauseText(String name1, String url1, String name2, String url2, String name3, String url3) {
            return this;
        }

        public Builder setPrivacyAddFrenchQuotes(boolean quotes) {
            return this;
        }

        public Builder setPrivacyClauseView(int baseColor, int clauseColor, int size) {
            return this;
        }

        public Builder setPrivacyTextView(String start, String separator1, String separator2, String end) {
            return this;
        }

        public OneLoginThemeConfig build() {
            return new OneLoginThemeConfig(privacyChecked);
        }
    }
}
