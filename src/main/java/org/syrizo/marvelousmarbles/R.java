package org.syrizo.marvelousmarbles;

public final class R {
    public static final class array {
        public static final int settings_amount=0x7f050003;
        public static final int settings_brightness=0x7f050000;
        public static final int settings_detail=0x7f050001;
        public static final int settings_size=0x7f050002;
        public static final int settings_theme=0x7f050004;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int settings_amount=0x7f060006;
        public static final int settings_amount_summary=0x7f060007;
        public static final int settings_brightness=0x7f06000c;
        public static final int settings_brightness_summary=0x7f06000d;
        public static final int settings_colorize=0x7f06000a;
        public static final int settings_colorize_summary=0x7f06000b;
        public static final int settings_detail=0x7f060002;
        public static final int settings_detail_summary=0x7f060003;
        public static final int settings_fps=0x7f06000e;
        public static final int settings_fps_summary=0x7f06000f;
        public static final int settings_general=0x7f060001;
        public static final int settings_rate=0x7f060010;
        public static final int settings_rate_summary=0x7f060011;
        public static final int settings_size=0x7f060004;
        public static final int settings_size_summary=0x7f060005;
        public static final int settings_theme=0x7f060008;
        public static final int settings_theme_summary=0x7f060009;
    }
    public static final class xml {
        public static final int prefs=0x7f040000;
        public static final int wallpaper=0x7f040001;
    }
}
