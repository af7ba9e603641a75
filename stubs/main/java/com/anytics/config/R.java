package com.anytics.config;

/**
 * Stand-in for a library's R class that can't be had: each field that the app uses keeps its name
 * and holds the app resource, named after the field, of the kind its caller needs.
 */
public final class R {

    public static final class attr {
        public static final int layout_constraintGuide_begin = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.anim.layout_constraintguide_begin;
        public static final int layout_constraintWidth_min = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.anim.layout_constraintwidth_min;
        public static final int subtitle = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.anim.subtitle;
        public static final int titleTextStyle = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.anim.titletextstyle;
    }

    public static final class color {
        public static final int background_floating_material_dark = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.integer.background_floating_material_dark;
    }

    public static final class dimen {
        public static final int highlight_alpha_material_colored = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.dimen.anytics_highlight_alpha_material_colored;
    }

    public static final class id {
        public static final int action_bar = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.action_bar;
        public static final int action_bar_container = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.action_bar_container;
        public static final int action_container = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.action_container;
        public static final int action_context_bar = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.action_context_bar;
        public static final int action_divider = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.action_divider;
        public static final int action_mode_bar = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.action_mode_bar;
        public static final int action_mode_bar_stub = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.action_mode_bar_stub;
        public static final int action_text = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.action_text;
        public static final int alertTitle = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.alerttitle;
        public static final int always = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.always;
        public static final int beginning = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.beginning;
        public static final int cancel_action = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.cancel_action;
        public static final int checkbox = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.checkbox;
        public static final int chronometer = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.chronometer;
        public static final int decor_content_parent = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.decor_content_parent;
        public static final int line1 = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.line1;
        public static final int media_actions = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.media_actions;
        public static final int notification_main_column_container = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.notification_main_column_container;
        public static final int radio = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.radio;
        public static final int right_side = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.right_side;
        public static final int scrollIndicatorDown = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.scrollindicatordown;
        public static final int search_badge = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.search_badge;
        public static final int search_button = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.search_button;
        public static final int search_close_btn = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.search_close_btn;
        public static final int search_edit_frame = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.search_edit_frame;
        public static final int search_go_btn = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.search_go_btn;
        public static final int search_mag_icon = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.search_mag_icon;
        public static final int search_plate = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.search_plate;
        public static final int search_src_text = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.search_src_text;
        public static final int search_voice_btn = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.search_voice_btn;
        public static final int submit_area = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.submit_area;
        public static final int text = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.text;
        public static final int textSpacerNoButtons = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.textspacernobuttons;
        public static final int time = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.time;
        public static final int title_template = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.title_template;
        public static final int top = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.top;
        public static final int topPanel = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.toppanel;
        public static final int wrap_content = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.wrap_content;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.menu.cancel_button_image_alpha;
        public static final int status_bar_notification_info_maxnum = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.menu.status_bar_notification_info_maxnum;
    }

    public static final class mipmap {
        public static final int ic_launcher_round = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.array.ic_launcher_round;
    }

    public static final class string {
        public static final int abc_action_bar_home_description = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.abc_action_bar_home_description;
        public static final int abc_font_family_display_3_material = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.abc_font_family_display_3_material;
    }

