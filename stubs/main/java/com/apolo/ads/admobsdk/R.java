package com.apolo.ads.admobsdk;

/**
 * Stand-in for a library's R class that can't be had: each field that the app uses keeps its name
 * and holds the app resource, named after the field, of the kind its caller needs.
 */
public final class R {

    public static final class bool {
        public static final int abc_config_actionMenuItemAllCaps = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.array.abc_config_actionMenuItemAllCaps;
    }

    public static final class color {
        public static final int secondary_text_default_material_light = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.attr.secondary_text_default_material_light;
    }

    public static final class drawable {
        public static final int abc_ic_voice_search_api_material = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.abc_ic_voice_search_api_material;
        public static final int abc_item_background_holo_dark = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.abc_item_background_holo_dark;
        public static final int abc_ratingbar_material = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.abc_ratingbar_material;
        public static final int abc_seekbar_track_material = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.drawable.abc_seekbar_track_material;
        public static final int notification_action_background = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.notification_action_background;
        public static final int notification_bg = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.notification_bg;
        public static final int notification_bg_low = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.notification_bg_low;
        public static final int notification_bg_low_normal = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.notification_bg_low_normal;
        public static final int notification_tile_bg = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.notification_tile_bg;
        public static final int notify_panel_notification_icon_bg = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.color.notify_panel_notification_icon_bg;
    }

    public static final class id {
        public static final int screen = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.dimen.screen;
        public static final int search_button = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.dimen.search_button;
        public static final int search_close_btn = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.dimen.search_close_btn;
    }

    public static final class layout {
        public static final int abc_list_menu_item_layout = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.abc_list_menu_item_layout;
        public static final int abc_list_menu_item_radio = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.abc_list_menu_item_radio;
        public static final int abc_popup_menu_header_item_layout = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.abc_popup_menu_header_item_layout;
        public static final int abc_popup_menu_item_layout = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.abc_popup_menu_item_layout;
        public static final int abc_screen_simple = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.abc_screen_simple;
        public static final int abc_screen_simple_overlay_action_mode = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.abc_screen_simple_overlay_action_mode;
        public static final int abc_screen_toolbar = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.abc_screen_toolbar;
        public static final int abc_search_dropdown_item_icons_2line = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.abc_search_dropdown_item_icons_2line;
        public static final int abc_search_view = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.abc_search_view;
        public static final int notification_template_big_media_narrow = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.notification_template_big_media_narrow;
        public static final int notification_template_big_media_narrow_custom = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.notification_template_big_media_narrow_custom;
        public static final int notification_template_part_time = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.notification_template_part_time;
    }

    public static final class style {
        public static final int Animation_AppCompat_Tooltip = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.menu.animation_appcompat_tooltip;
        public static final int AppTheme = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.menu.apptheme;
        public static final int Base_AlertDialog_AppCompat = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.menu.base_alertdialog_appcompat;
        public static final int Base_AlertDialog_AppCompat_Light = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.menu.base_alertdialog_appcompat_light;
        public static final int Base_Animation_AppCompat_Dialog = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.menu.base_animation_appcompat_dialog;
        public static final int Base_DialogWindowTitle_AppCompat = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.menu.base_dialogwindowtitle_appcompat;
        public static final int Base_TextAppearance_AppCompat = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.menu.base_textappearance_appcompat;
        public static final int Base_TextAppearance_AppCompat_Headline = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.menu.base_textappearance_appcompat_headline;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.menu.base_textappearance_appcompat_large_inverse;
        public static final int Base_TextAppearance_AppCompat_Medium = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.menu.base_textappearance_appcompat_medium;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.menu.base_textappearance_appcompat_medium_inverse;
        public static final int Base_TextAppearance_AppCompat_SearchResult = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.menu.base_textappearance_appcompat_searchresult;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.menu.base_textappearance_appcompat_searchresult_subtitle;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = com.offlinegps.streetviews.offlinenavigation.offline.maps.R.menu.base_textappearance_appcompat_searchresult_title;
    }
}
