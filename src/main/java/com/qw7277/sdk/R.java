package com.qw7277.sdk;

/* AUTO-GENERATED FILE.  DO NOT MODIFY. */

public final class R {
	private R() {}

	public static final class anim {
		private anim() {}

		public static final int new7277_out_left = 0x7f010000;
		public static final int new7277_out_right = 0x7f010001;
		public static final int new7277_rotate_animation = 0x7f010002;
		public static final int umcsdk_anim_loading = 0x7f010003;
	}

	public static final class attr {
		private attr() {}

		public static final int gif = 0x7f020000;
		public static final int paused = 0x7f020001;
	}

	public static final class color {
		private color() {}

		public static final int color_000000 = 0x7f030000;
		public static final int color_141414 = 0x7f030001;
		public static final int color_1f2022 = 0x7f030002;
		public static final int color_3370ff = 0x7f030003;
		public static final int color_918f92 = 0x7f030004;
		public static final int color_9d8366 = 0x7f030005;
		public static final int color_c0bcc1 = 0x7f030006;
		public static final int color_cbcbcf = 0x7f030007;
		public static final int color_e7d2ac = 0x7f030008;
		public static final int color_ea6e00 = 0x7f030009;
		public static final int color_fed671 = 0x7f03000a;
		public static final int color_ff2fc8 = 0x7f03000b;
		public static final int color_ff6c00 = 0x7f03000c;
		public static final int color_ff7800 = 0x7f03000d;
		public static final int color_fff5b4 = 0x7f03000e;
		public static final int color_ffffff = 0x7f03000f;
		public static final int tm = 0x7f030010;
	}

	public static final class dimen {
		private dimen() {}

		public static final int qb_px_1 = 0x7f040000;
		public static final int qb_px_102 = 0x7f040001;
		public static final int qb_px_1024 = 0x7f040002;
		public static final int qb_px_105 = 0x7f040003;
		public static final int qb_px_120 = 0x7f040004;
		public static final int qb_px_132 = 0x7f040005;
		public static final int qb_px_1360 = 0x7f040006;
		public static final int qb_px_15 = 0x7f040007;
		public static final int qb_px_150 = 0x7f040008;
		public static final int qb_px_180 = 0x7f040009;
		public static final int qb_px_210 = 0x7f04000a;
		public static final int qb_px_216 = 0x7f04000b;
		public static final int qb_px_24 = 0x7f04000c;
		public static final int qb_px_240 = 0x7f04000d;
		public static final int qb_px_255 = 0x7f04000e;
		public static final int qb_px_270 = 0x7f04000f;
		public static final int qb_px_3 = 0x7f040010;
		public static final int qb_px_30 = 0x7f040011;
		public static final int qb_px_300 = 0x7f040012;
		public static final int qb_px_36 = 0x7f040013;
		public static final int qb_px_390 = 0x7f040014;
		public static final int qb_px_45 = 0x7f040015;
		public static final int qb_px_450 = 0x7f040016;
		public static final int qb_px_48 = 0x7f040017;
		public static final int qb_px_540 = 0x7f040018;
		public static final int qb_px_6 = 0x7f040019;
		public static final int qb_px_60 = 0x7f04001a;
		public static final int qb_px_600 = 0x7f04001b;
		public static final int qb_px_75 = 0x7f04001c;
		public static final int qb_px_840 = 0x7f04001d;
		public static final int qb_px_9 = 0x7f04001e;
		public static final int qb_px_90 = 0x7f04001f;
		public static final int qb_px_930 = 0x7f040020;
		public static final int qb_px_960 = 0x7f040021;
	}

	public static final class drawable {
		private drawable() {}

