package com.nordelix.ziti;

/**
 * View id constants. Each value has the Android resource id layout 0xPPTTEEEE: package byte 0x7f,
 * type byte 0x0d shared by every id in this class, and a 16-bit entry index. For example,
 * about_check_update = 0x7f0d000a is package 0x7f, type 0x0d, entry 10. The fields are static
 * final int constants, so javac copies their values into every class that reads them. A changed
 * value only takes effect after everything that uses it is recompiled. Each value must also match
 * the resource table packaged with the app, because views are found by this number at runtime.
 */
public final class R$id {
    /**
     * Field names must match the id names used in layouts exactly, including case and spelling.
     * Fields are listed by name, and names starting with an uppercase letter sort first.
     */
    public static final int Container = 0x7f0d0037;
    public static final int about_check_update = 0x7f0d000a;
    public static final int about_check_update_ctv = 0x7f0d000b;
    public static final int about_ctv_ganxie = 0x7f0d0011;
    public static final int about_disclaimer = 0x7f0d0013;
    public static final int about_goodcomment = 0x7f0d000d;
    public static final int about_iv_back = 0x7f0d0006;
    public static final int about_iv_icon = 0x7f0d0008;
    public static final int about_iv_icon_text = 0x7f0d0009;
    public static final int about_ll_1 = 0x7f0d0007;
    public static final int about_ll_background = 0x7f0d0005;
    public static final int about_qq = 0x7f0d000e;
    public static final int about_qq_fankui = 0x7f0d000f;
    public static final int about_version = 0x7f0d000c;
    public static final int about_weight_view = 0x7f0d0010;
    public static final int about_weight_view1 = 0x7f0d0012;
    public static final int ad_detail_webview = 0x7f0d0015;
    public static final int ad_imageview = 0x7f0d00ea;
    public static final int ad_iv_back = 0x7f0d0014;
    public static final int alertIcon = 0x7f0d0086;
    public static final int alertTitle = 0x7f0d0087;
    public static final int app_details = 0x7f0d0106;
    public static final int app_download_p = 0x7f0d00fe;
    public static final int app_name = 0x7f0d00fd;
    public static final int app_update_date = 0x7f0d0070;
    public static final int app_update_note = 0x7f0d0071;
    public static final int app_version_name = 0x7f0d006f;
    public static final int bakdia_cancle = 0x7f0d0073;
    public static final int bakdia_continue = 0x7f0d0072;
    public static final int banner_settting_imageview1 = 0x7f0d00f5;
    public static final int banner_title = 0x7f0d0109;
    public static final int base_pager = 0x7f0d0018;
    public static final int bottom = 0x7f0d0003;
    public static final int button1 = 0x7f0d008b;
    public static final int button2 = 0x7f0d008c;
    public static final int buttonPanel = 0x7f0d008a;
    /**
     * This is the highest entry index in the class, 0x01aa (426). Counting from entry 0x0000, that
     * gives room for the 427 ids declared here.
     */
    public static final int cancel = 0x7f0d01aa;
    public static final int chaihongbao_btn = 0x7f0d00b4;
    public static final int checkbox = 0x7f0d0080;
    public static final int checkbox_ll = 0x7f0d007f;
    public static final int chrome_iv_back = 0x7f0d001c;
    public static final int chrome_tv_title = 0x7f0d001d;
    public static final int chrome_webView = 0x7f0d001e;
    /**
     * Entry indices do not follow the numeric suffix: classic__rl_4 is 0x00be and classic__rl_5 is
     * 0x00bd. Code must not step from one of these ids to the next by adding 1.
     */
    public static final int classic__rl_1 = 0x7f0d00ba;
    public static final int classic__rl_2 = 0x7f0d00bb;
    public static final int classic__rl_3 = 0x7f0d00bc;
    public static final int classic__rl_4 = 0x7f0d00be;
    public static final int classic__rl_5 = 0x7f0d00bd;
    public static final int classic__rl_6 = 0x7f0d00bf;
    public static final int classic_gridview = 0x7f0d00d2;
    public static final int classify_dot0 = 0x7f0d00ce;
    public static final int classify_dot1 = 0x7f0d00cf;
    public static final int classify_dot2 = 0x7f0d00d0;
    public static final int classify_dot3 = 0x7f0d00d1;
    public static final int clean_notify_content = 0x7f0d0076;
    public static final int clean_notify_icon = 0x7f0d0074;
    public static final int clean_notify_title = 0x7f0d0075;
    public static final int come_from_ctv = 0x7f0d00e2;
    public static final int come_from_iv = 0x7f0d00e3;
    public static final int contentPanel = 0x7f0d0088;
    public static final int ctv_dont_show = 0x7f0d0081;
    public static final int cursor = 0x7f0d0097;
    public static final int custom_dia_content = 0x7f0d0079;
    public static final int custom_dialog_button1 = 0x7f0d0082;
    public static final int custom_dialog_button2 = 0x7f0d0083;
    public static final int custom_dialog_button3 = 0x7f0d0084;
    public static final int custom_dialog_message = 0x7f0d007a;
    public static final int custom_dialog_title = 0x7f0d0077;
    public static final int custom_restore_checkbox_backup = 0x7f0d007e;
    public static final int custom_restore_checkbox_natrue = 0x7f0d007d;
    public static final int custom_restore_ll = 0x7f0d007c;
    /**
     * The name is kept exactly as written because a layout refers to it by this name. Renaming
     * only the field breaks the link to the layout.
     */
    public static final int detai_tv_titile = 0x7f0d0020;
    public static final int detail_ctv_downloading = 0x7f0d002e;
    public static final int detail_ctv_fontname = 0x7f0d0025;
    public static final int detail_ctv_fontsize = 0x7f0d0026;
    public static final int detail_ctv_install = 0x7f0d002f;
    public static final int detail_download = 0x7f0d0016;
    public static final int detail_img = 0x7f0d00b1;
    public static final int detail_iv_back = 0x7f0d001f;
    public static final int detail_iv_share = 0x7f0d0021;
    public static final int detail_ll_font = 0x7f0d0024;
    public static final int detail_ll_font_progressbar = 0x7f0d0023;
    public static final int detail_progressbar_download = 0x7f0d002c;
    public static final int detail_scrollview = 0x7f0d0027;
    public static final int detail_webview = 0x7f0d0099;
    public static final int detail_yijian_bg = 0x7f0d002d;
    public static final int dev = 0x7f0d00e6;
    public static final int dia_exit_exit = 0x7f0d00b2;
    public static final int dia_exit_goback = 0x7f0d00b3;
    public static final int dia_good_haoping = 0x7f0d00b6;
    public static final int dia_good_jujue = 0x7f0d00b5;
    public static final int discuss_btn_discuss = 0x7f0d0035;
    public static final int discuss_et = 0x7f0d0034;
    public static final int discuss_item_content = 0x7f0d00d9;
    public static final int discuss_item_data = 0x7f0d00d8;
    public static final int discuss_item_phoneid = 0x7f0d00d7;
    public static final int discuss_iv_back = 0x7f0d0030;
    public static final int discuss_listview = 0x7f0d0031;
    public static final int discuss_ll_scanning_progressbar = 0x7f0d0033;
    public static final int discuss_tv_no = 0x7f0d0032;
    public static final int diy_listview = 0x7f0d0048;
    public static final int diy_ll_scanning_progressbar = 0x7f0d0049;
    public static final int diy_tv_ttf = 0x7f0d00da;
    public static final int downlaod_listview = 0x7f0d008d;
    public static final int download_manager_txt = 0x7f0d009e;
    public static final int download_yingyongbao = 0x7f0d00b8;
    public static final int downloadfinish_nothing_txt = 0x7f0d0090;
    public static final int downloading_nothing_txt = 0x7f0d008e;
    public static final int downloadmanager_iv_back = 0x7f0d0036;
    public static final int drawer_icon = 0x7f0d001a;
    public static final int drawer_layout = 0x7f0d0017;
    public static final int dwon_progress = 0x7f0d009a;
    public static final int finish_listview = 0x7f0d008f;
    /**
     * font0 to font3 happen to be consecutive (0x0028 to 0x002b), but that comes only from
     * declaration order. Other runs have gaps or swaps, so a loop like font0 + i is not a general
     * pattern.
     */
    public static final int font0 = 0x7f0d0028;
    public static final int font1 = 0x7f0d0029;
    public static final int font2 = 0x7f0d002a;
    public static final int font3 = 0x7f0d002b;
    public static final int font_name = 0x7f0d00e0;
    public static final int font_name1 = 0x7f0d00e7;
    public static final int font_progress = 0x7f0d00e5;
    public static final int font_size = 0x7f0d00e4;
    public static final int font_size1 = 0x7f0d00e8;
    public static final int fontmain_gridview = 0x7f0d0068;
    public static final int fontsize_iv_back = 0x7f0d003f;
    public static final int fontsize_rl = 0x7f0d0045;
    public static final int fragment_home_scrollview = 0x7f0d00c0;
    public static final int fragment_localad_listview = 0x7f0d00cc;
    /**
     * Entry order here is img_1, img_3, img_2, img_4 (0x00c1, 0x00c2, 0x00c3, 0x00c4). The suffix
     * number does not give the position.
     */
    public static final int fragment_tuijian_img_1 = 0x7f0d00c1;
    public static final int fragment_tuijian_img_2 = 0x7f0d00c3;
    public static final int fragment_tuijian_img_3 = 0x7f0d00c2;
    public static final int fragment_tuijian_img_4 = 0x7f0d00c4;
    public static final int fragment_tuijian_listview = 0x7f0d00c5;
    public static final int gamead_dialog_close_imageview = 0x7f0d00d4;
    public static final int guanggao_app_list = 0x7f0d00a0;
    public static final int header = 0x7f0d0156;
    public static final int home_left_ll = 0x7f0d0019;
    public static final int home_webview = 0x7f0d0046;
    public static final int hongbao_jine = 0x7f0d00b7;
    public static final int icon = 0x7f0d00fc;
    public static final int icon_layout = 0x7f0d00fb;
    public static final int indicator = 0x7f0d00ec;
    public static final int indview = 0x7f0d00d3;
    public static final int install_context_tishi = 0x7f0d00b9;
    public static final int item_down_button = 0x7f0d00a7;
    public static final int item_down_filename_txt = 0x7f0d00a5;
    public static final int item_down_progress = 0x7f0d00a6;
    public static final int item_downlaod_num = 0x7f0d00ab;
    public static final int item_drawlay_iv = 0x7f0d00db;
    public static final int item_drawlay_tv = 0x7f0d00dc;
    public static final int item_fragment_tuijian_iv = 0x7f0d00dd;
    public static final int item_guangao_down = 0x7f0d00ae;
    public static final int item_guangao_down_icon = 0x7f0d00ad;
    public static final int item_guangao_icon = 0x7f0d00a8;
    public static final int item_guangao_name = 0x7f0d00a9;
    public static final int item_guangao_rating = 0x7f0d00aa;
    public static final int item_guangao_size = 0x7f0d00ac;
    public static final int item_guangao_zhuandou = 0x7f0d00b0;
    public static final int item_guanggao_des = 0x7f0d00af;
    public static final int item_localad_iv = 0x7f0d00de;
    public static final int item_localad_tv = 0x7f0d00df;
    public static final int left_drawer = 0x7f0d001b;
    public static final int linearLayout1 = 0x7f0d003e;
    public static final int listView = 0x7f0d0136;
    public static final int load_fail_layout = 0x7f0d00a3;
    public static final int local_backupfont_name = 0x7f0d0039;
    public static final int local_backupfont_size = 0x7f0d003a;
    public static final int local_factory_rl = 0x7f0d0038;
    public static final int local_listview = 0x7f0d003b;
    public static final int local_lv_come = 0x7f0d00e1;
    public static final int local_rel_none = 0x7f0d003c;
    public static final int local_rel_none_iv = 0x7f0d003d;
    public static final int localad_iv_1 = 0x7f0d00c7;
    public static final int localad_iv_2 = 0x7f0d00c9;
    public static final int localad_iv_3 = 0x7f0d00cb;
    public static final int localad_rl_fontdiy = 0x7f0d00ca;
    public static final int localad_rl_fontmanager = 0x7f0d00c6;
    public static final int localad_rl_fontsize = 0x7f0d00c8;
    public static final int localdiy_iv_back = 0x7f0d0047;
    public static final int maymore_iv_back = 0x7f0d004a;
    public static final int message = 0x7f0d0089;
    public static final int more_tools_listview = 0x7f0d004b;
    public static final int nclassify_viewpaper = 0x7f0d00cd;
    public static final int newLinearLayout = 0x7f0d0022;
    public static final int new_title_relayout = 0x7f0d009b;
    /**
     * Entries 0 to 4 belong to none, triangle, underline, bottom and top. Entry order comes from
     * declaration order, not name order, so values cannot be sorted to match names.
     */
    public static final int none = 0x7f0d0000;
    public static final int notification_background = 0x7f0d00f6;
    public static final int notification_icon = 0x7f0d00f8;
    public static final int notification_layout = 0x7f0d00f7;
    public static final int notification_name = 0x7f0d00fa;
    public static final int notification_title = 0x7f0d00f9;
    public static final int notify_content = 0x7f0d0105;
    public static final int notify_icon = 0x7f0d0103;
    public static final int notify_title = 0x7f0d0104;
    public static final int progress_bar_layout = 0x7f0d00a1;
    public static final int progress_bar_parent = 0x7f0d0165;
    public static final int progressbar_downloading = 0x7f0d00ff;
    public static final int progressbar_notification = 0x7f0d0102;
    public static final int progressbar_pause = 0x7f0d0100;
    public static final int psb2 = 0x7f0d00a2;
    public static final int public_iv_menu = 0x7f0d010a;
    public static final int public_titile_search = 0x7f0d004c;
    public static final int public_title_icon = 0x7f0d0108;
    public static final int public_title_iv_back = 0x7f0d0107;
    public static final int pull_to_refresh_image = 0x7f0d017e;
    public static final int pull_to_refresh_progress = 0x7f0d017d;
    public static final int pull_to_refresh_text = 0x7f0d017f;
    public static final int pull_to_refresh_updated_at = 0x7f0d0180;
    public static final int push_app_update_count = 0x7f0d01a7;
    public static final int push_content = 0x7f0d019e;
    public static final int push_icon = 0x7f0d019b;
    public static final int push_icon_myicon = 0x7f0d019f;
    public static final int push_item_updateapp_downicon = 0x7f0d01a6;
    public static final int push_item_updateapp_icon = 0x7f0d01a1;
    public static final int push_item_updateapp_layout = 0x7f0d01a0;
    public static final int push_item_updateapp_name = 0x7f0d01a2;
    public static final int push_item_updateapp_size = 0x7f0d01a5;
    public static final int push_item_updateapp_versionname = 0x7f0d01a3;
    public static final int push_item_updateapp_versionname_new = 0x7f0d01a4;
    public static final int push_time = 0x7f0d019d;
    public static final int push_title = 0x7f0d019c;
    public static final int push_update_listview = 0x7f0d01a8;
    public static final int quickaction2_diviver = 0x7f0d010d;
    public static final int quickaction2_icon = 0x7f0d010b;
    public static final int quickaction2_scroller = 0x7f0d010e;
    public static final int quickaction2_title = 0x7f0d010c;
    public static final int quickaction2_tracks = 0x7f0d010f;
    public static final int radio1 = 0x7f0d0041;
    public static final int radio2 = 0x7f0d0042;
    public static final int radio3 = 0x7f0d0043;
    public static final int radio4 = 0x7f0d0044;
    public static final int radioGroup = 0x7f0d0040;
    public static final int realsearch_rel_none = 0x7f0d0061;
    public static final int realsearch_rel_none_iv = 0x7f0d0062;
    public static final int refresh_button = 0x7f0d00a4;
    public static final int scrollView = 0x7f0d0078;
    public static final int search_gridview = 0x7f0d005d;
    public static final int search_iv_back = 0x7f0d004d;
    public static final int search_iv_progress = 0x7f0d005f;
    public static final int search_ll_1 = 0x7f0d0051;
    public static final int search_ll_2 = 0x7f0d0055;
    public static final int search_ll_3 = 0x7f0d0059;
    public static final int search_ll_prograssbar = 0x7f0d005e;
    public static final int search_text = 0x7f0d0135;
    public static final int search_titile_et = 0x7f0d004e;
    /**
     * search_tv_3 is 0x0054, but search_tv_4 is 0x0056. The search_ll_2 entry sits between them,
     * so the run is not contiguous.
     */
    public static final int search_tv_1 = 0x7f0d0052;
    public static final int search_tv_2 = 0x7f0d0053;
    public static final int search_tv_3 = 0x7f0d0054;
    public static final int search_tv_4 = 0x7f0d0056;
    public static final int search_tv_5 = 0x7f0d0057;
    public static final int search_tv_6 = 0x7f0d0058;
    public static final int search_tv_7 = 0x7f0d005a;
    public static final int search_tv_8 = 0x7f0d005b;
    public static final int search_tv_9 = 0x7f0d005c;
    public static final int search_tv_everyonesearch = 0x7f0d0050;
    public static final int search_tv_jiazai = 0x7f0d0060;
    public static final int section = 0x7f0d0130;
    public static final int slideBar = 0x7f0d0137;
    public static final int splash_ad_layout = 0x7f0d0064;
    public static final int splash_layout = 0x7f0d0063;
    public static final int tab_classic = 0x7f0d00ee;
    public static final int tab_clear = 0x7f0d00eb;
    public static final int tab_home = 0x7f0d00ed;
    public static final int tab_local = 0x7f0d00ef;
    public static final int textivew_notification = 0x7f0d0101;
    public static final int title = 0x7f0d0133;
    public static final int title_icon = 0x7f0d009c;
    public static final int title_iv_search_real = 0x7f0d004f;
    public static final int title_txt = 0x7f0d009d;
    public static final int tools_item_download = 0x7f0d00f3;
    public static final int tools_item_icon = 0x7f0d00f1;
    public static final int tools_item_layout = 0x7f0d00f0;
    public static final int tools_item_name = 0x7f0d00f2;
    public static final int tools_item_title = 0x7f0d00f4;
    public static final int top = 0x7f0d0004;
    public static final int topPanel = 0x7f0d0085;
    public static final int triangle = 0x7f0d0001;
    /**
     * The umeng_ prefixed ids use the same package byte 0x7f and type byte 0x0d as the app's own
     * ids. They therefore share one entry range, and each value must be distinct across all of
     * them.
     */
    public static final int umeng_fb_back = 0x7f0d0111;
    public static final int umeng_fb_contact_header = 0x7f0d0110;
    public static final int umeng_fb_contact_info = 0x7f0d0113;
    public static final int umeng_fb_contact_update_at = 0x7f0d0114;
    public static final int umeng_fb_conversation_contact_entry = 0x7f0d0116;
    public static final int umeng_fb_conversation_header = 0x7f0d0115;
    public static final int umeng_fb_conversation_list_wrapper = 0x7f0d0117;
    public static final int umeng_fb_conversation_umeng_logo = 0x7f0d011c;
    public static final int umeng_fb_list_reply_header = 0x7f0d011d;
    public static final int umeng_fb_reply_content = 0x7f0d011b;
    public static final int umeng_fb_reply_content_wrapper = 0x7f0d0119;
    public static final int umeng_fb_reply_date = 0x7f0d011e;
    public static final int umeng_fb_reply_list = 0x7f0d0118;
    public static final int umeng_fb_save = 0x7f0d0112;
    public static final int umeng_fb_send = 0x7f0d011a;
    public static final int umeng_socialize_action_comment_im = 0x7f0d0121;
    public static final int umeng_socialize_action_comment_tv = 0x7f0d0122;
    public static final int umeng_socialize_action_like_tv = 0x7f0d0126;
    public static final int umeng_socialize_action_pv_im = 0x7f0d012e;
    public static final int umeng_socialize_action_pv_tv = 0x7f0d012f;
    public static final int umeng_socialize_action_share_im = 0x7f0d0129;
    public static final int umeng_socialize_action_share_tv = 0x7f0d012a;
    public static final int umeng_socialize_action_user_center_im = 0x7f0d012c;
    public static final int umeng_socialize_action_user_center_tv = 0x7f0d012d;
    public static final int umeng_socialize_alert_body = 0x7f0d013a;
    public static final int umeng_socialize_alert_button = 0x7f0d013c;
    public static final int umeng_socialize_alert_footer = 0x7f0d013b;
    public static final int umeng_socialize_avatar_imv = 0x7f0d0131;
    public static final int umeng_socialize_bind_cancel = 0x7f0d0143;
    public static final int umeng_socialize_bind_douban = 0x7f0d0141;
    public static final int umeng_socialize_bind_no_tip = 0x7f0d0142;
    public static final int umeng_socialize_bind_qzone = 0x7f0d013d;
    public static final int umeng_socialize_bind_renren = 0x7f0d0140;
    public static final int umeng_socialize_bind_sina = 0x7f0d013f;
    public static final int umeng_socialize_bind_tel = 0x7f0d013e;
    public static final int umeng_socialize_comment_avatar = 0x7f0d0146;
    public static final int umeng_socialize_comment_bt = 0x7f0d0120;
    public static final int umeng_socialize_comment_item = 0x7f0d0144;
    public static final int umeng_socialize_comment_item_content = 0x7f0d0148;
    public static final int umeng_socialize_comment_item_has_location = 0x7f0d014a;
    public static final int umeng_socialize_comment_item_name = 0x7f0d0147;
    public static final int umeng_socialize_comment_item_profile_gp = 0x7f0d0145;
    public static final int umeng_socialize_comment_item_time = 0x7f0d0149;
    public static final int umeng_socialize_comment_list = 0x7f0d0154;
    public static final int umeng_socialize_comment_list_progress = 0x7f0d0155;
    public static final int umeng_socialize_comment_more_root = 0x7f0d014e;
    public static final int umeng_socialize_comment_write = 0x7f0d0153;
    public static final int umeng_socialize_content = 0x7f0d014f;
    public static final int umeng_socialize_divider = 0x7f0d019a;
    public static final int umeng_socialize_first_area = 0x7f0d015a;
    public static final int umeng_socialize_first_area_title = 0x7f0d0159;
    public static final int umeng_socialize_follow = 0x7f0d0162;
    public static final int umeng_socialize_follow_check = 0x7f0d0163;
    public static final int umeng_socialize_follow_layout = 0x7f0d0175;
    public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0d0160;
    public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0d015d;
    public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0d015f;
    public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0d015e;
    public static final int umeng_socialize_funcation_area = 0x7f0d011f;
    public static final int umeng_socialize_ic = 0x7f0d018e;
    public static final int umeng_socialize_icon = 0x7f0d0197;
    public static final int umeng_socialize_info = 0x7f0d014d;
    public static final int umeng_socialize_like_bt = 0x7f0d0123;
    public static final int umeng_socialize_like_bt_progress = 0x7f0d0127;
    public static final int umeng_socialize_like_bt_show = 0x7f0d0124;
    public static final int umeng_socialize_like_icon = 0x7f0d0125;
    public static final int umeng_socialize_line_edit = 0x7f0d0152;
    public static final int umeng_socialize_line_serach = 0x7f0d0134;
    public static final int umeng_socialize_load_error = 0x7f0d018c;
    public static final int umeng_socialize_location_ic = 0x7f0d016b;
    public static final int umeng_socialize_location_progressbar = 0x7f0d016c;
    public static final int umeng_socialize_loginAddr = 0x7f0d0193;
    public static final int umeng_socialize_loginButton = 0x7f0d0192;
    public static final int umeng_socialize_loginNm = 0x7f0d0190;
    public static final int umeng_socialize_login_switch = 0x7f0d0191;
    public static final int umeng_socialize_map = 0x7f0d014b;
    public static final int umeng_socialize_map_invisable = 0x7f0d014c;
    public static final int umeng_socialize_msg = 0x7f0d0198;
    public static final int umeng_socialize_pb = 0x7f0d0151;
    public static final int umeng_socialize_post_comment_bottom_area = 0x7f0d0167;
    public static final int umeng_socialize_post_comment_edittext = 0x7f0d016e;
    public static final int umeng_socialize_post_comment_fetch_img = 0x7f0d0168;
    public static final int umeng_socialize_post_comment_location = 0x7f0d0169;
    public static final int umeng_socialize_post_comment_previewImg = 0x7f0d016a;
    public static final int umeng_socialize_post_comment_titlebar = 0x7f0d0166;
    public static final int umeng_socialize_post_cws_ic = 0x7f0d016f;
    public static final int umeng_socialize_post_cws_selected = 0x7f0d0170;
    public static final int umeng_socialize_post_fetch_image = 0x7f0d0174;
    public static final int umeng_socialize_post_ws_area = 0x7f0d016d;
    public static final int umeng_socialize_progress = 0x7f0d0138;
    public static final int umeng_socialize_second_area = 0x7f0d015c;
    public static final int umeng_socialize_second_area_title = 0x7f0d015b;
    public static final int umeng_socialize_share_area = 0x7f0d0194;
    public static final int umeng_socialize_share_at = 0x7f0d0177;
    public static final int umeng_socialize_share_bottom_area = 0x7f0d0173;
    public static final int umeng_socialize_share_bt = 0x7f0d0128;
    public static final int umeng_socialize_share_config_area = 0x7f0d0196;
    public static final int umeng_socialize_share_edittext = 0x7f0d017b;
    public static final int umeng_socialize_share_location = 0x7f0d0176;
    public static final int umeng_socialize_share_previewImg = 0x7f0d0178;
    public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0d017a;
    public static final int umeng_socialize_share_previewImg_remove = 0x7f0d0179;
    public static final int umeng_socialize_share_root = 0x7f0d0171;
    public static final int umeng_socialize_share_titlebar = 0x7f0d0172;
    public static final int umeng_socialize_share_tv = 0x7f0d0195;
    public static final int umeng_socialize_share_word_num = 0x7f0d017c;
    public static final int umeng_socialize_shareboard_image = 0x7f0d0181;
    public static final int umeng_socialize_shareboard_pltform_name = 0x7f0d0182;
    public static final int umeng_socialize_spinner_img = 0x7f0d0183;
    public static final int umeng_socialize_spinner_txt = 0x7f0d0184;
    public static final int umeng_socialize_text = 0x7f0d0150;
    public static final int umeng_socialize_text_view = 0x7f0d0132;
    public static final int umeng_socialize_tipinfo = 0x7f0d0139;
    public static final int umeng_socialize_title = 0x7f0d0157;
    public static final int umeng_socialize_title_bar_leftBt = 0x7f0d0185;
    public static final int umeng_socialize_title_bar_middleTv = 0x7f0d0186;
    public static final int umeng_socialize_title_bar_middle_tab = 0x7f0d0187;
    public static final int umeng_socialize_title_bar_rightBt = 0x7f0d018a;
    public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0d018b;
    public static final int umeng_socialize_title_middle_left = 0x7f0d0188;
    public static final int umeng_socialize_title_middle_right = 0x7f0d0189;
    public static final int umeng_socialize_title_tv = 0x7f0d018f;
    public static final int umeng_socialize_titlebar = 0x7f0d0161;
    public static final int umeng_socialize_toggle = 0x7f0d0199;
    public static final int umeng_socialize_ucenter_info = 0x7f0d018d;
    public static final int umeng_socialize_user_center_bt = 0x7f0d012b;
    public static final int umeng_xp_ScrollView = 0x7f0d0158;
    public static final int underline = 0x7f0d0002;
    public static final int uninstall = 0x7f0d01a9;
    /**
     * vPager, viewPager and viewpager_layout are separate ids with different values (0x0098,
     * 0x00d5, 0x0091). They are not aliases.
     */
    public static final int vPager = 0x7f0d0098;
    public static final int viewGroup = 0x7f0d00d6;
    public static final int viewPager = 0x7f0d00d5;
    public static final int view_layout = 0x7f0d007b;
    public static final int viewpager_layout = 0x7f0d0091;
    public static final int viewpager_tab1 = 0x7f0d0092;
    public static final int viewpager_tab2 = 0x7f0d0093;
    public static final int viewpager_tab2_new = 0x7f0d0094;
    public static final int viewpager_tab3 = 0x7f0d0095;
    public static final int viewpager_tab3_new = 0x7f0d0096;
    public static final int webView = 0x7f0d0164;
    public static final int zhuandou_titile_layout = 0x7f0d009f;
    public static final int zone_desc_tv = 0x7f0d0067;
    public static final int zone_descrpiton_iv = 0x7f0d0066;
    public static final int zone_fail_ctv = 0x7f0d006e;
    public static final int zone_iv_back = 0x7f0d006a;
    public static final int zone_ll_progressbar = 0x7f0d006c;
    public static final int zone_progressbar = 0x7f0d006d;
    public static final int zone_scroll = 0x7f0d0065;
    public static final int zone_title_iv = 0x7f0d0069;
    public static final int zone_tv_static = 0x7f0d00e9;
    public static final int zone_tv_title = 0x7f0d006b;
}
