package com.valvidex.bro.logs;

public final class R {
    private R() {}
    public static final class id {
        private id() {}

        public static int clearButton = 2131230873;
        public static int listView = 2131231023;
        public static int titleText = 2131231262;
        public static int viewIndex = 2131231335;
    }
    public static final class layout {
        private layout() {}

        public static int logger_activity = 2131427395;
        public static int logger_item = 2131427396;
    }
    public static final class style {
        private style() {}

        public static int AppTheme = 2131755018;
        public static int LoggerTheme = 2131755300;
    }
}