		public static final int new7277_agree = 0x7f05000a;
		public static final int new7277_background = 0x7f05000b;
		public static final int new7277_close = 0x7f05000c;
		public static final int new7277_dialog_background = 0x7f05000d;
		public static final int new7277_dialog_bg = 0x7f05000e;
		public static final int new7277_dialog_button = 0x7f05000f;
		public static final int new7277_disagree = 0x7f050010;
		public static final int new7277_float = 0x7f050011;
		public static final int new7277_float_left = 0x7f050012;
		public static final int new7277_health_game = 0x7f050013;
		public static final int new7277_laba1 = 0x7f050014;
		public static final int new7277_laba2 = 0x7f050015;
		public static final int new7277_laba3 = 0x7f050016;
		public static final int new7277_laba4 = 0x7f050017;
		public static final int new7277_laba5 = 0x7f050018;
		public static final int new7277_laba6 = 0x7f050019;
		public static final int new7277_laba7 = 0x7f05001a;
		public static final int new7277_login_disable = 0x7f05001b;
		public static final int new7277_login_enable = 0x7f05001c;
		public static final int new7277_logo = 0x7f05001d;
		public static final int new7277_message = 0x7f05001e;
		public static final int new7277_message_anim = 0x7f05001f;
		public static final int new7277_progress = 0x7f050020;
		public static final int new7277_selector_cancel = 0x7f050021;
		public static final int new7277_selector_cmcclogin = 0x7f050022;
		public static final int new7277_selector_confirm = 0x7f050023;
		public static final int new7277_selector_exit_button = 0x7f050024;
		public static final int new7277_selector_input_confirm = 0x7f050025;
		public static final int new7277_shape_main_dialog = 0x7f050026;
		public static final int new7277_shape_red_point = 0x7f050027;
		public static final int new7277_shape_toast_bg = 0x7f050028;
		public static final int notification_bg_low_normal = 0x7f050029;
		public static final int notification_bg_low_pressed = 0x7f05002a;
		public static final int notification_bg_normal = 0x7f05002b;
		public static final int notification_bg_normal_pressed = 0x7f05002c;
		public static final int notify_panel_notification_icon_bg = 0x7f05002d;
		public static final int umcsdk_check_image = 0x7f05002e;
		public static final int umcsdk_dialog_loading = 0x7f05002f;
		public static final int umcsdk_loading = 0x7f050030;
		public static final int umcsdk_login_btn_bg = 0x7f050031;
		public static final int umcsdk_login_btn_normal = 0x7f050032;
		public static final int umcsdk_login_btn_press = 0x7f050033;
		public static final int umcsdk_login_btn_unable = 0x7f050034;
		public static final int umcsdk_return_bg = 0x7f050035;
		public static final int umcsdk_uncheck_image = 0x7f050036;
	}

	public static final class id {
		private id() {}

		public static final int all_permission_desc = 0x7f060000;
		public static final int applog_tag_ignore = 0x7f060001;
		public static final int applog_tag_view_exposure_observe_flag = 0x7f060002;
		public static final int applog_tag_view_id = 0x7f060003;
		public static final int applog_tag_view_name = 0x7f060004;
		public static final int btn_cancel = 0x7f060006;
		public static final int btn_confirm = 0x7f060007;
		public static final int btn_sure = 0x7f060009;
		public static final int btn_unAgree = 0x7f06000a;
		public static final int customProgressBar = 0x7f06000b;
		public static final int edit_content = 0x7f06000c;
		public static final int et_account = 0x7f06000d;
		public static final int iv_close = 0x7f06000f;
		public static final int iv_company_logo = 0x7f060010;
		public static final int iv_content = 0x7f060011;
		public static final int iv_health_game = 0x7f060013;
		public static final int iv_permission_icon = 0x7f060014;
		public static final int ll_input = 0x7f060015;
		public static final int ll_permission = 0x7f060016;
		public static final int new7277_ic_side_bar = 0x7f060017;
		public static final int rl_content = 0x7f060018;
		public static final int round_msg = 0x7f060019;
		public static final int round_msg_left = 0x7f06001a;
		public static final int text_tip = 0x7f06001b;
		public static final int tv_error_hint = 0x7f06001e;
		public static final int tv_message = 0x7f06001f;
		public static final int tv_permission_desc = 0x7f060020;
		public static final int tv_permission_name = 0x7f060021;
		public static final int tv_switch_login = 0x7f060023;
		public static final int tv_title = 0x7f060024;
		public static final int video_splash = 0x7f060026;
		public static final int webview = 0x7f060027;
		public static final int wv_container = 0x7f060028;
		public static final int wv_message = 0x7f060029;
	}

