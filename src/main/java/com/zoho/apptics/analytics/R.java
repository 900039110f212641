package com.zoho.apptics.analytics;

public final class R {

    private R() {

    }

    public static final class style {

        private style() {
        }

        public static final int AppticsConsentPopupTheme = 2132082729;
    }

    public static final class id {
        private id() {
        }

        public static final int consent_image = 2131362425;
        public static final int customizeButton = 2131362583;
        public static final int desc = 2131362633;
        public static final int logo_image = 2131363436;
        public static final int privacy_image = 2131363769;
        public static final int title = 2131364649;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int apptics_consent_tick = 2131230981;
        public static final int apptics_sheild = 2131230983;

    }

    public static final class attr {

        private attr() {
        }

        public static final int reviewConsentBrandingTint = 2130969879;
        public static final int reviewConsentButtonColor = 2130969880;
    }

    public static final class layout {

        private layout() {
        }

        public static final int apptics_review_consent_layout = 2131558499;
    }
}
