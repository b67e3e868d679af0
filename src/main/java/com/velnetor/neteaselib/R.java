package com.velnetor.neteaselib;

public final class R {

    public static final class attr {
        public static final int allowEmpty = 0x7f04002d;
        public static final int backgroud = 0x7f040043;
        public static final int bankground = 0x7f040055;
        public static final int civ_border_color = 0x7f04008f;
        public static final int civ_border_overlay = 0x7f040090;
        public static final int civ_border_width = 0x7f040091;
        public static final int civ_fill_color = 0x7f040092;
        public static final int content = 0x7f0400b5;
        public static final int font = 0x7f040107;
        public static final int fontProviderAuthority = 0x7f040109;
        public static final int fontProviderCerts = 0x7f04010a;
        public static final int fontProviderFetchStrategy = 0x7f04010b;
        public static final int fontProviderFetchTimeout = 0x7f04010c;
        public static final int fontProviderPackage = 0x7f04010d;
        public static final int fontProviderQuery = 0x7f04010e;
        public static final int fontStyle = 0x7f04010f;
        public static final int fontWeight = 0x7f040110;
        public static final int gpvGridColor = 0x7f040114;
        public static final int gpvLineColor = 0x7f040115;
        public static final int gpvLineWidth = 0x7f040116;
        public static final int gpvPasswordLength = 0x7f040117;
        public static final int gpvPasswordTransformation = 0x7f040118;
        public static final int gpvPasswordType = 0x7f040119;
        public static final int gpvTextColor = 0x7f04011a;
        public static final int gpvTextSize = 0x7f04011b;
        public static final int hintText = 0x7f040129;
        public static final int isBackFinish = 0x7f040143;
        public static final int jrmf_borderRadius = 0x7f040155;
        public static final int jrmf_type = 0x7f040156;
        public static final int leftIcon = 0x7f040190;
        public static final int title_color = 0x7f0402f0;
        public static final int title_size = 0x7f0402f2;
        public static final int validationMessage = 0x7f040316;
        public static final int validatorType = 0x7f040317;
        public static final int xtextSize = 0x7f04032a;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f050000;
    }

    public static final class color {
        public static final int color_c9c9c9 = 0x7f060070;
        public static final int notification_action_color_filter = 0x7f060154;
        public static final int notification_icon_bg_color = 0x7f060155;
        public static final int notification_material_background_media_default_color = 0x7f060156;
        public static final int primary_text_default_material_dark = 0x7f06016d;
        public static final int ripple_material_light = 0x7f060179;
        public static final int secondary_text_default_material_dark = 0x7f060195;
        public static final int secondary_text_default_material_light = 0x7f060196;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f070077;
        public static final int compat_button_inset_vertical_material = 0x7f070078;
        public static final int compat_button_padding_horizontal_material = 0x7f070079;
        public static final int compat_button_padding_vertical_material = 0x7f07007a;
        public static final int compat_control_corner_material = 0x7f07007b;
        public static final int notification_action_icon_size = 0x7f0700e5;
        public static final int notification_action_text_size = 0x7f0700e6;
        public static final int notification_big_circle_margin = 0x7f0700e7;
        public static final int notification_content_margin_start = 0x7f0700e8;
        public static final int notification_large_icon_height = 0x7f0700e9;
        public static final int notification_large_icon_width = 0x7f0700ea;
        public static final int notification_main_column_padding_top = 0x7f0700eb;
        public static final int notification_media_narrow_margin = 0x7f0700ec;
        public static final int notification_right_icon_size = 0x7f0700ed;
        public static final int notification_right_side_padding_top = 0x7f0700ee;
        public static final int notification_small_icon_background_padding = 0x7f0700ef;
        public static final int notification_small_icon_size_as_large = 0x7f0700f0;
        public static final int notification_subtext_size = 0x7f0700f1;
        public static final int notification_top_pad = 0x7f0700f2;
        public static final int notification_top_pad_large_text = 0x7f0700f3;
    }

