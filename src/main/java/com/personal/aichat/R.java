package com.personal.aichat;

/** Aapt-generated resource IDs. */
public final class R {

    private R() {}

    public static final class color {
        private color() {}
        public static int ic_launcher_background;

        static {
            ic_launcher_background = 2131034214;
        }
    }

    public static final class drawable {
        private drawable() {}
        public static int ic_launcher_background;

        static {
            ic_launcher_background = 2131165331;
        }
        public static int ic_launcher_foreground;

        static {
            ic_launcher_foreground = 2131165332;
        }
        public static int splash;

        static {
            splash = 2131165415;
        }
    }

    public static final class layout {
        private layout() {}
        public static int activity_main;

        static {
            activity_main = 2131427356;
        }
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher;

        static {
            ic_launcher = 2131558400;
        }
        public static int ic_launcher_background;

        static {
            ic_launcher_background = 2131558401;
        }
        public static int ic_launcher_foreground;

        static {
            ic_launcher_foreground = 2131558402;
        }
        public static int ic_launcher_round;

        static {
            ic_launcher_round = 2131558403;
        }
    }

    public static final class string {
        private string() {}
        public static int app_name;

        static {
            app_name = 2131689500;
        }
        public static int custom_url_scheme;

        static {
            custom_url_scheme = 2131689520;
        }
        public static int package_name;

        static {
            package_name = 2131689633;
        }
        public static int title_activity_main;

        static {
            title_activity_main = 2131689646;
        }
    }

    public static final class style {
        private style() {}
        public static int AppTheme;

        static {
            AppTheme = 2131755019;
        }
        public static int AppTheme_NoActionBar;

        static {
            AppTheme_NoActionBar = 2131755020;
        }
        public static int AppTheme_NoActionBarLaunch;

        static {
            AppTheme_NoActionBarLaunch = 2131755021;
        }
    }

    public static final class xml {
        private xml() {}
        public static int config;

        static {
            config = 2131886080;
        }
        public static int data_extraction_rules;

        static {
            data_extraction_rules = 2131886081;
        }
        public static int file_paths;

        static {
            file_paths = 2131886082;
        }
    }
}