	public static final class layout {
		private layout() {}

		public static final int applog_activity_simulate = 0x7f070000;
		public static final int new7277_activity_permission_statement = 0x7f070008;
		public static final int new7277_activity_splash = 0x7f070009;
		public static final int new7277_dialog_address = 0x7f07000a;
		public static final int new7277_dialog_agreement = 0x7f07000b;
		public static final int new7277_dialog_container = 0x7f07000c;
		public static final int new7277_dialog_error = 0x7f07000d;
		public static final int new7277_dialog_exit = 0x7f07000e;
		public static final int new7277_dialog_input = 0x7f07000f;
		public static final int new7277_dialog_input_p = 0x7f070010;
		public static final int new7277_dialog_loading = 0x7f070011;
		public static final int new7277_dialog_message = 0x7f070012;
		public static final int new7277_dialog_web_error = 0x7f070013;
		public static final int new7277_float_side = 0x7f070014;
		public static final int new7277_float_view = 0x7f070015;
		public static final int new7277_item_permission_desc = 0x7f070016;
		public static final int new7277_layout_onekey_login = 0x7f070017;
		public static final int new7277_layout_toast = 0x7f070018;
	}

	public static final class string {
		private string() {}

		public static final int app_name = 0x7f080000;
		public static final int identifier_hiad_str_2 = 0x7f080001;
		public static final int identifier_hiad_str_3 = 0x7f080002;
		public static final int new7277_account = 0x7f080006;
		public static final int new7277_agree = 0x7f080007;
		public static final int new7277_agreement = 0x7f080008;
		public static final int new7277_cannot_open = 0x7f080009;
		public static final int new7277_custom = 0x7f08000a;
		public static final int new7277_downloading = 0x7f08000b;
		public static final int new7277_game_box = 0x7f08000c;
		public static final int new7277_install_fail_message = 0x7f08000d;
		public static final int new7277_logging_in = 0x7f08000e;
		public static final int new7277_news = 0x7f08000f;
		public static final int new7277_no_install_alipay = 0x7f080010;
		public static final int new7277_no_install_wechat = 0x7f080011;
		public static final int new7277_no_news = 0x7f080012;
		public static final int new7277_not_init = 0x7f080013;
		public static final int new7277_not_login = 0x7f080014;
		public static final int new7277_permission_desc = 0x7f080015;
		public static final int new7277_permission_use = 0x7f080016;
		public static final int new7277_polices = 0x7f080017;
		public static final int new7277_recharge_success = 0x7f080018;
		public static final int new7277_red_pack = 0x7f080019;
		public static final int new7277_reject = 0x7f08001a;
		public static final int new7277_sure = 0x7f08001b;
		public static final int new7277_switch_account = 0x7f08001c;
		public static final int new7277_touch_agree = 0x7f08001d;
		public static final int new7277_touch_permission = 0x7f08001e;
	}

	public static final class style {
		private style() {}

		public static final int TranslucentTheme = 0x7f090001;
		public static final int new7277_DialogStyle = 0x7f090002;
	}

	public static final class styleable {
		private styleable() {}

		public static final int[] GifView = { 0x7f020000, 0x7f020001 };
		public static final int GifView_gif = 0;
		public static final int GifView_paused = 1;
	}

	public static final class xml {
		private xml() {}

		public static final int new7277_file_paths = 0x7f0b0000;
	}
}