    public static final class drawable {
        public static final int jrmf_b_dialog_background = 0x7f0800ea;
        public static final int notification_action_background = 0x7f0801d2;
        public static final int notification_bg = 0x7f0801d3;
        public static final int notification_bg_low = 0x7f0801d4;
        public static final int notification_bg_low_normal = 0x7f0801d5;
        public static final int notification_bg_low_pressed = 0x7f0801d6;
        public static final int notification_bg_normal = 0x7f0801d7;
        public static final int notification_bg_normal_pressed = 0x7f0801d8;
        public static final int notification_icon_background = 0x7f0801da;
        public static final int notification_template_icon_bg = 0x7f0801db;
        public static final int notification_template_icon_low_bg = 0x7f0801dc;
        public static final int notification_tile_bg = 0x7f0801dd;
        public static final int notify_panel_notification_icon_bg = 0x7f0801de;
    }

    public static final class id {
        public static final int action0 = 0x7f09002a;
        public static final int action_container = 0x7f090033;
        public static final int action_divider = 0x7f090035;
        public static final int action_image = 0x7f090036;
        public static final int action_text = 0x7f09003d;
        public static final int actions = 0x7f09003e;
        public static final int alpha = 0x7f090053;
        public static final int alphaNumeric = 0x7f090054;
        public static final int async = 0x7f090062;
        public static final int blocking = 0x7f0900bc;
        public static final int cancel_action = 0x7f0900e9;
        public static final int chronometer = 0x7f09010d;
        public static final int circle = 0x7f09010e;
        public static final int email = 0x7f09019a;
        public static final int end_padder = 0x7f0901a7;
        public static final int forever = 0x7f0901d9;
        public static final int icon = 0x7f090235;
        public static final int icon_group = 0x7f090236;
        public static final int info = 0x7f090257;
        public static final int italic = 0x7f09025c;
        public static final int line1 = 0x7f090296;
        public static final int line3 = 0x7f090297;
        public static final int media_actions = 0x7f0902d8;
        public static final int normal = 0x7f09033f;
        public static final int notification_background = 0x7f090343;
        public static final int notification_main_column = 0x7f090344;
        public static final int notification_main_column_container = 0x7f090345;
        public static final int numberPassword = 0x7f09034c;
        public static final int numeric = 0x7f09034d;
        public static final int phone = 0x7f090379;
        public static final int right_icon = 0x7f0903e8;
        public static final int right_side = 0x7f0903ea;
        public static final int round = 0x7f090401;
        public static final int status_bar_latest_event_content = 0x7f090472;
        public static final int text = 0x7f0904c1;
        public static final int text2 = 0x7f0904c3;
        public static final int textPassword = 0x7f0904c5;
        public static final int textVisiblePassword = 0x7f0904cf;
        public static final int textWebPassword = 0x7f0904d0;
        public static final int time = 0x7f0904da;
        public static final int title = 0x7f0904e2;
        public static final int titleBar = 0x7f0904e3;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f0a0005;
        public static final int status_bar_notification_info_maxnum = 0x7f0a000b;
    }

    public static final class layout {
        public static final int notification_action = 0x7f0b0160;
        public static final int notification_action_tombstone = 0x7f0b0161;
        public static final int notification_media_action = 0x7f0b0162;
        public static final int notification_media_cancel_action = 0x7f0b0163;
        public static final int notification_template_big_media = 0x7f0b0164;
        public static final int notification_template_big_media_custom = 0x7f0b0165;
        public static final int notification_template_big_media_narrow = 0x7f0b0166;
        public static final int notification_template_big_media_narrow_custom = 0x7f0b0167;
        public static final int notification_template_custom_big = 0x7f0b0168;
        public static final int notification_template_icon_group = 0x7f0b0169;
        public static final int notification_template_lines_media = 0x7f0b016a;
        public static final int notification_template_media = 0x7f0b016b;
        public static final int notification_template_media_custom = 0x7f0b016c;
        public static final int notification_template_part_chronometer = 0x7f0b016d;
        public static final int notification_template_part_time = 0x7f0b016e;
    }

