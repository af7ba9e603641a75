/*
 * Maps a turn code and a roundabout exit number to an int taken from R.style.
 * createInstructionDrawable handles each non-roundabout code itself and passes the sixteen
 * roundabout codes, with the exit number, to createRbInstructionDrawable, which picks one of eight
 * results for each roundabout code. Both methods are static lookups with no shared state, so call
 * order does not matter. Unknown turn codes and exit numbers outside 1 to 8 all end at the same
 * fallback value used for via, start and end.
 */
package com.brilabex.aura.route.data;

import com.anytics.config.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Direction {
	/**
	 * Plain turn codes use even values from 0 to 14. In each right/left pair the right-hand code
	 * is two below the left-hand one. These values are matched directly in the switch statements
	 * below, so renumbering one changes which branch an existing caller's code reaches.
	 */
	static final int DIRECTION_KEEP_RIGHT = 0;
	static final int DIRECTION_KEEP_LEFT = 2;
	static final int DIRECTION_EASY_RIGHT = 4;
	static final int DIRECTION_EASY_LEFT = 6;
	static final int DIRECTION_RIGHT = 8;
	static final int DIRECTION_LEFT = 10;
	static final int DIRECTION_SHARP_RIGHT = 12;
	static final int DIRECTION_SHARP_LEFT = 14;
	/**
	 * VIA is the only odd value in this run. It shares its branch with START and END.
	 */
	static final int DIRECTION_VIA = 15;

	/**
	 * Codes 16 to 20 are consecutive. STRAIGHT shares a result with FOLLOW, and END and START
	 * share one with VIA.
	 */
	static final int DIRECTION_STRAIGHT = 16;
	static final int DIRECTION_UTURN_RIGHT = 17;
	static final int DIRECTION_UTURN_LEFT = 18;
	static final int DIRECTION_END = 19;
	static final int DIRECTION_START = 20;

	/**
	 * The eight roundabout codes run from 23 to 30 in the order SE, E, NE, N, NW, W, SW, S. Each
	 * one is paired with an exit number in createRbInstructionDrawable rather than resolved on its
	 * own.
	 */
	static final int DIRECTION_RB_SE = 23;
	static final int DIRECTION_RB_E = 24;
	static final int DIRECTION_RB_NE = 25;
	static final int DIRECTION_RB_N = 26;
	static final int DIRECTION_RB_NW = 27;
	static final int DIRECTION_RB_W = 28;
	static final int DIRECTION_RB_SW = 29;
	static final int DIRECTION_RB_S = 30;

	/**
	 * The UK roundabout codes occupy 32 to 39 but are declared out of numeric order: S through N
	 * count up from 32 to 36, then NE, E and SE continue at 37 to 39. Every constant used as a
	 * case label must stay distinct, since two labels with the same value in one switch do not
	 * compile.
	 */
	static final int DIRECTION_RB_UK_N = 36;
	static final int DIRECTION_RB_UK_NW = 35;
	static final int DIRECTION_RB_UK_W = 34;
	static final int DIRECTION_RB_UK_SW = 33;
	static final int DIRECTION_RB_UK_S = 32;
	static final int DIRECTION_RB_UK_NE = 37;
	static final int DIRECTION_RB_UK_E = 38;
	static final int DIRECTION_RB_UK_SE = 39;

	/**
	 * Codes 40 to 45 and 50 are single non-roundabout codes. Each of them has its own case in
	 * createInstructionDrawable except FOLLOW, which shares with STRAIGHT.
	 */
	static final int DIRECTION_FERRY = 40;
	static final int DIRECTION_STATE_BOUNDARY = 41;
	static final int DIRECTION_FOLLOW = 42;
	static final int DIRECTION_EXIT_RIGHT = 43;
	static final int DIRECTION_EXIT_LEFT = 44;

	static final int DIRECTION_MOTORWAY = 45;

	static final int DIRECTION_TUNNEL = 50;

	/**
	 * The private constructor keeps the class from being instantiated, since it holds only
	 * constants and static lookups.
	 */
	private Direction() {
	}

	/**
	 * With SOURCE retention the compiler drops this annotation and it is not kept in class files.
	 * It labels turn parameters for readers and tools but performs no check at run time, so any
	 * int can still be passed.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@interface DirectionInstructions {
	}

	/**
	 * Resolves a turn code to an R.style int in a single switch. The exitNumber is read only on
	 * the roundabout branch and ignored for every other code. For example, DIRECTION_RIGHT (8)
	 * with exit 5 returns the same value as with exit 0. An unknown code never throws.
	 */
	static int createInstructionDrawable(@DirectionInstructions int turn, int exitNumber) {
		int drawable;
		switch (turn) {
			// Via, start and end share one result, and the default branch at the bottom returns
			// that same value.
			case DIRECTION_VIA:
			case DIRECTION_START:
			case DIRECTION_END:
				drawable = R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
				break;
			case DIRECTION_TUNNEL:
				drawable = R.style.Widget_AppCompat_ListView_DropDown;
				break;
			case DIRECTION_STATE_BOUNDARY:
				drawable = R.style.Base_V7_Theme_AppCompat_Dialog;
				break;
			case DIRECTION_KEEP_RIGHT:
				drawable = R.style.Base_Widget_AppCompat_Light_ActionBar;
				break;
			case DIRECTION_MOTORWAY:
				drawable = R.style.Base_V7_Widget_AppCompat_EditText;
				break;
			// Straight and follow share a result. Every other named non-roundabout code in this
			// switch gets its own R.style constant.
			case DIRECTION_STRAIGHT:
			case DIRECTION_FOLLOW:
				drawable = R.style.Widget_AppCompat_ListPopupWindow;
				break;
			case DIRECTION_FERRY:
				drawable = R.style.Base_V7_ThemeOverlay_AppCompat_Dialog;
				break;
			case DIRECTION_KEEP_LEFT:
				drawable = R.style.Base_Widget_AppCompat_ActivityChooserView;
				break;
			case DIRECTION_EXIT_RIGHT:
				drawable = R.style.Base_V7_Theme_AppCompat_Light_Dialog;
				break;
			case DIRECTION_EXIT_LEFT:
				drawable = R.style.Base_V7_Theme_AppCompat_Light;
				break;
			case DIRECTION_EASY_RIGHT:
				drawable = R.style.Base_Widget_AppCompat_CompoundButton_Switch;
				break;
			case DIRECTION_EASY_LEFT:
				drawable = R.style.Base_Widget_AppCompat_ActionBar_TabBar;
				break;
			case DIRECTION_RIGHT:
				drawable = R.style.Base_Widget_AppCompat_DrawerArrowToggle_Common;
				break;
			case DIRECTION_LEFT:
				drawable = R.style.Base_Widget_AppCompat_ActionMode;
				break;
			case DIRECTION_SHARP_RIGHT:
				drawable = R.style.Base_Widget_AppCompat_Button_ButtonBar_AlertDialog;
				break;
			case DIRECTION_SHARP_LEFT:
				drawable = R.style.Base_Widget_AppCompat_ActionBar;
				break;
			case DIRECTION_UTURN_RIGHT:
				drawable = R.style.Base_Widget_AppCompat_ButtonBar_AlertDialog;
				break;
			case DIRECTION_UTURN_LEFT:
				drawable = R.style.Base_Widget_AppCompat_ActionBar_Solid;
				break;

			// All sixteen roundabout codes, European and UK, fall through to the helper, and only
			// here does the exit number matter. For example, DIRECTION_RB_N (26) with exit 3
			// yields TextAppearance_AppCompat_Body2, while the same code with exit 0 yields the
			// fallback.
			case DIRECTION_RB_SE:
			case DIRECTION_RB_E:
			case DIRECTION_RB_NE:
			case DIRECTION_RB_N:
			case DIRECTION_RB_NW:
			case DIRECTION_RB_W:
			case DIRECTION_RB_SW:
			case DIRECTION_RB_S:
			case DIRECTION_RB_UK_S:
			case DIRECTION_RB_UK_SW:
			case DIRECTION_RB_UK_W:
			case DIRECTION_RB_UK_NW:
			case DIRECTION_RB_UK_N:
			case DIRECTION_RB_UK_NE:
			case DIRECTION_RB_UK_E:
			case DIRECTION_RB_UK_SE:
				drawable = createRbInstructionDrawable(turn, exitNumber);
				break;

			// Any code without a case, such as 21, 31 or a negative value, lands here. It gets the
			// via/start/end result instead of an error, so a bad code shows up as a wrong result
			// rather than a crash.
			default:
				drawable = R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
				break;
		}
		// Every path, including both defaults, assigns drawable exactly once. That is why the
		// compiler accepts this read although the local has no initializer.
		return drawable;
	}

	// Roundabout icon picked by roundabout direction and exit number (1-8)
	private static int createRbInstructionDrawable(@DirectionInstructions int turn, int exitNumber) {
		// The outer switch picks the roundabout code, and each nested switch picks by exit number.
		// Only exits 1 to 8 have a result of their own. Exit 0, negative exits and exits of 9 or
		// more all get the shared fallback.
		int drawable;
		switch (turn) {
			// Worked example for SE (23): exit 1 gives
			// TextAppearance_AppCompat_Widget_Button_Borderless_Colored and exit 8 gives
			// TextAppearance_AppCompat_Widget_Switch.
			case DIRECTION_RB_SE:
				switch (exitNumber) {
					case 1:
						drawable = R.style.TextAppearance_AppCompat_Widget_Button_Borderless_Colored;
						break;
					case 2:
						drawable = R.style.TextAppearance_AppCompat_Widget_Button_Colored;
						break;
					case 3:
						drawable = R.style.TextAppearance_AppCompat_Widget_Button_Inverse;
						break;
					case 4:
						drawable = R.style.TextAppearance_AppCompat_Widget_DropDownItem;
						break;
					case 5:
						drawable = R.style.TextAppearance_AppCompat_Widget_PopupMenu_Header;
						break;
					case 6:
						drawable = R.style.TextAppearance_AppCompat_Widget_PopupMenu_Large;
						break;
					case 7:
						drawable = R.style.TextAppearance_AppCompat_Widget_PopupMenu_Small;
						break;
					case 8:
						drawable = R.style.TextAppearance_AppCompat_Widget_Switch;
						break;
					// A roundabout with nine or more exits, or an exit of 0, reaches this default
					// and gets the same value as an unknown turn code.
					default:
						drawable = R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
						break;
				}
				// This outer break stops control from falling into the next roundabout case.
				// Without it, the next case's nested switch would run and overwrite drawable with
				// that code's value for the same exit.
				break;
			// East (24): exit 5 gives Theme_AppCompat and exit 9 falls to the shared fallback.
			case DIRECTION_RB_E:
				switch (exitNumber) {
					case 1:
						drawable = R.style.TextAppearance_AppCompat_Widget_TextView_SpinnerItem;
						break;
					case 2:
						drawable = R.style.TextAppearance_Widget_AppCompat_ExpandedMenu_Item;
						break;
					case 3:
						drawable = R.style.TextAppearance_Widget_AppCompat_Toolbar_Subtitle;
						break;
					case 4:
						drawable = R.style.TextAppearance_Widget_AppCompat_Toolbar_Title;
						break;
					case 5:
						drawable = R.style.Theme_AppCompat;
						break;
					case 6:
						drawable = R.style.Theme_AppCompat_CompactMenu;
						break;
					case 7:
						drawable = R.style.Theme_AppCompat_Dialog;
						break;
					case 8:
						drawable = R.style.Theme_AppCompat_Dialog_Alert;
						break;
					default:
						drawable = R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
						break;
				}
				break;
			// North-east (25): exit 4 gives Base_Widget_AppCompat_PopupWindow. As in every block,
			// the exit cases are checked independently, so their order inside the nested switch
			// does not affect the result.
			case DIRECTION_RB_NE:
				switch (exitNumber) {
					case 1:
						drawable = R.style.Base_Widget_AppCompat_Light_ActionBar_Solid;
						break;
					case 2:
						drawable = R.style.Base_Widget_AppCompat_Light_ActionBar_TabBar;
						break;
					case 3:
						drawable = R.style.Base_Widget_AppCompat_ListMenuView;
						break;
					case 4:
						drawable = R.style.Base_Widget_AppCompat_PopupWindow;
						break;
					case 5:
						drawable = R.style.Base_Widget_AppCompat_SearchView;
						break;
					case 6:
						drawable = R.style.Base_Widget_AppCompat_SearchView_ActionBar;
						break;
					case 7:
						drawable = R.style.Base_Widget_AppCompat_SeekBar_Discrete;
						break;
					case 8:
						drawable = R.style.Base_Widget_AppCompat_Toolbar;
						break;
					default:
						drawable = R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
						break;
				}
				break;
			// North (26): exit 1 gives TextAppearance_AppCompat and exit 8 gives
			// TextAppearance_AppCompat_Display3.
			case DIRECTION_RB_N:
				switch (exitNumber) {
					case 1:
						drawable = R.style.TextAppearance_AppCompat;
						break;
					case 2:
						drawable = R.style.TextAppearance_AppCompat_Body1;
						break;
					case 3:
						drawable = R.style.TextAppearance_AppCompat_Body2;
						break;
					case 4:
						drawable = R.style.TextAppearance_AppCompat_Button;
						break;
					case 5:
						drawable = R.style.TextAppearance_AppCompat_Caption;
						break;
					case 6:
						drawable = R.style.TextAppearance_AppCompat_Display1;
						break;
					case 7:
						drawable = R.style.TextAppearance_AppCompat_Display2;
						break;
					case 8:
						drawable = R.style.TextAppearance_AppCompat_Display3;
						break;
					default:
						drawable = R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
						break;
				}
				break;
			// North-west (27): exit 2 gives TextAppearance_AppCompat_Headline, and a negative exit
			// gets the fallback.
			case DIRECTION_RB_NW:
				switch (exitNumber) {
					case 1:
						drawable = R.style.TextAppearance_AppCompat_Display4;
						break;
					case 2:
						drawable = R.style.TextAppearance_AppCompat_Headline;
						break;
					case 3:
						drawable = R.style.TextAppearance_AppCompat_Inverse;
						break;
					case 4:
						drawable = R.style.TextAppearance_AppCompat_Large;
						break;
					case 5:
						drawable = R.style.TextAppearance_AppCompat_Large_Inverse;
						break;
					case 6:
						drawable = R.style.TextAppearance_AppCompat_Light_SearchResult_Subtitle;
						break;
					case 7:
						drawable = R.style.TextAppearance_AppCompat_Light_SearchResult_Title;
						break;
					case 8:
						drawable = R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;
						break;
					default:
						drawable = R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
						break;
				}
				break;
			// West (28): exit 7 gives TextAppearance_AppCompat_SearchResult_Subtitle.
			case DIRECTION_RB_W:
				switch (exitNumber) {
					case 1:
						drawable = R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;
						break;
					case 2:
						drawable = R.style.TextAppearance_AppCompat_Medium;
						break;
					case 3:
						drawable = R.style.TextAppearance_AppCompat_Medium_Inverse;
						break;
					case 4:
						drawable = R.style.TextAppearance_AppCompat_Menu;
						break;
					case 5:
						drawable = R.style.TextAppearance_AppCompat_Notification_Line2;
						break;
					case 6:
						drawable = R.style.TextAppearance_AppCompat_Notification_Line2_Media;
						break;
					case 7:
						drawable = R.style.TextAppearance_AppCompat_SearchResult_Subtitle;
						break;
					case 8:
						drawable = R.style.TextAppearance_AppCompat_SearchResult_Title;
						break;
					default:
						drawable = R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
						break;
				}
				break;
			// South-west (29): exit 5 gives TextAppearance_AppCompat_Title.
			case DIRECTION_RB_SW:
				switch (exitNumber) {
					case 1:
						drawable = R.style.TextAppearance_AppCompat_Small;
						break;
					case 2:
						drawable = R.style.TextAppearance_AppCompat_Small_Inverse;
						break;
					case 3:
						drawable = R.style.TextAppearance_AppCompat_Subhead;
						break;
					case 4:
						drawable = R.style.TextAppearance_AppCompat_Subhead_Inverse;
						break;
					case 5:
						drawable = R.style.TextAppearance_AppCompat_Title;
						break;
					case 6:
						drawable = R.style.TextAppearance_AppCompat_Title_Inverse;
						break;
					case 7:
						drawable = R.style.TextAppearance_AppCompat_Widget_ActionBar_Menu;
						break;
					case 8:
						drawable = R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle;
						break;
					default:
						drawable = R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
						break;
				}
				break;
			// South (30) is the last European code. Exit 8 gives
			// TextAppearance_AppCompat_Widget_Button.
			case DIRECTION_RB_S:
				switch (exitNumber) {
					case 1:
						drawable = R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;
						break;
					case 2:
						drawable = R.style.TextAppearance_AppCompat_Widget_ActionBar_Title;
						break;
					case 3:
						drawable = R.style.TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;
						break;
					case 4:
						drawable = R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle;
						break;
					case 5:
						drawable = R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse;
						break;
					case 6:
						drawable = R.style.TextAppearance_AppCompat_Widget_ActionMode_Title;
						break;
					case 7:
						drawable = R.style.TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse;
						break;
					case 8:
						drawable = R.style.TextAppearance_AppCompat_Widget_Button;
						break;
					default:
						drawable = R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
						break;
				}
				break;
			// The UK blocks run S, SW, W, NW, N, NE, E, SE, which follows their numeric values 32
			// to 39 rather than their declaration order. South (32) with exit 1 gives
			// Widget_AppCompat_DropDownItem_Spinner.
			case DIRECTION_RB_UK_S:
				switch (exitNumber) {
					case 1:
						drawable = R.style.Widget_AppCompat_DropDownItem_Spinner;
						break;
					case 2:
						drawable = R.style.Widget_AppCompat_EditText;
						break;
					case 3:
						drawable = R.style.Widget_AppCompat_ImageButton;
						break;
					case 4:
						drawable = R.style.Widget_AppCompat_Light_ActionBar;
						break;
					case 5:
						drawable = R.style.Widget_AppCompat_Light_ActionBar_Solid;
						break;
					case 6:
						drawable = R.style.Widget_AppCompat_Light_ActionBar_Solid_Inverse;
						break;
					case 7:
						drawable = R.style.Widget_AppCompat_Light_ActionBar_TabBar;
						break;
					case 8:
						drawable = R.style.Widget_AppCompat_Light_ActionBar_TabBar_Inverse;
						break;
					default:
						drawable = R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
						break;
				}
				break;
			// UK south-west (33): exit 3 gives Widget_AppCompat_ButtonBar.
			case DIRECTION_RB_UK_SW:
				switch (exitNumber) {
					case 1:
						drawable = R.style.Widget_AppCompat_Button_Colored;
						break;
					case 2:
						drawable = R.style.Widget_AppCompat_Button_Small;
						break;
					case 3:
						drawable = R.style.Widget_AppCompat_ButtonBar;
						break;
					case 4:
						drawable = R.style.Widget_AppCompat_ButtonBar_AlertDialog;
						break;
					case 5:
						drawable = R.style.Widget_AppCompat_CompoundButton_CheckBox;
						break;
					case 6:
						drawable = R.style.Widget_AppCompat_CompoundButton_RadioButton;
						break;
					case 7:
						drawable = R.style.Widget_AppCompat_CompoundButton_Switch;
						break;
					case 8:
						drawable = R.style.Widget_AppCompat_DrawerArrowToggle;
						break;
					default:
						drawable = R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
						break;
				}
				break;
			// UK west (34): exit 4 gives Widget_AppCompat_AutoCompleteTextView. That is a
			// different constant from the Base_V7 fallback.
			case DIRECTION_RB_UK_W:
				switch (exitNumber) {
					case 1:
						drawable = R.style.Widget_AppCompat_ActionButton_Overflow;
						break;
					case 2:
						drawable = R.style.Widget_AppCompat_ActionMode;
						break;
					case 3:
						drawable = R.style.Widget_AppCompat_ActivityChooserView;
						break;
					case 4:
						drawable = R.style.Widget_AppCompat_AutoCompleteTextView;
						break;
					case 5:
						drawable = R.style.Widget_AppCompat_Button;
						break;
					case 6:
						drawable = R.style.Widget_AppCompat_Button_Borderless;
						break;
					case 7:
						drawable = R.style.Widget_AppCompat_Button_Borderless_Colored;
						break;
					case 8:
						drawable = R.style.Widget_AppCompat_Button_ButtonBar_AlertDialog;
						break;
					default:
						drawable = R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
						break;
				}
				break;
			// UK north-west (35): exit 1 gives ThemeOverlay_AppCompat_Light.
			case DIRECTION_RB_UK_NW:
				switch (exitNumber) {
					case 1:
						drawable = R.style.ThemeOverlay_AppCompat_Light;
						break;
					case 2:
						drawable = R.style.Widget_AppCompat_ActionBar;
						break;
					case 3:
						drawable = R.style.Widget_AppCompat_ActionBar_Solid;
						break;
					case 4:
						drawable = R.style.Widget_AppCompat_ActionBar_TabBar;
						break;
					case 5:
						drawable = R.style.Widget_AppCompat_ActionBar_TabText;
						break;
					case 6:
						drawable = R.style.Widget_AppCompat_ActionBar_TabView;
						break;
					case 7:
						drawable = R.style.Widget_AppCompat_ActionButton;
						break;
					case 8:
						drawable = R.style.Widget_AppCompat_ActionButton_CloseMode;
						break;
					default:
						drawable = R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
						break;
				}
				break;
			// UK north (36): exit 1 gives Theme_AppCompat_Light_NoActionBar and exit 8 gives
			// ThemeOverlay_AppCompat_Dialog_Alert.
			case DIRECTION_RB_UK_N:
				switch (exitNumber) {
					case 1:
						drawable = R.style.Theme_AppCompat_Light_NoActionBar;
						break;
					case 2:
						drawable = R.style.Theme_AppCompat_NoActionBar;
						break;
					case 3:
						drawable = R.style.ThemeOverlay_AppCompat;
						break;
					case 4:
						drawable = R.style.ThemeOverlay_AppCompat_ActionBar;
						break;
					case 5:
						drawable = R.style.ThemeOverlay_AppCompat_Dark;
						break;
					case 6:
						drawable = R.style.ThemeOverlay_AppCompat_Dark_ActionBar;
						break;
					case 7:
						drawable = R.style.ThemeOverlay_AppCompat_Dialog;
						break;
					case 8:
						drawable = R.style.ThemeOverlay_AppCompat_Dialog_Alert;
						break;
					default:
						drawable = R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
						break;
				}
				break;
			// UK north-east (37): exit 6 gives Theme_AppCompat_Light_Dialog_Alert.
			case DIRECTION_RB_UK_NE:
				switch (exitNumber) {
					case 1:
						drawable = R.style.Theme_AppCompat_Dialog_MinWidth;
						break;
					case 2:
						drawable = R.style.Theme_AppCompat_DialogWhenLarge;
						break;
					case 3:
						drawable = R.style.Theme_AppCompat_Light;
						break;
					case 4:
						drawable = R.style.Theme_AppCompat_Light_DarkActionBar;
						break;
					case 5:
						drawable = R.style.Theme_AppCompat_Light_Dialog;
						break;
					case 6:
						drawable = R.style.Theme_AppCompat_Light_Dialog_Alert;
						break;
					case 7:
						drawable = R.style.Theme_AppCompat_Light_Dialog_MinWidth;
						break;
					case 8:
						drawable = R.style.Theme_AppCompat_Light_DialogWhenLarge;
						break;
					default:
						drawable = R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
						break;
				}
				break;
			// UK east (38): exit 2 gives Widget_AppCompat_Light_AutoCompleteTextView.
			case DIRECTION_RB_UK_E:
				switch (exitNumber) {
					case 1:
						drawable = R.style.Widget_AppCompat_Light_ActivityChooserView;
						break;
					case 2:
						drawable = R.style.Widget_AppCompat_Light_AutoCompleteTextView;
						break;
					case 3:
						drawable = R.style.Widget_AppCompat_Light_DropDownItem_Spinner;
						break;
					case 4:
						drawable = R.style.Widget_AppCompat_Light_ListPopupWindow;
						break;
					case 5:
						drawable = R.style.Widget_AppCompat_Light_ListView_DropDown;
						break;
					case 6:
						drawable = R.style.Widget_AppCompat_Light_PopupMenu;
						break;
					case 7:
						drawable = R.style.Widget_AppCompat_Light_PopupMenu_Overflow;
						break;
					case 8:
						drawable = R.style.Widget_AppCompat_Light_SearchView;
						break;
					default:
						drawable = R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
						break;
				}
				break;
			// UK south-east (39) is the highest roundabout code. Exit 8 gives
			// Widget_AppCompat_Light_ActionMode_Inverse.
			case DIRECTION_RB_UK_SE:
				switch (exitNumber) {
					case 1:
						drawable = R.style.Widget_AppCompat_Light_ActionBar_TabText;
						break;
					case 2:
						drawable = R.style.Widget_AppCompat_Light_ActionBar_TabText_Inverse;
						break;
					case 3:
						drawable = R.style.Widget_AppCompat_Light_ActionBar_TabView;
						break;
					case 4:
						drawable = R.style.Widget_AppCompat_Light_ActionBar_TabView_Inverse;
						break;
					case 5:
						drawable = R.style.Widget_AppCompat_Light_ActionButton;
						break;
					case 6:
						drawable = R.style.Widget_AppCompat_Light_ActionButton_CloseMode;
						break;
					case 7:
						drawable = R.style.Widget_AppCompat_Light_ActionButton_Overflow;
						break;
					case 8:
						drawable = R.style.Widget_AppCompat_Light_ActionMode_Inverse;
						break;
					default:
						drawable = R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
						break;
				}
				break;

			// Reached only if the helper is handed a non-roundabout code. Its sole caller passes
			// roundabout codes only, so this branch acts as a guard that returns the shared
			// fallback.
			default:
				drawable = R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
				break;
		}
		return drawable;
	}
}
