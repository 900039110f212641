package com.zoho.apptics.rateus;

public final class R {

    private R() {}

    public static final class string {
        public static final int apptics_rate_us_desc = 2132017615;
        public static final int apptics_rate_us_do_rate = 2132017616;
        public static final int apptics_rate_us_feedback = 2132017617;
        public static final int apptics_rate_us_later = 2132017618;
        public static final int apptics_rate_us_title = 2132017619;

        private string() {}
    }
}
