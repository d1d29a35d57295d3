package com.meldaren.shortcutsfornoteedge;

public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int fade_out=0x7f040001;
    }
    public static final class attr {
        public static final int click_remove_id=0x7f010010;
        public static final int collapsed_height=0x7f010000;
        public static final int drag_enabled=0x7f01000a;
        public static final int drag_handle_id=0x7f01000e;
        public static final int drag_scroll_start=0x7f010001;
        public static final int drag_start_mode=0x7f01000d;
        public static final int drop_animation_duration=0x7f010009;
        public static final int fling_handle_id=0x7f01000f;
        public static final int float_alpha=0x7f010006;
        public static final int float_background_color=0x7f010003;
        public static final int max_drag_scroll_speed=0x7f010002;
        public static final int remove_animation_duration=0x7f010008;
        public static final int remove_enabled=0x7f01000c;
        public static final int remove_mode=0x7f010004;
        public static final int slide_shuffle_speed=0x7f010007;
        public static final int sort_enabled=0x7f01000b;
        public static final int track_drag_sort=0x7f010005;
        public static final int use_default_controller=0x7f010011;
    }
    public static final class color {
        public static final int blue_light=0x7f070009;
        public static final int darkgreen=0x7f070003;
        public static final int default_color=0x7f07000b;
        public static final int green=0x7f070002;
        public static final int green_light=0x7f070007;
        public static final int grey=0x7f070001;
        public static final int item_app_normal=0x7f07000f;
        public static final int item_normal=0x7f07000e;
        public static final int my_button_clicked=0x7f07000d;
        public static final int my_button_normal=0x7f07000c;
        public static final int orange_light=0x7f070008;
        public static final int pressed_color=0x7f07000a;
        public static final int red_light=0x7f070004;
        public static final int transparent=0x7f070000;
        public static final int violet_light=0x7f070006;
        public static final int yellow_light=0x7f070005;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
        public static final int colorw=0x7f08000c;
        public static final int default_panel_icon_padding=0x7f080004;
        public static final int default_window_width=0x7f080003;
        public static final int dialog_h=0x7f08000b;
        public static final int dialog_w=0x7f08000a;
        public static final int icon_note_pen_space_margin=0x7f080002;
        public static final int item_height=0x7f080006;
        public static final int item_height_new=0x7f080007;
        public static final int item_margin=0x7f080005;
        public static final int panel_horizonal_margin=0x7f080009;
        public static final int panel_vertical_margin=0x7f080008;
    }
    public static final class drawable {
        public static final int avatardefaultforcall=0x7f020000;
        public static final int avdefault=0x7f020001;
        public static final int avdefaultsmall=0x7f020002;
        public static final int bg=0x7f020003;
        public static final int bg_1=0x7f020004;
        public static final int bg_2=0x7f020005;
        public static final int bg_3=0x7f020006;
        public static final int bg_4=0x7f020007;
        public static final int bg_5=0x7f020008;
        public static final int bg_6=0x7f020009;
        public static final int bg_7=0x7f02000a;
        public static final int bg_8=0x7f02000b;
        public static final int bg_button=0x7f02000c;
        public static final int bg_button_color=0x7f02000d;
        public static final int bg_button_more=0x7f02000e;
        public static final int bg_delete=0x7f02000f;
        public static final int bg_icon=0x7f020010;
        public static final int bg_icon_circle1=0x7f020011;
        public static final int bg_icon_circle2=0x7f020012;
        public static final int bg_icon_circle3=0x7f020013;
        public static final int bg_icon_circle4=0x7f020014;
        public static final int bg_icon_circle5=0x7f020015;
        public static final int bg_icon_circle6=0x7f020016;
        public static final int bg_icon_circle7=0x7f020017;
        public static final int bg_icon_circle8=0x7f020018;
        public static final int bg_item=0x7f020019;
        public static final int bg_item_app=0x7f02001a;
        public static final int bg_layout=0x7f02001b;
        public static final int bg_preview=0x7f02001c;
        public static final int bg_update=0x7f02001d;
        public static final int btn_back=0x7f02001e;
        public static final int btn_email=0x7f02001f;
        public static final int btn_email_w=0x7f020020;
        public static final int btn_phone=0x7f020021;
        public static final int btn_phone_w=0x7f020022;
        public static final int btn_setting_press=0x7f020023;
        public static final int btn_skype=0x7f020024;
        public static final int btn_skype_w=0x7f020025;
        public static final int btn_sms=0x7f020026;
        public static final int btn_sms_w=0x7f020027;
        public static final int btn_viber=0x7f020028;
        public static final int btn_viber_w=0x7f020029;
        public static final int btn_whatsapp=0x7f02002a;
        public static final int btn_whatsapp_w=0x7f02002b;
        public static final int btnetting=0x7f02002c;
        public static final int button_setting=0x7f02002d;
        public static final int delete=0x7f02002e;
        public static final int delete_press=0x7f02002f;
        public static final int drag=0x7f020030;
        public static final int ic_launcher=0x7f020031;
        public static final int icon=0x7f020032;
        public static final int iconcontact=0x7f020033;
        public static final int item_bg=0x7f020034;
        public static final int ls_custom_scroll_style=0x7f020035;
        public static final int preview=0x7f020036;
        public static final int selected=0x7f020037;
        public static final int setting=0x7f020038;
        public static final int setting_press=0x7f020039;
        public static final int update=0x7f02003a;
        public static final int updatepress=0x7f02003b;
    }
    public static final class id {
        public static final int action_settings=0x7f06002c;
        public static final int btnAdd=0x7f06000a;
        public static final int btnAddShortcut=0x7f06000b;
        public static final int btnCancel=0x7f06001a;
        public static final int btnMore=0x7f06000f;
        public static final int btnOK=0x7f060024;
        public static final int btnUpdate=0x7f060008;
        public static final int btn_Color1=0x7f06001c;
        public static final int btn_Color2=0x7f06001d;
        public static final int btn_Color3=0x7f06001e;
        public static final int btn_Color4=0x7f06001f;
        public static final int btn_Color5=0x7f060020;
        public static final int btn_Color6=0x7f060021;
        public static final int btn_Color7=0x7f060022;
        public static final int btn_Color8=0x7f060023;
        public static final int btn_color=0x7f060013;
        public static final int btn_delete=0x7f060006;
        public static final int btn_item=0x7f060026;
        public static final int cbCicle=0x7f06000c;
        public static final int clickRemove=0x7f060000;
        public static final int emptylist=0x7f06002b;
        public static final int flingRemove=0x7f060001;
        public static final int imgIcon=0x7f060027;
        public static final int imgViewAppIcon=0x7f060014;
        public static final int img_app=0x7f060010;
        public static final int img_avatar=0x7f060005;
        public static final int layout=0x7f060029;
        public static final int linearGalleryToolbar=0x7f06000e;
        public static final int listApp=0x7f060018;
        public static final int lsvShortcutInfoList=0x7f060009;
        public static final int onDown=0x7f060002;
        public static final int onLongPress=0x7f060004;
        public static final int onMove=0x7f060003;
        public static final int progressbarLoading=0x7f060019;
        public static final int reLayoutAppInfos=0x7f060015;
        public static final int text=0x7f06001b;
        public static final int tv_item=0x7f060028;
        public static final int txtAppNameItem=0x7f060016;
        public static final int txtGallery=0x7f060007;
        public static final int txtInfo=0x7f06000d;
        public static final int txtPackageNameItem=0x7f060017;
        public static final int txt_Name=0x7f060012;
        public static final int txt_content=0x7f060011;
        public static final int widget_item_layout=0x7f060025;
        public static final int widgetlist=0x7f06002a;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int dialog_editext=0x7f030001;
        public static final int item_contact=0x7f030002;
        public static final int item_contact_add=0x7f030003;
        public static final int item_shortcut_app=0x7f030004;
        public static final int item_shortcut_info=0x7f030005;
        public static final int list_app_layout=0x7f030006;
        public static final int list_item_radio=0x7f030007;
        public static final int manual_config_layout=0x7f030008;
        public static final int panel_item=0x7f030009;
        public static final int panel_item_nonname=0x7f03000a;
        public static final int panel_layout=0x7f03000b;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class string {
        public static final int action_settings=0x7f090002;
        public static final int app_name=0x7f090000;
        public static final int hello_world=0x7f090001;
        public static final int info=0x7f090003;
        public static final int list_cocktail_name=0x7f090004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0001;
        public static final int AppTheme=0x7f0a0002;
        public static final int DialogAnimation=0x7f0a0003;
        public static final int PopupAnimation=0x7f0a0004;
        public static final int ThemeForKK=0x7f0a0000;
        public static final int Theme_FloatingWindow_Popup=0x7f0a0005;
        public static final int myThemeDialog=0x7f0a0007;
        public static final int myThemeDialogKK=0x7f0a0006;
    }
    public static final class styleable {
        public static final int[] DragSortListView={
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
                0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
                0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
                0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
                0x7f010010, 0x7f010011
        };
        public static final int DragSortListView_click_remove_id=16;
        public static final int DragSortListView_collapsed_height=0;
        public static final int DragSortListView_drag_enabled=10;
        public static final int DragSortListView_drag_handle_id=14;
        public static final int DragSortListView_drag_scroll_start=1;
        public static final int DragSortListView_drag_start_mode=13;
        public static final int DragSortListView_drop_animation_duration=9;
        public static final int DragSortListView_fling_handle_id=15;
        public static final int DragSortListView_float_alpha=6;
        public static final int DragSortListView_float_background_color=3;
        public static final int DragSortListView_max_drag_scroll_speed=2;
        public static final int DragSortListView_remove_animation_duration=8;
        public static final int DragSortListView_remove_enabled=12;
        public static final int DragSortListView_remove_mode=4;
        public static final int DragSortListView_slide_shuffle_speed=7;
        public static final int DragSortListView_sort_enabled=11;
        public static final int DragSortListView_track_drag_sort=5;
        public static final int DragSortListView_use_default_controller=17;
    }
    public static final class xml {
        public static final int list_cocktail=0x7f050000;
    }
}
