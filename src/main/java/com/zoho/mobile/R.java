package com.zoho.mobile;

public final class R {

    private R() {

    }

    public static final class string {

        public static final int app_name         = 2132017592;

        private string() {

        }
    }


    public static final class dimen {
        public static final int progress_bar_height           = 2131166501;

        private dimen() {

        }
    }
}
