package com.draralio.sdk.adlib;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int bottom_in = 2130771980;
        public static final int bottom_out = 2130771981;

        private anim() {
        }
    }

    public static final class color {
        public static final int black_transparent = 2131034151;
        public static final int black_transparent_dd = 2131034152;
        public static final int transparent = 2131034306;
        public static final int white = 2131034377;

        private color() {
        }
    }

    public static final class drawable {
        public static final int background_black_transparent_round9 = 2131165287;
        public static final int gdt_ic_back = 2131165455;
        public static final int gdt_ic_browse = 2131165456;
        public static final int gdt_ic_download = 2131165457;
        public static final int gdt_ic_enter_fullscreen = 2131165458;
        public static final int gdt_ic_exit_fullscreen = 2131165459;
        public static final int gdt_ic_express_back_to_port = 2131165460;
        public static final int gdt_ic_express_close = 2131165461;
        public static final int gdt_ic_express_enter_fullscreen = 2131165462;
        public static final int gdt_ic_express_pause = 2131165463;
        public static final int gdt_ic_express_play = 2131165464;
        public static final int gdt_ic_express_volume_off = 2131165465;
        public static final int gdt_ic_express_volume_on = 2131165466;
        public static final int gdt_ic_native_back = 2131165467;
        public static final int gdt_ic_native_download = 2131165468;
        public static final int gdt_ic_native_volume_off = 2131165469;
        public static final int gdt_ic_native_volume_on = 2131165470;
        public static final int gdt_ic_pause = 2131165471;
        public static final int gdt_ic_play = 2131165472;
        public static final int gdt_ic_progress_thumb_normal = 2131165473;
        public static final int gdt_ic_replay = 2131165474;
        public static final int gdt_ic_seekbar_background = 2131165475;
        public static final int gdt_ic_seekbar_progress = 2131165476;
        public static final int gdt_ic_volume_off = 2131165477;
        public static final int gdt_ic_volume_on = 2131165478;
        public static final int icon_heart_white = 2131165540;
        public static final int icon_native_heart_red = 2131165559;
        public static final int icon_native_heart_white = 2131165560;
        public static final int yl_ad_little_look = 2131165999;

        public static final int yl_back_head = 2131166004;
        public static final int yl_ic_ad_icon = 2131166029;
        public static final int yl_ic_window_enter = 2131166039;
        public static final int yl_icon_ad_img_ic = 2131166041;
        public static final int yl_native_look = 2131166088;
        public static final int yl_native_look_yellow = 2131166089;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ad_look = 2131230798;
        public static final int ad_look_container = 2131230799;
        public static final int cpname = 2131230939;
        public static final int ic_head = 2131231001;
        public static final int ic_like = 2131231002;
        public static final int ll_animation = 2131231459;
        public static final int ll_like = 2131231464;
        public static final int loading = 2131231472;
        public static final int loading_text = 2131231474;
        public static final int root_layout = 2131231566;
        public static final int title = 2131231677;
        public static final int tv_like = 2131231887;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout_loading = 2131427564;
        public static final int layout_native_right = 2131427565;
        public static final int refresh_head_layout = 2131427594;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131558451;

        private string() {
        }
    }

    public static final class style {
        public static final int AlertDialogTransparent = 2131623938;
        public static final int BottomSheet = 2131624134;
        public static final int WhiteTheme = 2131624330;

        private style() {
        }
    }

    public static final class xml {
        public static final int gdt_file_path = 2131755011;

        private xml() {
        }
    }
}
