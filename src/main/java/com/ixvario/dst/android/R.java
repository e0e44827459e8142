package com.ixvario.dst.android;

public final class R {
    public static final class attr {
        public static final int switchStyle=0x7f010000;
        public static final int switchMinWidth=0x7f010007;
        public static final int switchPadding=0x7f010008;
        public static final int thumb=0x7f010001;
        public static final int track=0x7f010002;
        public static final int textOn=0x7f010003;
        public static final int textOff=0x7f010004;
        public static final int thumbTextPadding=0x7f010005;
        public static final int switchTextAppearance=0x7f010006;
        public static final int textAllCaps=0x7f010009;
    }
    public static final class color {
        public static final int blue=0x7f050000;
        public static final int red=0x7f050001;
        public static final int trans=0x7f050002;
        public static final int white=0x7f050003;
    }
    public static final class drawable {
        public static final int aboutbg=0x7f020000;
        public static final int audioplayer_seekbar=0x7f020001;
        public static final int bg=0x7f020002;
        public static final int bg_bottom=0x7f020003;
        public static final int bg_top=0x7f020004;
        public static final int btn=0x7f020005;
        public static final int btn_back=0x7f020006;
        public static final int btn_back1=0x7f020007;
        public static final int btn_back_hover=0x7f020008;
        public static final int btn_back_hover1=0x7f020009;
        public static final int btn_down=0x7f02000a;
        public static final int btn_hover=0x7f02000b;
        public static final int btn_next=0x7f02000c;
        public static final int btn_next_hover=0x7f02000d;
        public static final int btn_pause=0x7f02000e;
        public static final int btn_pause_1=0x7f02000f;
        public static final int btn_play=0x7f020010;
        public static final int btn_set=0x7f020011;
        public static final int btn_set_hover=0x7f020012;
        public static final int btn_wait=0x7f020013;
        public static final int button_bg=0x7f020014;
        public static final int button_close=0x7f020015;
        public static final int button_open=0x7f020016;
        public static final int demand_list_bg=0x7f020017;
        public static final int download_progressba=0x7f020018;
        public static final int download_progressbar=0x7f020019;
        public static final int download_progressbar_second=0x7f02001a;
        public static final int download_progressbar_style=0x7f02001b;
        public static final int icon=0x7f02001c;
        public static final int infoicon=0x7f02001d;
        public static final int list_line=0x7f02001e;
        public static final int main_bg=0x7f02001f;
        public static final int myselection=0x7f020020;
        public static final int myselection1=0x7f020021;
        public static final int myselection2=0x7f020022;
        public static final int myselection3=0x7f020023;
        public static final int myselection4=0x7f020024;
        public static final int playlist_titile_bg=0x7f020025;
        public static final int recorder_del_selector=0x7f020026;
        public static final int recorder_delete=0x7f020027;
        public static final int recorder_delete_hover=0x7f020028;
        public static final int sleep_cancel_1=0x7f020029;
        public static final int sleep_cancel_2=0x7f02002a;
        public static final int sleepmode_cancel=0x7f02002b;
        public static final int time_button=0x7f02002c;
        public static final int timeline=0x7f02002d;
        public static final int timeline_bg=0x7f02002e;
        public static final int title_bg_left=0x7f02002f;
        public static final int title_bg_right=0x7f020030;
        public static final int title_bj=0x7f020031;
        public static final int umeng_common_gradient_green=0x7f020032;
        public static final int umeng_common_gradient_orange=0x7f020033;
        public static final int umeng_common_gradient_red=0x7f020034;
        public static final int umeng_update_button_cancel_bg_focused=0x7f020035;
        public static final int umeng_update_button_cancel_bg_normal=0x7f020036;
        public static final int umeng_update_button_cancel_bg_selector=0x7f020037;
        public static final int umeng_update_button_cancel_bg_tap=0x7f020038;
        public static final int umeng_update_button_close_bg_selector=0x7f020039;
        public static final int umeng_update_button_ok_bg_focused=0x7f02003a;
        public static final int umeng_update_button_ok_bg_normal=0x7f02003b;
        public static final int umeng_update_button_ok_bg_selector=0x7f02003c;
        public static final int umeng_update_button_ok_bg_tap=0x7f02003d;
        public static final int umeng_update_close_bg_normal=0x7f02003e;
        public static final int umeng_update_close_bg_tap=0x7f02003f;
        public static final int umeng_update_dialog_bg=0x7f020040;
        public static final int umeng_update_title_bg=0x7f020041;
        public static final int umeng_update_wifi_disable=0x7f020042;
        public static final int welcome=0x7f020043;
    }
    public static final class id {
        public static final int about=0x7f090019;
        public static final int audio_back=0x7f090008;
        public static final int audio_name=0x7f090007;
        public static final int audio_next=0x7f09000a;
        public static final int audio_play=0x7f090009;
        public static final int audio_size=0x7f09000d;
        public static final int audioplayer_audio_size=0x7f09000b;
        public static final int audioplayer_progress_seekbar=0x7f09000c;
        public static final int book_name=0x7f090004;
        public static final int btnBack=0x7f090000;
        public static final int chapter_name=0x7f09002f;
        public static final int buy=0x7f090010;
        public static final int close=0x7f090017;
        public static final int danben_list=0x7f09000e;
        public static final int danben_set=0x7f090005;
        public static final int present=0x7f09000f;
        public static final int demandlist_head_ll=0x7f090003;
        public static final int down_progressbar=0x7f090011;
        public static final int download_del_btn=0x7f090015;
        public static final int feedback=0x7f09001a;
        public static final int linearlayout=0x7f090006;
        public static final int myrss_content_ll=0x7f090002;
        public static final int mywebview1=0x7f090001;
        public static final int open=0x7f090018;
        public static final int playlist_is_download=0x7f090012;
        public static final int playlist_is_pause=0x7f090013;
        public static final int playlist_is_wait=0x7f090014;
        public static final int time=0x7f090016;
        public static final int sleep_15=0x7f09001b;
        public static final int sleep_30=0x7f09001c;
        public static final int sleep_45=0x7f09001d;
        public static final int sleep_60=0x7f09001e;
        public static final int sleep_90=0x7f09001f;
        public static final int sleep_120=0x7f090020;
        public static final int sleep_cancel=0x7f090021;
        public static final int umeng_common_progress_text=0x7f090022;
        public static final int umeng_common_rich_notification_continue=0x7f090024;
        public static final int umeng_common_rich_notification_cancel=0x7f090025;
        public static final int umeng_common_notification_controller=0x7f090023;
        public static final int umeng_common_notification=0x7f090026;
        public static final int umeng_common_title=0x7f090027;
        public static final int umeng_common_progress_bar=0x7f090028;
        public static final int umeng_update_wifi_indicator=0x7f090029;
        public static final int umeng_update_content=0x7f09002b;
        public static final int umeng_update_id_close=0x7f09002a;
        public static final int umeng_update_id_ok=0x7f09002c;
        public static final int umeng_update_id_cancel=0x7f09002d;
        public static final int umeng_update_id_ignore=0x7f09002e;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int bought_vod=0x7f030001;
        public static final int buy=0x7f030002;
        public static final int download_list_item=0x7f030003;
        public static final int mainset=0x7f030004;
        public static final int sleep_mode=0x7f030005;
        public static final int splash=0x7f030006;
        public static final int umeng_common_download_notification=0x7f030007;
        public static final int umeng_update_dialog=0x7f030008;
    }
    public static final class anim {
        public static final int anim_down_toleft6=0x7f040000;
        public static final int anim_down_toright6=0x7f040001;
        public static final int anim_fromleft_toup6=0x7f040002;
        public static final int anim_fromright_toup6=0x7f040003;
        public static final int default_fromleft=0x7f040004;
        public static final int default_fromright=0x7f040005;
        public static final int default_toleft=0x7f040006;
        public static final int default_toright=0x7f040007;
        public static final int griditem_del_down=0x7f040008;
        public static final int griditem_del_up=0x7f040009;
        public static final int griditem_longclick_disappear=0x7f04000a;
        public static final int pophidden_anim=0x7f04000b;
        public static final int popshow_anim=0x7f04000c;
        public static final int umeng_fb_slide_in_from_left=0x7f04000d;
        public static final int umeng_fb_slide_in_from_right=0x7f04000e;
        public static final int umeng_fb_slide_out_from_left=0x7f04000f;
        public static final int umeng_fb_slide_out_from_right=0x7f040010;
        public static final int umeng_xp_fade_in=0x7f040011;
        public static final int umeng_xp_fade_out=0x7f040012;
        public static final int umeng_xp_large_gallery_in=0x7f040013;
        public static final int umeng_xp_progressbar=0x7f040014;
        public static final int umeng_xp_push_down_out=0x7f040015;
        public static final int umeng_xp_push_up_in=0x7f040016;
        public static final int umeng_xp_push_up_out=0x7f040017;
        public static final int umeng_xp_slide_in_from_bottom=0x7f040018;
        public static final int umeng_xp_slide_in_from_left=0x7f040019;
        public static final int umeng_xp_slide_in_from_right=0x7f04001a;
        public static final int umeng_xp_slide_in_from_top=0x7f04001b;
        public static final int umeng_xp_slide_out_from_bottom=0x7f04001c;
        public static final int umeng_xp_slide_out_from_left=0x7f04001d;
        public static final int umeng_xp_slide_out_from_right=0x7f04001e;
        public static final int umeng_xp_slide_out_from_top=0x7f04001f;
        public static final int umeng_xp_zoom_in=0x7f040020;
        public static final int umeng_xp_zoom_out=0x7f040021;
    }
    public static final class array {
        public static final int UMageList=0x7f080000;
        public static final int UMgenderList=0x7f080001;
    }
    public static final class string {
        public static final int Cancel=0x7f06001e;
        public static final int Ensure=0x7f06001d;
        public static final int UMAppUpdate=0x7f06005b;
        public static final int UMBreak_Network=0x7f060053;
        public static final int UMContentTooLong=0x7f06002d;
        public static final int UMDeleteFeedback=0x7f060042;
        public static final int UMDeleteMsg=0x7f060044;
        public static final int UMDeleteThread=0x7f060040;
        public static final int UMDialog_InstallAPK=0x7f06005f;
        public static final int UMEmptyFbNotAllowed=0x7f06002c;
        public static final int UMFbList_ListItem_State_Fail=0x7f060031;
        public static final int UMFbList_ListItem_State_ReSend=0x7f06002e;
        public static final int UMFbList_ListItem_State_Resending=0x7f060030;
        public static final int UMFbList_ListItem_State_Sending=0x7f06002f;
        public static final int UMFb_Atom_State_Fail=0x7f060032;
        public static final int UMFb_Atom_State_Resend=0x7f060034;
        public static final int UMFb_Atom_State_Resending=0x7f060052;
        public static final int UMFb_Atom_State_Sending=0x7f060033;
        public static final int UMFeedbackContent=0x7f060039;
        public static final int UMFeedbackConversationTitle=0x7f060037;
        public static final int UMFeedbackGoBack=0x7f06003b;
        public static final int UMFeedbackGotIt=0x7f06003c;
        public static final int UMFeedbackListTitle=0x7f060036;
        public static final int UMFeedbackSeeDetail=0x7f06003d;
        public static final int UMFeedbackSummit=0x7f06003a;
        public static final int UMFeedbackTitle=0x7f060038;
        public static final int UMFeedbackUmengTitle=0x7f060035;
        public static final int UMGprsCondition=0x7f060059;
        public static final int UMIgnore=0x7f06005d;
        public static final int UMNewReplyAlertTitle=0x7f06003f;
        public static final int UMNewReplyFlick=0x7f060045;
        public static final int UMNewReplyHint=0x7f060047;
        public static final int UMNewReplyTitle=0x7f060046;
        public static final int UMNewVersion=0x7f060055;
        public static final int UMNotNow=0x7f06005c;
        public static final int UMResendFeedback=0x7f060043;
        public static final int UMTargetSize=0x7f060058;
        public static final int UMToast_IsUpdating=0x7f06005e;
        public static final int UMUpdateContent=0x7f060056;
        public static final int UMUpdateNow=0x7f06005a;
        public static final int UMUpdateSize=0x7f060057;
        public static final int UMUpdateTitle=0x7f060054;
        public static final int UMViewFeedback=0x7f060041;
        public static final int UMViewThread=0x7f06003e;
        public static final int activity_remote_service_binding=0x7f060010;
        public static final int ani_time=0x7f060002;
        public static final int ani_time2=0x7f060003;
        public static final int ani_timestartof=0x7f060004;
        public static final int app_name=0x7f060000;
        public static final int bodyHint=0x7f060016;
        public static final int charsetHint=0x7f060019;
        public static final int check_sign_failed=0x7f06001f;
        public static final int comment_count=0x7f06000e;
        public static final int confirm_install=0x7f06001c;
        public static final int confirm_install_hint=0x7f06001b;
        public static final int myrss_audioplayer_category=0x7f060005;
        public static final int myrss_audioplayer_title=0x7f060006;
        public static final int notify_urlHint=0x7f060018;
        public static final int out_trade_noHint=0x7f060014;
        public static final int partnerHint=0x7f060012;
        public static final int remote_call_failed=0x7f060011;
        public static final int sellerHint=0x7f060013;
        public static final int servleturl=0x7f06000f;
        public static final int signTypeHint=0x7f06001a;
        public static final int square_head_tilte=0x7f060007;
        public static final int squarelist_child_rss=0x7f06000a;
        public static final int squarelist_child_title=0x7f060009;
        public static final int squarelist_group_content=0x7f060008;
        public static final int subjectHint=0x7f060015;
        public static final int switch_off=0x7f06000c;
        public static final int switch_on=0x7f06000d;
        public static final int test_btn=0x7f060001;
        public static final int total_feeHint=0x7f060017;
        public static final int umeng_common_action_cancel=0x7f060024;
        public static final int umeng_common_action_continue=0x7f060023;
        public static final int umeng_common_action_info_exist=0x7f060020;
        public static final int umeng_common_action_pause=0x7f060022;
        public static final int umeng_common_download_failed=0x7f060029;
        public static final int umeng_common_download_finish=0x7f06002a;
        public static final int umeng_common_download_notification_prefix=0x7f060025;
        public static final int umeng_common_info_interrupt=0x7f060021;
        public static final int umeng_common_network_break_alert=0x7f060028;
        public static final int umeng_common_patch_finish=0x7f06002b;
        public static final int umeng_common_start_download_notification=0x7f060026;
        public static final int umeng_common_start_patch_notification=0x7f060027;
        public static final int umeng_fb_back=0x7f06004a;
        public static final int umeng_fb_contact_info=0x7f06004c;
        public static final int umeng_fb_contact_info_hint=0x7f060048;
        public static final int umeng_fb_contact_update_at=0x7f060049;
        public static final int umeng_fb_notification_ticker_text=0x7f060051;
        public static final int umeng_fb_reply_content_default=0x7f06004f;
        public static final int umeng_fb_reply_content_hint=0x7f06004d;
        public static final int umeng_fb_reply_date_default=0x7f060050;
        public static final int umeng_fb_send=0x7f06004e;
        public static final int umeng_fb_title=0x7f06004b;
        public static final int wifi_instruction=0x7f06000b;
    }
    public static final class style {
        public static final int CustomDialog=0x7f07000a;
        public static final int CustomProgressDialog=0x7f07000b;
        public static final int DialogActivity=0x7f07000c;
        public static final int font_list_dimen2_normal_style=0x7f070008;
        public static final int font_list_dimen2_tilte_style=0x7f070007;
        public static final int font_list_normal_style=0x7f070004;
        public static final int font_list_normal_style_black=0x7f070006;
        public static final int font_list_title_style=0x7f070003;
        public static final int font_page_title_style=0x7f070000;
        public static final int font_recorder_style=0x7f070009;
        public static final int font_sleep_toggle_normal_style=0x7f070005;
        public static final int font_title_black_style=0x7f070002;
        public static final int font_title_style=0x7f070001;
    }
    public static final class styleable {
        /** Attributes that can be used with a Switch.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #Switch_switchMinWidth com.ixvario.dst.android:switchMinWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #Switch_switchPadding com.ixvario.dst.android:switchPadding}</code></td><td></td></tr>
           <tr><td><code>{@link #Switch_textOff com.ixvario.dst.android:textOff}</code></td><td></td></tr>
           <tr><td><code>{@link #Switch_textOn com.ixvario.dst.android:textOn}</code></td><td></td></tr>
           <tr><td><code>{@link #Switch_thumb com.ixvario.dst.android:thumb}</code></td><td></td></tr>
           <tr><td><code>{@link #Switch_thumbTextPadding com.ixvario.dst.android:thumbTextPadding}</code></td><td></td></tr>
           <tr><td><code>{@link #Switch_track com.ixvario.dst.android:track}</code></td><td></td></tr>
           <tr><td><code>{@link #Switch_switchTextAppearance com.ixvario.dst.android:switchTextAppearance}</code></td><td></td></tr>
           </table>
           @see #Switch_switchMinWidth
           @see #Switch_switchPadding
           @see #Switch_textOff
           @see #Switch_textOn
           @see #Switch_thumb
           @see #Switch_thumbTextPadding
           @see #Switch_track
           @see #Switch_switchTextAppearance
         */
        public static final int[] Switch = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008
        };
        /**
          <p>This symbol is the offset where the {@link com.ixvario.dst.android.R.attr#switchMinWidth}
          attribute's value can be found in the {@link #Switch} array.
          @attr name com.ixvario.dst.android:switchMinWidth
        */
        public static final int Switch_switchMinWidth = 6;
        /**
          <p>This symbol is the offset where the {@link com.ixvario.dst.android.R.attr#switchPadding}
          attribute's value can be found in the {@link #Switch} array.
          @attr name com.ixvario.dst.android:switchPadding
        */
        public static final int Switch_switchPadding = 7;
        /**
          <p>This symbol is the offset where the {@link com.ixvario.dst.android.R.attr#textOff}
          attribute's value can be found in the {@link #Switch} array.
          @attr name com.ixvario.dst.android:textOff
        */
        public static final int Switch_textOff = 3;
        /**
          <p>This symbol is the offset where the {@link com.ixvario.dst.android.R.attr#textOn}
          attribute's value can be found in the {@link #Switch} array.
          @attr name com.ixvario.dst.android:textOn
        */
        public static final int Switch_textOn = 2;
        /**
          <p>This symbol is the offset where the {@link com.ixvario.dst.android.R.attr#thumb}
          attribute's value can be found in the {@link #Switch} array.
          @attr name com.ixvario.dst.android:thumb
        */
        public static final int Switch_thumb = 0;
        /**
          <p>This symbol is the offset where the {@link com.ixvario.dst.android.R.attr#thumbTextPadding}
          attribute's value can be found in the {@link #Switch} array.
          @attr name com.ixvario.dst.android:thumbTextPadding
        */
        public static final int Switch_thumbTextPadding = 4;
        /**
          <p>This symbol is the offset where the {@link com.ixvario.dst.android.R.attr#track}
          attribute's value can be found in the {@link #Switch} array.
          @attr name com.ixvario.dst.android:track
        */
        public static final int Switch_track = 1;
        /**
          <p>This symbol is the offset where the {@link com.ixvario.dst.android.R.attr#switchTextAppearance}
          attribute's value can be found in the {@link #Switch} array.
          @attr name com.ixvario.dst.android:switchTextAppearance
        */
        public static final int Switch_switchTextAppearance = 5;
        /** Attributes that can be used with a TextAppearance.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #TextAppearance_android_textSize android:textSize}</code></td><td></td></tr>
           <tr><td><code>{@link #TextAppearance_android_typeface android:typeface}</code></td><td></td></tr>
           <tr><td><code>{@link #TextAppearance_android_textStyle android:textStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #TextAppearance_android_textColor android:textColor}</code></td><td></td></tr>
           <tr><td><code>{@link #TextAppearance_android_textColorHighlight android:textColorHighlight}</code></td><td></td></tr>
           <tr><td><code>{@link #TextAppearance_android_textColorHint android:textColorHint}</code></td><td></td></tr>
           <tr><td><code>{@link #TextAppearance_android_textColorLink android:textColorLink}</code></td><td></td></tr>
           <tr><td><code>{@link #TextAppearance_textAllCaps com.ixvario.dst.android:textAllCaps}</code></td><td></td></tr>
           </table>
           @see #TextAppearance_android_textSize
           @see #TextAppearance_android_typeface
           @see #TextAppearance_android_textStyle
           @see #TextAppearance_android_textColor
           @see #TextAppearance_android_textColorHighlight
           @see #TextAppearance_android_textColorHint
           @see #TextAppearance_android_textColorLink
           @see #TextAppearance_textAllCaps
         */
        public static final int[] TextAppearance = {
            0x01010095, 0x01010096, 0x01010097, 0x01010098,
            0x01010099, 0x0101009a, 0x0101009b, 0x7f010009
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#textSize}
          attribute's value can be found in the {@link #TextAppearance} array.
          @attr name android:textSize
        */
        public static final int TextAppearance_android_textSize = 0;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#typeface}
          attribute's value can be found in the {@link #TextAppearance} array.
          @attr name android:typeface
        */
        public static final int TextAppearance_android_typeface = 1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#textStyle}
          attribute's value can be found in the {@link #TextAppearance} array.
          @attr name android:textStyle
        */
        public static final int TextAppearance_android_textStyle = 2;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#textColor}
          attribute's value can be found in the {@link #TextAppearance} array.
         */
        public static final int TextAppearance_android_textColor = 3;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#textColorHighlight}
          attribute's value can be found in the {@link #TextAppearance} array.
         */
        public static final int TextAppearance_android_textColorHighlight = 4;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#textColorHint}
          attribute's value can be found in the {@link #TextAppearance} array.
         */
        public static final int TextAppearance_android_textColorHint = 5;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#textColorLink}
          attribute's value can be found in the {@link #TextAppearance} array.
         */
        public static final int TextAppearance_android_textColorLink = 6;
        /**
          <p>This symbol is the offset where the {@link com.ixvario.dst.android.R.attr#textAllCaps}
          attribute's value can be found in the {@link #TextAppearance} array.
          @attr name com.ixvario.dst.android:textAllCaps
        */
        public static final int TextAppearance_textAllCaps = 7;
        /** Attributes that can be used with a Theme.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #Theme_switchStyle com.ixvario.dst.android:switchStyle}</code></td><td></td></tr>
           </table>
           @see #Theme_switchStyle
         */
        public static final int[] Theme = {
            0x7f010000
        };
        /**
          <p>This symbol is the offset where the {@link com.ixvario.dst.android.R.attr#switchStyle}
          attribute's value can be found in the {@link #Theme} array.
          @attr name com.ixvario.dst.android:switchStyle
        */
        public static final int Theme_switchStyle = 0;
    }
}