    public static final class string {
        public static final int loading = 0x7f0f0172;
        public static final int status_bar_notification_info_overflow = 0x7f0f02e4;
    }

    public static final class style {
        public static final int Jrmf_b_DialogTheme = 0x7f1000bd;
        public static final int TextAppearance_Compat_Notification = 0x7f100147;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f100148;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f100149;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f10014a;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f10014b;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f10014c;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f10014d;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f10014e;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f10014f;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f100150;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f1001c8;
        public static final int Widget_Compat_NotificationActionText = 0x7f1001c9;
        public static final int jrmf_b_dialog = 0x7f1001f9;
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{0x7f040109, 0x7f04010a, 0x7f04010b, 0x7f04010c, 0x7f04010d, 0x7f04010e};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{0x1010532, 0x1010533, 0x101053f, 0x7f040107, 0x7f04010f, 0x7f040110};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int[] Jrmf_RoundImageView = new int[]{0x7f040155, 0x7f040156};
        public static final int Jrmf_RoundImageView_jrmf_borderRadius = 0;
        public static final int Jrmf_RoundImageView_jrmf_type = 1;
        public static final int[] Jrmf_Rp_ActionBarView = new int[]{0x7f040055, 0x7f0400b5, 0x7f040143, 0x7f040190};
        public static final int Jrmf_Rp_ActionBarView_bankground = 0;
        public static final int Jrmf_Rp_ActionBarView_content = 1;
        public static final int Jrmf_Rp_ActionBarView_isBackFinish = 2;
        public static final int Jrmf_Rp_ActionBarView_leftIcon = 3;
        public static final int[] Jrmf_b_CircleImageView = new int[]{0x7f04008f, 0x7f040090, 0x7f040091, 0x7f040092};
        public static final int Jrmf_b_CircleImageView_civ_border_color = 0;
        public static final int Jrmf_b_CircleImageView_civ_border_overlay = 1;
        public static final int Jrmf_b_CircleImageView_civ_border_width = 2;
        public static final int Jrmf_b_CircleImageView_civ_fill_color = 3;
        public static final int[] Jrmf_b_FloatingLabelTextView = new int[]{0x7f04002d, 0x7f040129, 0x7f040316, 0x7f040317, 0x7f04032a};
        public static final int Jrmf_b_FloatingLabelTextView_allowEmpty = 0;
        public static final int Jrmf_b_FloatingLabelTextView_hintText = 1;
        public static final int Jrmf_b_FloatingLabelTextView_validationMessage = 2;
        public static final int Jrmf_b_FloatingLabelTextView_validatorType = 3;
        public static final int Jrmf_b_FloatingLabelTextView_xtextSize = 4;
        public static final int[] Jrmf_b_GridPasswordView = new int[]{0x7f040114, 0x7f040115, 0x7f040116, 0x7f040117, 0x7f040118, 0x7f040119, 0x7f04011a, 0x7f04011b};
        public static final int Jrmf_b_GridPasswordView_gpvGridColor = 0;
        public static final int Jrmf_b_GridPasswordView_gpvLineColor = 1;
        public static final int Jrmf_b_GridPasswordView_gpvLineWidth = 2;
        public static final int Jrmf_b_GridPasswordView_gpvPasswordLength = 3;
        public static final int Jrmf_b_GridPasswordView_gpvPasswordTransformation = 4;
        public static final int Jrmf_b_GridPasswordView_gpvPasswordType = 5;
        public static final int Jrmf_b_GridPasswordView_gpvTextColor = 6;
        public static final int Jrmf_b_GridPasswordView_gpvTextSize = 7;
        public static final int[] Jrmf_b_TitleBar = new int[]{0x7f040043, 0x7f0402f0, 0x7f0402f2};
        public static final int Jrmf_b_TitleBar_backgroud = 0;
        public static final int Jrmf_b_TitleBar_title_color = 1;
        public static final int Jrmf_b_TitleBar_title_size = 2;
    }
}
