package com.valvolor.fifty_yin;

/*
 * 自动生成的文件。不能修改
 */
public final class R {
    public static final class anim {
        public static final int dialog_enter=0x7f040000;
        public static final int dialog_exit=0x7f040001;
        public static final int push_left_in=0x7f040002;
        public static final int push_left_out=0x7f040003;
        public static final int push_right_in=0x7f040004;
        public static final int push_right_out=0x7f040005;
    }
    public static final class array {
        public static final int color_names=0x7f070000;
        public static final int umeng_fb_contact_key_array=0x7f070002;
        public static final int umeng_fb_contact_type_array=0x7f070001;
    }
    public static final class attr {
        public static final int mode=0x7f010000;
        public static final int viewAbove=0x7f010001;
        public static final int viewBehind=0x7f010002;
        public static final int behindOffset=0x7f010003;
        public static final int behindWidth=0x7f010004;
        public static final int behindScrollScale=0x7f010005;
        public static final int touchModeAbove=0x7f010006;
        public static final int touchModeBehind=0x7f010007;
        public static final int shadowDrawable=0x7f010008;
        public static final int shadowWidth=0x7f010009;
        public static final int fadeEnabled=0x7f01000a;
        public static final int fadeDegree=0x7f01000b;
        public static final int selectorEnabled=0x7f01000c;
        public static final int selectorDrawable=0x7f01000d;
        public static final int roundColor=0x7f01000e;
        public static final int roundProgressColor=0x7f01000f;
        public static final int roundWidth=0x7f010010;
        public static final int textColor=0x7f010011;
        public static final int textSize=0x7f010012;
        public static final int max=0x7f010013;
        public static final int textIsDisplayable=0x7f010014;
        public static final int style=0x7f010015;
    }
    public static final class color {
        public static final int actionbar_blue=0x7f080007;
        public static final int background_white=0x7f08000a;
        public static final int black=0x7f080004;
        public static final int blue=0x7f080002;
        public static final int blue1=0x7f08000d;
        public static final int blue2=0x7f08000e;
        public static final int blue_1=0x7f08000b;
        public static final int blue_2=0x7f08000c;
        public static final int button_selected=0x7f080011;
        public static final int gray=0x7f080009;
        public static final int green=0x7f080001;
        public static final int green0=0x7f080012;
        public static final int greened=0x7f080013;
        public static final int my_line=0x7f080006;
        public static final int red=0x7f080000;
        public static final int red_1=0x7f08000f;
        public static final int red_2=0x7f080010;
        public static final int shape_line=0x7f080005;
        public static final int umeng_fb_gray=0x7f080015;
        public static final int umeng_fb_lightblue=0x7f080014;
        public static final int umeng_fb_line=0x7f080016;
        public static final int umeng_fb_secondary_text_light=0x7f080017;
        public static final int umeng_fb_white=0x7f080018;
        public static final int white=0x7f080003;
        public static final int window_bg=0x7f080008;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090003;
        public static final int checkmark_area=0x7f090004;
        public static final int list_padding=0x7f090001;
        public static final int shadow_width=0x7f090002;
        public static final int slidingmenu_offset=0x7f090000;
        public static final int umeng_fb_item_content_size=0x7f090006;
        public static final int umeng_fb_item_height=0x7f090005;
        public static final int umeng_fb_item_line_height=0x7f090008;
        public static final int umeng_fb_item_time_size=0x7f090007;
        public static final int umeng_fb_spinner_padding_left=0x7f090009;
    }
    public static final class drawable {
        public static final int actionbar_menu=0x7f020000;
        public static final int actionbar_new=0x7f020001;
        public static final int ad_title_back_new=0x7f020002;
        public static final int blue_background=0x7f020003;
        public static final int blue_background_actionbar=0x7f020004;
        public static final int blue_bt_single_selected=0x7f020005;
        public static final int blue_bt_single_selector=0x7f020006;
        public static final int blue_bt_single_unselected=0x7f020007;
        public static final int bt_green0_selected=0x7f020008;
        public static final int bt_green0_selector=0x7f020009;
        public static final int bt_green0_unselected=0x7f02000a;
        public static final int download_no=0x7f02000b;
        public static final int download_pause=0x7f02000c;
        public static final int download_player=0x7f02000d;
        public static final int download_resue=0x7f02000e;
        public static final int download_start=0x7f02000f;
        public static final int green_bt_single=0x7f020010;
        public static final int ic_launcher=0x7f020011;
        public static final int icon=0x7f020012;
        public static final int image_title=0x7f020013;
        public static final int leba_bg_mid_selected=0x7f020014;
        public static final int leba_bg_mid_selector=0x7f020015;
        public static final int leba_bg_mid_unselected=0x7f020016;
        public static final int leba_shape_line=0x7f020017;
        public static final int little=0x7f020018;
        public static final int main_bottom_background=0x7f020019;
        public static final int menubackground=0x7f02001a;
        public static final int minite_background=0x7f02001b;
        public static final int mo=0x7f02001c;
        public static final int more_about=0x7f02001d;
        public static final int news_red=0x7f02001e;
        public static final int noavatar_middle=0x7f02001f;
        public static final int nowimg2=0x7f020020;
        public static final int nowimg3=0x7f020021;
        public static final int openclass=0x7f020022;
        public static final int personal__shared__avatar=0x7f020023;
        public static final int push=0x7f020024;
        public static final int red_bt_single_selected=0x7f020025;
        public static final int red_bt_single_selector=0x7f020026;
        public static final int red_bt_single_unselected=0x7f020027;
        public static final int s4=0x7f020028;
        public static final int sc=0x7f020029;
        public static final int share=0x7f02002a;
        public static final int splash_screen=0x7f02002b;
        public static final int touming=0x7f02002c;
        public static final int umeng_fb_action_replay=0x7f02002d;
        public static final int umeng_fb_arrow_right=0x7f02002e;
        public static final int walkman_playlist_btn_pressed=0x7f02002f;
        public static final int weixin=0x7f020030;
    }
    public static final class id {
        public static final int FILL=0x7f060006;
        public static final int STROKE=0x7f060005;
        public static final int WebView=0x7f0600c9;
        public static final int WebView_progressBar=0x7f0600ca;
        public static final int action_settings=0x7f0600cb;
        public static final int actionbarLayoutId=0x7f060007;
        public static final int actionbar_fifth_left=0x7f06000b;
        public static final int actionbar_fifth_right=0x7f06000d;
        public static final int actionbar_fifth_title=0x7f06000c;
        public static final int actionbar_fourth_left=0x7f06000e;
        public static final int actionbar_fourth_right=0x7f060010;
        public static final int actionbar_fourth_title=0x7f06000f;
        public static final int actionbar_left=0x7f060008;
        public static final int actionbar_right=0x7f06000a;
        public static final int actionbar_second_left=0x7f060011;
        public static final int actionbar_second_right=0x7f060013;
        public static final int actionbar_second_title=0x7f060012;
        public static final int actionbar_thrid_left=0x7f060014;
        public static final int actionbar_thrid_right=0x7f060016;
        public static final int actionbar_thrid_title=0x7f060015;
        public static final int actionbar_title=0x7f060009;
        public static final int activity_main=0x7f060017;
        public static final int appIcon=0x7f0600af;
        public static final int app_logo=0x7f060022;
        public static final int app_logo_province=0x7f060023;
        public static final int app_name=0x7f060024;
        public static final int app_name_title=0x7f060021;
        public static final int app_need_size=0x7f060027;
        public static final int app_progress=0x7f060028;
        public static final int app_size=0x7f060026;
        public static final int app_version=0x7f060025;
        public static final int click_down=0x7f060034;
        public static final int click_down_img=0x7f060035;
        public static final int click_upload=0x7f060029;
        public static final int close=0x7f060050;
        public static final int content_frame=0x7f06001e;
        public static final int description=0x7f0600b2;
        public static final int dialog_weixin_button=0x7f06001f;
        public static final int down_click_linearLayout=0x7f06002f;
        public static final int downlaod_progress_horizontal=0x7f0600a7;
        public static final int download_app_name=0x7f0600a5;
        public static final int download_app_version=0x7f0600a6;
        public static final int download_icon=0x7f060019;
        public static final int download_layout=0x7f0600a1;
        public static final int download_name=0x7f06001a;
        public static final int fullscreen=0x7f060003;
        public static final int valvolor_actionbar_menu=0x7f060059;
        public static final int valvolor_actionbar_news=0x7f06005a;
        public static final int valvolor_actionbar_red=0x7f06005b;
        public static final int valvolor_layout_0=0x7f060051;
        public static final int valvolor_layout_1=0x7f060052;
        public static final int valvolor_layout_2=0x7f060053;
        public static final int valvolor_layout_3=0x7f060056;
        public static final int valvolor_list=0x7f060057;
        public static final int valvolor_list_download=0x7f06005f;
        public static final int valvolor_list_download_number=0x7f060063;
        public static final int valvolor_list_layout_id=0x7f06005c;
        public static final int valvolor_list_name=0x7f06005d;
        public static final int valvolor_list_progressbar=0x7f060061;
        public static final int valvolor_list_progressbar_pause=0x7f060062;
        public static final int valvolor_list_rightid=0x7f06005e;
        public static final int valvolor_list_weifabu=0x7f060060;
        public static final int valvolor_nowdownload=0x7f060055;
        public static final int valvolor_progressBar=0x7f060058;
        public static final int valvolor_qianyan=0x7f060054;
        public static final int left=0x7f060000;
        public static final int login_getpass_phone_button=0x7f060065;
        public static final int login_getpass_phone_edittext=0x7f060064;
        public static final int login_getpass_phone_next_getup=0x7f06006b;
        public static final int login_getpass_phone_next_getupagain=0x7f060067;
        public static final int login_getpass_phone_next_identifyingcode=0x7f060066;
        public static final int login_getpass_phone_next_ps=0x7f060069;
        public static final int login_getpass_phone_next_psagain=0x7f06006a;
        public static final int login_getpass_phone_next_telNumber=0x7f060068;
        public static final int login_getpassword_button=0x7f06006d;
        public static final int login_getpassword_edittext=0x7f06006c;
        public static final int login_getpassword_next_getup=0x7f060071;
        public static final int login_getpassword_next_getupagain=0x7f06006f;
        public static final int login_getpassword_next_identifyingcode=0x7f06006e;
        public static final int login_getpassword_next_telNumber=0x7f060070;
        public static final int login_layout_button=0x7f060074;
        public static final int login_layout_getbackpass=0x7f060075;
        public static final int login_layout_name=0x7f060072;
        public static final int login_layout_password=0x7f060073;
        public static final int login_layout_progressBar=0x7f060077;
        public static final int login_layout_register=0x7f060076;
        public static final int m_background=0x7f060020;
        public static final int main_menu=0x7f060078;
        public static final int main_menu_about=0x7f060083;
        public static final int main_menu_feedback=0x7f060084;
        public static final int main_menu_img=0x7f06007b;
        public static final int main_menu_login=0x7f06007a;
        public static final int main_menu_name=0x7f06007c;
        public static final int main_menu_openclass=0x7f06007f;
        public static final int main_menu_outlogin=0x7f060085;
        public static final int main_menu_studing=0x7f06007d;
        public static final int main_menu_updata=0x7f060082;
        public static final int main_menu_version=0x7f060079;
        public static final int main_menu_webizaodao=0x7f060081;
        public static final int main_menu_webweishequ=0x7f06007e;
        public static final int main_menu_weixin=0x7f060080;
        public static final int manage_app=0x7f060031;
        public static final int margin=0x7f060002;
        public static final int maybe=0x7f060036;
        public static final int maybe_list=0x7f060037;
        public static final int message_layout_arr1=0x7f0600cc;
        public static final int message_layout_arr1content=0x7f0600cd;
        public static final int message_layout_arr1time=0x7f0600ce;
        public static final int message_layout_content=0x7f0600cf;
        public static final int message_layout_notice=0x7f0600d0;
        public static final int message_layout_time=0x7f0600d1;
        public static final int message_layout_zaodao_list=0x7f060086;
        public static final int message_layout_zaodao_list_content=0x7f060088;
        public static final int message_layout_zaodao_list_time=0x7f060089;
        public static final int message_layout_zaodao_list_title=0x7f060087;
        public static final int more_about_background_img=0x7f06008a;
        public static final int more_feedback_edittext=0x7f06008d;
        public static final int more_feedback_list=0x7f06008e;
        public static final int more_feedback_list_img=0x7f060091;
        public static final int more_feedback_list_text=0x7f060092;
        public static final int more_feedback_list_time=0x7f060090;
        public static final int more_feedback_progressBar=0x7f06008f;
        public static final int more_feedback_sendButton=0x7f06008c;
        public static final int more_feedback_sendlayout=0x7f06008b;
        public static final int next_time=0x7f060033;
        public static final int notification_background=0x7f060093;
        public static final int notification_diffsize=0x7f06009e;
        public static final int notification_fullsize=0x7f06009d;
        public static final int notification_icon=0x7f060097;
        public static final int notification_layout=0x7f060096;
        public static final int notification_name=0x7f060095;
        public static final int notification_right=0x7f060098;
        public static final int notification_right_left=0x7f060099;
        public static final int notification_right_top_left=0x7f06009a;
        public static final int notification_right_under_left=0x7f06009c;
        public static final int notification_title=0x7f060094;
        public static final int notification_update_icon=0x7f06009f;
        public static final int notification_update_text=0x7f0600a0;
        public static final int notification_version=0x7f06009b;
        public static final int other_operation=0x7f060030;
        public static final int paused_text=0x7f0600b4;
        public static final int progress_bar=0x7f0600b3;
        public static final int progress_text=0x7f0600b0;
        public static final int realtabcontent=0x7f060018;
        public static final int rec_install1=0x7f06003a;
        public static final int rec_install2=0x7f060040;
        public static final int rec_install3=0x7f060046;
        public static final int rec_install4=0x7f06004c;
        public static final int recommend1=0x7f06003d;
        public static final int recommend2=0x7f060043;
        public static final int recommend3=0x7f060049;
        public static final int recommend4=0x7f06004f;
        public static final int recommend_lin1=0x7f060038;
        public static final int recommend_lin2=0x7f06003e;
        public static final int recommend_lin3=0x7f060044;
        public static final int recommend_lin4=0x7f06004a;
        public static final int recommend_logo1=0x7f060039;
        public static final int recommend_logo2=0x7f06003f;
        public static final int recommend_logo3=0x7f060045;
        public static final int recommend_logo4=0x7f06004b;
        public static final int recommend_pro1=0x7f06003b;
        public static final int recommend_pro2=0x7f060041;
        public static final int recommend_pro3=0x7f060047;
        public static final int recommend_pro4=0x7f06004d;
        public static final int right=0x7f060001;
        public static final int selected_view=0x7f060004;
        public static final int setup_app_name=0x7f0600a9;
        public static final int setup_app_version=0x7f0600aa;
        public static final int setup_icon=0x7f0600ac;
        public static final int setup_layout=0x7f0600a8;
        public static final int setup_message=0x7f0600ab;
        public static final int setup_text=0x7f0600ad;
        public static final int slidingmenumain=0x7f0600ae;
        public static final int status=0x7f0600a2;
        public static final int status1=0x7f06003c;
        public static final int status2=0x7f060042;
        public static final int status3=0x7f060048;
        public static final int status4=0x7f06004e;
        public static final int status_img=0x7f0600a3;
        public static final int status_txt=0x7f0600a4;
        public static final int title=0x7f0600b1;
        public static final int umeng_fb_action_collapse=0x7f0600b7;
        public static final int umeng_fb_contact_spinner=0x7f0600be;
        public static final int umeng_fb_contact_title=0x7f0600b6;
        public static final int umeng_fb_container=0x7f0600b5;
        public static final int umeng_fb_myactivity_layout=0x7f0600c1;
        public static final int umeng_fb_reply_content=0x7f0600c2;
        public static final int umeng_fb_reply_date=0x7f0600c3;
        public static final int umeng_fb_reply_item_view_line=0x7f0600bd;
        public static final int umeng_fb_reply_item_view_tag=0x7f0600bc;
        public static final int umeng_fb_reply_list=0x7f0600bb;
        public static final int umeng_fb_resend=0x7f0600c4;
        public static final int umeng_fb_send_btn=0x7f0600bf;
        public static final int umeng_fb_send_content=0x7f0600c0;
        public static final int umeng_fb_send_layout=0x7f0600b9;
        public static final int umeng_fb_spinnerTarget=0x7f0600b8;
        public static final int umeng_fb_swipe_container=0x7f0600ba;
        public static final int umeng_fb_welcome_info=0x7f0600c5;
        public static final int update=0x7f06002b;
        public static final int update_msg=0x7f06002c;
        public static final int update_msg1=0x7f06002d;
        public static final int update_msg2=0x7f06002e;
        public static final int update_notification_progressbar=0x7f06001d;
        public static final int update_notification_progressblock=0x7f06001c;
        public static final int update_notification_progresstext=0x7f06001b;
        public static final int upload_status=0x7f06002a;
        public static final int videoplayer=0x7f0600c6;
        public static final int videoplayer_progressBar=0x7f0600c8;
        public static final int videoplayer_title=0x7f0600c7;
        public static final int wifi_download=0x7f060032;
    }
    public static final class integer {
        public static final int num_cols=0x7f0a0000;
    }
    public static final class layout {
        public static final int actionbar_all=0x7f030000;
        public static final int actionbar_all_fifth=0x7f030001;
        public static final int actionbar_all_fourth=0x7f030002;
        public static final int actionbar_all_second=0x7f030003;
        public static final int actionbar_all_thrid=0x7f030004;
        public static final int activity_main=0x7f030005;
        public static final int app_download_notification=0x7f030006;
        public static final int content_frame=0x7f030007;
        public static final int dialog_weixin=0x7f030008;
        public static final int increment_popup_dialog=0x7f030009;
        public static final int valvolor=0x7f03000a;
        public static final int valvolor_actionbar=0x7f03000b;
        public static final int valvolor_list=0x7f03000c;
        public static final int login_getpass_phone=0x7f03000d;
        public static final int login_getpass_phone_next=0x7f03000e;
        public static final int login_getpassword=0x7f03000f;
        public static final int login_getpassword_next=0x7f030010;
        public static final int login_layout=0x7f030011;
        public static final int main_menu=0x7f030012;
        public static final int message_layout=0x7f030013;
        public static final int message_layout_zaodao=0x7f030014;
        public static final int message_layout_zaodao_list=0x7f030015;
        public static final int more_about=0x7f030016;
        public static final int more_feedback=0x7f030017;
        public static final int more_feedback_list_left=0x7f030018;
        public static final int more_feedback_list_right=0x7f030019;
        public static final int mycourse_download=0x7f03001a;
        public static final int notification=0x7f03001b;
        public static final int notification_inc=0x7f03001c;
        public static final int slidingmenumain=0x7f03001d;
        public static final int status_bar_ongoing_event_progress_bar=0x7f03001e;
        public static final int umeng_fb_activity_conversation=0x7f03001f;
        public static final int umeng_fb_contact=0x7f030020;
        public static final int umeng_fb_contact_spinner=0x7f030021;
        public static final int umeng_fb_fragment=0x7f030022;
        public static final int umeng_fb_input_contact=0x7f030023;
        public static final int umeng_fb_input_conversation=0x7f030024;
        public static final int umeng_fb_myactivity=0x7f030025;
        public static final int umeng_fb_reply_item=0x7f030026;
        public static final int umeng_fb_welcome_item=0x7f030027;
        public static final int viedeoplayer=0x7f030028;
        public static final int webactivity_layout=0x7f030029;
        public static final int welcome=0x7f03002a;
    }
    public static final class menu {
        public static final int main=0x7f0d0000;
    }
    public static final class raw {
        public static final int qianyan=0x7f050000;
    }
    public static final class string {
        public static final int action_settings=0x7f0b0037;
        public static final int app_name=0x7f0b0036;
        public static final int button_cancel_download=0x7f0b0015;
        public static final int button_queue_for_wifi=0x7f0b0014;
        public static final int button_start_now=0x7f0b0016;
        public static final int cancel_running_download=0x7f0b0033;
        public static final int delete_download=0x7f0b002f;
        public static final int deselect_all=0x7f0b0035;
        public static final int dialog_cannot_resume=0x7f0b002a;
        public static final int dialog_failed_body=0x7f0b0022;
        public static final int dialog_file_already_exists=0x7f0b002b;
        public static final int dialog_file_missing_body=0x7f0b0027;
        public static final int dialog_insufficient_space_on_cache=0x7f0b0029;
        public static final int dialog_insufficient_space_on_external=0x7f0b0028;
        public static final int dialog_media_not_found=0x7f0b002c;
        public static final int dialog_paused_body=0x7f0b0024;
        public static final int dialog_queued_body=0x7f0b0026;
        public static final int dialog_running_body=0x7f0b0023;
        public static final int dialog_title_not_available=0x7f0b0021;
        public static final int dialog_title_queued_body=0x7f0b0025;
        public static final int download_error=0x7f0b0020;
        public static final int download_menu_sort_by_date=0x7f0b001b;
        public static final int download_menu_sort_by_size=0x7f0b001a;
        public static final int download_no_application_title=0x7f0b002d;
        public static final int download_paused=0x7f0b001e;
        public static final int download_queued=0x7f0b001c;
        public static final int download_running=0x7f0b001d;
        public static final int download_success=0x7f0b001f;
        public static final int download_title=0x7f0b0017;
        public static final int download_unknown_title=0x7f0b000a;
        public static final int hello_world=0x7f0b0038;
        public static final int keep_queued_download=0x7f0b0032;
        public static final int missing_title=0x7f0b0019;
        public static final int myapp_name=0x7f0b0039;
        public static final int no_downloads=0x7f0b0018;
        public static final int notification_download_complete=0x7f0b000d;
        public static final int notification_download_failed=0x7f0b000e;
        public static final int notification_filename_extras=0x7f0b000c;
        public static final int notification_filename_separator=0x7f0b000b;
        public static final int notification_need_wifi_for_size=0x7f0b000f;
        public static final int pause_download=0x7f0b0030;
        public static final int permdesc_accessAllDownloads=0x7f0b0009;
        public static final int permdesc_downloadCacheNonPurgeable=0x7f0b0007;
        public static final int permdesc_downloadCompletedIntent=0x7f0b0005;
        public static final int permdesc_downloadManager=0x7f0b0001;
        public static final int permdesc_downloadManagerAdvanced=0x7f0b0003;
        public static final int permlab_accessAllDownloads=0x7f0b0008;
        public static final int permlab_downloadCacheNonPurgeable=0x7f0b0006;
        public static final int permlab_downloadCompletedIntent=0x7f0b0004;
        public static final int permlab_downloadManager=0x7f0b0000;
        public static final int permlab_downloadManagerAdvanced=0x7f0b0002;
        public static final int remove_download=0x7f0b002e;
        public static final int resume_download=0x7f0b0031;
        public static final int retry_download=0x7f0b0034;
        public static final int umeng_fb_back=0x7f0b003b;
        public static final int umeng_fb_change_contact_title=0x7f0b003e;
        public static final int umeng_fb_contact_email=0x7f0b004c;
        public static final int umeng_fb_contact_info=0x7f0b003f;
        public static final int umeng_fb_contact_info_hint=0x7f0b003a;
        public static final int umeng_fb_contact_key_email=0x7f0b0052;
        public static final int umeng_fb_contact_key_other=0x7f0b0054;
        public static final int umeng_fb_contact_key_phone=0x7f0b0053;
        public static final int umeng_fb_contact_key_qq=0x7f0b0051;
        public static final int umeng_fb_contact_other=0x7f0b004e;
        public static final int umeng_fb_contact_phone=0x7f0b004d;
        public static final int umeng_fb_contact_qq=0x7f0b004b;
        public static final int umeng_fb_contact_save=0x7f0b0046;
        public static final int umeng_fb_feedback=0x7f0b0045;
        public static final int umeng_fb_notification_content_formatter_multiple_msg=0x7f0b0044;
        public static final int umeng_fb_notification_content_formatter_single_msg=0x7f0b0043;
        public static final int umeng_fb_notification_ticker_text=0x7f0b0042;
        public static final int umeng_fb_reply_content_default=0x7f0b0041;
        public static final int umeng_fb_send=0x7f0b0040;
        public static final int umeng_fb_send_fail=0x7f0b004f;
        public static final int umeng_fb_sending=0x7f0b0050;
        public static final int umeng_fb_time_minutes_ago=0x7f0b0048;
        public static final int umeng_fb_time_pre_year_format=0x7f0b004a;
        public static final int umeng_fb_time_right_now=0x7f0b0047;
        public static final int umeng_fb_time_this_year_format=0x7f0b0049;
        public static final int umeng_fb_title=0x7f0b003c;
        public static final int umeng_fb_write_contact_title=0x7f0b003d;
        public static final int wifi_recommended_body=0x7f0b0013;
        public static final int wifi_recommended_title=0x7f0b0012;
        public static final int wifi_required_body=0x7f0b0011;
        public static final int wifi_required_title=0x7f0b0010;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0c0001;
        public static final int AppTheme=0x7f0c0002;
        public static final int MyActionBarStyle=0x7f0c0003;
        public static final int TANCStyle=0x7f0c0005;
        public static final int Theme_AppStartLoad=0x7f0c0007;
        public static final int Theme_Translucent=0x7f0c0000;
        public static final int myself_button=0x7f0c0004;
        public static final int mystyle=0x7f0c0006;
    }
    public static final class styleable {
        /**
            <p>Includes the following styleable:
            <ul>
            <li>{@link #RoundProgressBar_max com.valvolor.fifty_yin:max}</li>
            <li>{@link #RoundProgressBar_roundColor com.valvolor.fifty_yin:roundColor}</li>
            <li>{@link #RoundProgressBar_roundProgressColor com.valvolor.fifty_yin:roundProgressColor}</li>
            <li>{@link #RoundProgressBar_roundWidth com.valvolor.fifty_yin:roundWidth}</li>
            <li>{@link #RoundProgressBar_style com.valvolor.fifty_yin:style}</li>
            <li>{@link #RoundProgressBar_textColor com.valvolor.fifty_yin:textColor}</li>
            <li>{@link #RoundProgressBar_textIsDisplayable com.valvolor.fifty_yin:textIsDisplayable}</li>
            <li>{@link #RoundProgressBar_textSize com.valvolor.fifty_yin:textSize}</li>
            </ul>
            @see #RoundProgressBar_max
            @see #RoundProgressBar_roundColor
            @see #RoundProgressBar_roundProgressColor
            @see #RoundProgressBar_roundWidth
            @see #RoundProgressBar_style
            @see #RoundProgressBar_textColor
            @see #RoundProgressBar_textIsDisplayable
            @see #RoundProgressBar_textSize
         */
        public static final int[] RoundProgressBar = {
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015
        };
        /**
          <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#max}
          attribute's value can be found in the {@link #RoundProgressBar} array.
          @attr name com.valvolor.fifty_yin:max
        */
        public static final int RoundProgressBar_max = 5;
        /**
          <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#roundColor}
          attribute's value can be found in the {@link #RoundProgressBar} array.
          @attr name com.valvolor.fifty_yin:roundColor
        */
        public static final int RoundProgressBar_roundColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#roundProgressColor}
          attribute's value can be found in the {@link #RoundProgressBar} array.
          @attr name com.valvolor.fifty_yin:roundProgressColor
        */
        public static final int RoundProgressBar_roundProgressColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#roundWidth}
          attribute's value can be found in the {@link #RoundProgressBar} array.
          @attr name com.valvolor.fifty_yin:roundWidth
        */
        public static final int RoundProgressBar_roundWidth = 2;
        /**
          <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#style}
          attribute's value can be found in the {@link #RoundProgressBar} array.
          @attr name com.valvolor.fifty_yin:style
        */
        public static final int RoundProgressBar_style = 7;
        /**
          <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#textColor}
          attribute's value can be found in the {@link #RoundProgressBar} array.
          @attr name com.valvolor.fifty_yin:textColor
        */
        public static final int RoundProgressBar_textColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#textIsDisplayable}
          attribute's value can be found in the {@link #RoundProgressBar} array.
          @attr name com.valvolor.fifty_yin:textIsDisplayable
        */
        public static final int RoundProgressBar_textIsDisplayable = 6;
        /**
          <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#textSize}
          attribute's value can be found in the {@link #RoundProgressBar} array.
          @attr name com.valvolor.fifty_yin:textSize
        */
        public static final int RoundProgressBar_textSize = 4;
        /**
           <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#behindOffset}
           attribute's value can be found in the {@link #SlidingMenu} array.
           @attr name com.valvolor.fifty_yin:behindOffset
         */
        public static final int SlidingMenu_behindOffset = 3;
        /**
           <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#behindScrollScale}
           attribute's value can be found in the {@link #SlidingMenu} array.
           @attr name com.valvolor.fifty_yin:behindScrollScale
         */
        public static final int SlidingMenu_behindScrollScale = 5;
        /**
           <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#behindWidth}
           attribute's value can be found in the {@link #SlidingMenu} array.
           @attr name com.valvolor.fifty_yin:behindWidth
         */
        public static final int SlidingMenu_behindWidth = 4;
        /**
           <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#fadeDegree}
           attribute's value can be found in the {@link #SlidingMenu} array.
           @attr name com.valvolor.fifty_yin:fadeDegree
         */
        public static final int SlidingMenu_fadeDegree = 11;
        /**
           <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#fadeEnabled}
           attribute's value can be found in the {@link #SlidingMenu} array.
           @attr name com.valvolor.fifty_yin:fadeEnabled
         */
        public static final int SlidingMenu_fadeEnabled = 10;
        /**
           <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#mode}
           attribute's value can be found in the {@link #SlidingMenu} array.
           @attr name com.valvolor.fifty_yin:mode
         */
        public static final int SlidingMenu_mode = 0;
        /**
           <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#selectorDrawable}
           attribute's value can be found in the {@link #SlidingMenu} array.
           @attr name com.valvolor.fifty_yin:selectorDrawable
         */
        public static final int SlidingMenu_selectorDrawable = 13;
        /**
           <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#selectorEnabled}
           attribute's value can be found in the {@link #SlidingMenu} array.
           @attr name com.valvolor.fifty_yin:selectorEnabled
         */
        public static final int SlidingMenu_selectorEnabled = 12;
        /**
           <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#shadowDrawable}
           attribute's value can be found in the {@link #SlidingMenu} array.
           @attr name com.valvolor.fifty_yin:shadowDrawable
         */
        public static final int SlidingMenu_shadowDrawable = 8;
        /**
           <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#shadowWidth}
           attribute's value can be found in the {@link #SlidingMenu} array.
           @attr name com.valvolor.fifty_yin:shadowWidth
         */
        public static final int SlidingMenu_shadowWidth = 9;
        /**
           <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#touchModeAbove}
           attribute's value can be found in the {@link #SlidingMenu} array.
           @attr name com.valvolor.fifty_yin:touchModeAbove
         */
        public static final int SlidingMenu_touchModeAbove = 6;
        /**
           <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#touchModeBehind}
           attribute's value can be found in the {@link #SlidingMenu} array.
           @attr name com.valvolor.fifty_yin:touchModeBehind
         */
        public static final int SlidingMenu_touchModeBehind = 7;
        /**
           <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#viewAbove}
           attribute's value can be found in the {@link #SlidingMenu} array.
           @attr name com.valvolor.fifty_yin:viewAbove
         */
        public static final int SlidingMenu_viewAbove = 1;
        /**
           <p>This symbol is the offset where the {@link com.valvolor.fifty_yin.R.attr#viewBehind}
           attribute's value can be found in the {@link #SlidingMenu} array.
           @attr name com.valvolor.fifty_yin:viewBehind
         */
        public static final int SlidingMenu_viewBehind = 2;
        /** Attributes that can be used with a SlidingMenu.
               @see #SlidingMenu_behindOffset
               @see #SlidingMenu_behindScrollScale
               @see #SlidingMenu_behindWidth
               @see #SlidingMenu_fadeDegree
               @see #SlidingMenu_fadeEnabled
               @see #SlidingMenu_mode
               @see #SlidingMenu_selectorDrawable
               @see #SlidingMenu_selectorEnabled
               @see #SlidingMenu_shadowDrawable
               @see #SlidingMenu_shadowWidth
               @see #SlidingMenu_touchModeAbove
               @see #SlidingMenu_touchModeBehind
               @see #SlidingMenu_viewAbove
               @see #SlidingMenu_viewBehind
             */
        public static final int[] SlidingMenu = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
    }
}
