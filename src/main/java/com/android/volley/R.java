package com.android.volley;

public final class R {
    private R() {

    }

    public static final class color {
        public static final int solid_black = 2131034908;
        public static final int photo_crop_highlight_color = 2131034890;
        public static final int photo_crop_dim_color = 2131034889;
        
        private color() {

        }
    }

    public static final class dimen {
        public static final int photo_preview_size = 2131101214;
        public static final int photo_crop_width = 2131101213;
        public static final int photo_crop_stroke_width = 2131101212;

        private dimen() {

        }
    }

    public static final class string {
        public static final int parsing_failed = 2131820781;
        public static final int no_network_connection = 2131820766;
        public static final int generic_server_timeout = 2131820648;
        public static final int generic_server_down = 2131820647;
        public static final int generic_error = 2131820646;
        public static final int auth_failed = 2131820579;
        public static final int no_internet = 2131820765;

        private string() {

        }
    }
}
