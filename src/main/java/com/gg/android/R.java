package com.gg.android;

public final class R {

    private R() {}

    public static final class id {

        private id() {}

        public static int qk_img_loading = 0x7f0800aa;
    }

    public static final class drawable {

        private drawable() {}

        public static int ic_launcher = 0x7f07006c;
        public static int qk_game_load01 = 0x7f0700b4;
        public static int qk_game_load02 = 0x7f0700b5;
        public static int qk_game_load03 = 0x7f0700b6;
        public static int qk_game_load04 = 0x7f0700b7;
        public static int qk_game_load05 = 0x7f0700b8;
        public static int qk_game_load06 = 0x7f0700b9;
        public static int qk_game_load07 = 0x7f0700ba;
        public static int qk_game_load08 = 0x7f0700bb;
        public static int qk_game_loadbg = 0x7f0700bc;
        public static int qk_game_loading = 0x7f0700bd;
    }

    public static final class layout {
        private layout() {}

        public static int qk_game_view_loading = 0x7f0b003f;
    }

    public static final class style {
        private style() {}

        public static int qk_game_style_loading = 0x7f0f0168;
    }

    public static final class xml {

        private xml() {}

        public static int file_paths_share = 0x7f110000;

        public static int filepaths = 0x7f110001;

        public static int network_security_config_debug = 0x7f110002;

        public static int network_security_config_release = 0x7f110003;
    }
}