    public static final class style {
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_textappearance_widget_appcompat_expandedmenu_item;
        public static final int Base_Theme_AppCompat_Light = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_theme_appcompat_light;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_v21_themeoverlay_appcompat_dialog;
        public static final int Base_V21_Theme_AppCompat = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_v21_theme_appcompat;
        public static final int Base_V21_Theme_AppCompat_Dialog = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_v21_theme_appcompat_dialog;
        public static final int Base_V21_Theme_AppCompat_Light = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_v21_theme_appcompat_light;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_v21_theme_appcompat_light_dialog;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_v7_themeoverlay_appcompat_dialog;
        public static final int Base_V7_Theme_AppCompat_Dialog = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_v7_theme_appcompat_dialog;
        public static final int Base_V7_Theme_AppCompat_Light = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_v7_theme_appcompat_light;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_v7_theme_appcompat_light_dialog;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_v7_widget_appcompat_autocompletetextview;
        public static final int Base_V7_Widget_AppCompat_EditText = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_v7_widget_appcompat_edittext;
        public static final int Base_Widget_AppCompat_ActionBar = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_actionbar;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_actionbar_solid;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_actionbar_tabbar;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_actionbar_tabtext;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_actionbar_tabview;
        public static final int Base_Widget_AppCompat_ActionButton = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_actionbutton;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_actionbutton_closemode;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_actionbutton_overflow;
        public static final int Base_Widget_AppCompat_ActionMode = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_actionmode;
        public static final int Base_Widget_AppCompat_ActivityChooserView = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_activitychooserview;
        public static final int Base_Widget_AppCompat_Button = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_button;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_buttonbar_alertdialog;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_button_buttonbar_alertdialog;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_compoundbutton_switch;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_drawerarrowtoggle_common;
        public static final int Base_Widget_AppCompat_Light_ActionBar = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_light_actionbar;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_light_actionbar_solid;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_light_actionbar_tabbar;
        public static final int Base_Widget_AppCompat_ListMenuView = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_listmenuview;
        public static final int Base_Widget_AppCompat_PopupWindow = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_popupwindow;
        public static final int Base_Widget_AppCompat_SearchView = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_searchview;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_searchview_actionbar;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_seekbar_discrete;
        public static final int Base_Widget_AppCompat_Toolbar = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.base_widget_appcompat_toolbar;
        public static final int TextAppearance_AppCompat = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat;
        public static final int TextAppearance_AppCompat_Body1 = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_body1;
        public static final int TextAppearance_AppCompat_Body2 = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_body2;
        public static final int TextAppearance_AppCompat_Button = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_button;
        public static final int TextAppearance_AppCompat_Caption = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_caption;
        public static final int TextAppearance_AppCompat_Display1 = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_display1;
        public static final int TextAppearance_AppCompat_Display2 = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_display2;
        public static final int TextAppearance_AppCompat_Display3 = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_display3;
        public static final int TextAppearance_AppCompat_Display4 = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_display4;
        public static final int TextAppearance_AppCompat_Headline = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_headline;
        public static final int TextAppearance_AppCompat_Inverse = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_inverse;
        public static final int TextAppearance_AppCompat_Large = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_large;
        public static final int TextAppearance_AppCompat_Large_Inverse = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_large_inverse;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_light_searchresult_subtitle;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_light_searchresult_title;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_light_widget_popupmenu_large;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_light_widget_popupmenu_small;
        public static final int TextAppearance_AppCompat_Medium = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_medium;
        public static final int TextAppearance_AppCompat_Medium_Inverse = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_medium_inverse;
        public static final int TextAppearance_AppCompat_Menu = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_menu;
        public static final int TextAppearance_AppCompat_Notification_Line2 = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_notification_line2;
        public static final int TextAppearance_AppCompat_Notification_Line2_Media = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_notification_line2_media;
        public static final int TextAppearance_AppCompat_Notification_Media = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_notification_media;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_searchresult_subtitle;
        public static final int TextAppearance_AppCompat_SearchResult_Title = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_searchresult_title;
        public static final int TextAppearance_AppCompat_Small = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_small;
        public static final int TextAppearance_AppCompat_Small_Inverse = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_small_inverse;
        public static final int TextAppearance_AppCompat_Subhead = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_subhead;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_subhead_inverse;
        public static final int TextAppearance_AppCompat_Title = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_title;
        public static final int TextAppearance_AppCompat_Title_Inverse = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_title_inverse;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_widget_actionbar_menu;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_widget_actionbar_subtitle;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_widget_actionbar_subtitle_inverse;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_widget_actionbar_title;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_widget_actionbar_title_inverse;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_widget_actionmode_subtitle;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_widget_actionmode_subtitle_inverse;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_widget_actionmode_title;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_widget_actionmode_title_inverse;
        public static final int TextAppearance_AppCompat_Widget_Button = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_widget_button;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_widget_button_borderless_colored;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_widget_button_colored;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_widget_button_inverse;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_widget_dropdownitem;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_widget_popupmenu_header;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_widget_popupmenu_large;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_widget_popupmenu_small;
        public static final int TextAppearance_AppCompat_Widget_Switch = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_widget_switch;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_appcompat_widget_textview_spinneritem;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_widget_appcompat_expandedmenu_item;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_widget_appcompat_toolbar_subtitle;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.textappearance_widget_appcompat_toolbar_title;
        public static final int ThemeOverlay_AppCompat = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.themeoverlay_appcompat;
        public static final int ThemeOverlay_AppCompat_ActionBar = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.themeoverlay_appcompat_actionbar;
        public static final int ThemeOverlay_AppCompat_Dark = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.themeoverlay_appcompat_dark;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.themeoverlay_appcompat_dark_actionbar;
        public static final int ThemeOverlay_AppCompat_Dialog = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.themeoverlay_appcompat_dialog;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.themeoverlay_appcompat_dialog_alert;
        public static final int ThemeOverlay_AppCompat_Light = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.themeoverlay_appcompat_light;
        public static final int Theme_AppCompat = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.theme_appcompat;
        public static final int Theme_AppCompat_CompactMenu = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.theme_appcompat_compactmenu;
        public static final int Theme_AppCompat_Dialog = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.theme_appcompat_dialog;
        public static final int Theme_AppCompat_DialogWhenLarge = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.theme_appcompat_dialogwhenlarge;
        public static final int Theme_AppCompat_Dialog_Alert = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.theme_appcompat_dialog_alert;
        public static final int Theme_AppCompat_Dialog_MinWidth = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.theme_appcompat_dialog_minwidth;
        public static final int Theme_AppCompat_Light = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.theme_appcompat_light;
        public static final int Theme_AppCompat_Light_DarkActionBar = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.theme_appcompat_light_darkactionbar;
        public static final int Theme_AppCompat_Light_Dialog = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.theme_appcompat_light_dialog;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.theme_appcompat_light_dialogwhenlarge;
        public static final int Theme_AppCompat_Light_Dialog_Alert = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.theme_appcompat_light_dialog_alert;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.theme_appcompat_light_dialog_minwidth;
        public static final int Theme_AppCompat_Light_NoActionBar = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.theme_appcompat_light_noactionbar;
        public static final int Theme_AppCompat_NoActionBar = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.theme_appcompat_noactionbar;
        public static final int Widget_AppCompat_ActionBar = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_actionbar;
        public static final int Widget_AppCompat_ActionBar_Solid = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_actionbar_solid;
        public static final int Widget_AppCompat_ActionBar_TabBar = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_actionbar_tabbar;
        public static final int Widget_AppCompat_ActionBar_TabText = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_actionbar_tabtext;
        public static final int Widget_AppCompat_ActionBar_TabView = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_actionbar_tabview;
        public static final int Widget_AppCompat_ActionButton = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_actionbutton;
        public static final int Widget_AppCompat_ActionButton_CloseMode = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_actionbutton_closemode;
        public static final int Widget_AppCompat_ActionButton_Overflow = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_actionbutton_overflow;
        public static final int Widget_AppCompat_ActionMode = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_actionmode;
        public static final int Widget_AppCompat_ActivityChooserView = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_activitychooserview;
        public static final int Widget_AppCompat_AutoCompleteTextView = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_autocompletetextview;
        public static final int Widget_AppCompat_Button = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_button;
        public static final int Widget_AppCompat_ButtonBar = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_buttonbar;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_buttonbar_alertdialog;
        public static final int Widget_AppCompat_Button_Borderless = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_button_borderless;
        public static final int Widget_AppCompat_Button_Borderless_Colored = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_button_borderless_colored;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_button_buttonbar_alertdialog;
        public static final int Widget_AppCompat_Button_Colored = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_button_colored;
        public static final int Widget_AppCompat_Button_Small = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_button_small;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_compoundbutton_checkbox;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_compoundbutton_radiobutton;
        public static final int Widget_AppCompat_CompoundButton_Switch = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_compoundbutton_switch;
        public static final int Widget_AppCompat_DrawerArrowToggle = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_drawerarrowtoggle;
        public static final int Widget_AppCompat_DropDownItem_Spinner = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_dropdownitem_spinner;
        public static final int Widget_AppCompat_EditText = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_edittext;
        public static final int Widget_AppCompat_ImageButton = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_imagebutton;
        public static final int Widget_AppCompat_Light_ActionBar = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_light_actionbar;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_light_actionbar_solid;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_light_actionbar_solid_inverse;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_light_actionbar_tabbar;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_light_actionbar_tabbar_inverse;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_light_actionbar_tabtext;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_light_actionbar_tabtext_inverse;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_light_actionbar_tabview;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_light_actionbar_tabview_inverse;
        public static final int Widget_AppCompat_Light_ActionButton = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_light_actionbutton;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_light_actionbutton_closemode;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_light_actionbutton_overflow;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_light_actionmode_inverse;
        public static final int Widget_AppCompat_Light_ActivityChooserView = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_light_activitychooserview;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_light_autocompletetextview;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_light_dropdownitem_spinner;
        public static final int Widget_AppCompat_Light_ListPopupWindow = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_light_listpopupwindow;
        public static final int Widget_AppCompat_Light_ListView_DropDown = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_light_listview_dropdown;
        public static final int Widget_AppCompat_Light_PopupMenu = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_light_popupmenu;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_light_popupmenu_overflow;
        public static final int Widget_AppCompat_Light_SearchView = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_light_searchview;
        public static final int Widget_AppCompat_ListPopupWindow = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_listpopupwindow;
        public static final int Widget_AppCompat_ListView_DropDown = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_listview_dropdown;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_progressbar_horizontal;
        public static final int Widget_AppCompat_SearchView = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_searchview;
        public static final int Widget_AppCompat_SeekBar = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.widget_appcompat_seekbar;
    }
}
