package com.priralio.usimsvcm;

/**
 * Attribute ids fill type 0x01 entries 0x00 through 0x61, and none is repeated. Listing order is
 * unrelated to id order, so a new attribute takes the next unused entry, not the slot after its
 * neighbour in this file.
 */
public final class R$attr
{
       public static final int animationDuration=0x7f010002;

       public static final int checkable=0x7f010000;

       public static final int direction=0x7f010001;

       public static final int position=0x7f010003;

       /**
        * content is entry 5 and handle is entry 4, listed in reverse.
        */
       public static final int content=0x7f010005;
       public static final int handle=0x7f010004;
       public static final int linearFlying=0x7f010006;
       public static final int weight=0x7f010007;
       public static final int openedHandle=0x7f010008;
       public static final int closedHandle=0x7f010009;
       public static final int cellWidth=0x7f01000a;
       public static final int cellHeight=0x7f01000b;
       public static final int longAxisStartPadding=0x7f01000c;
       public static final int longAxisEndPadding=0x7f01000d;
       public static final int shortAxisStartPadding=0x7f01000e;
       public static final int shortAxisEndPadding=0x7f01000f;
       public static final int shortAxisCells=0x7f010010;
       public static final int longAxisCells=0x7f010011;
       public static final int frameStrokeWidth=0x7f010012;
       public static final int frameStrokeColor=0x7f010013;
       public static final int roundSize=0x7f010014;
       public static final int strokeType=0x7f010015;
       public static final int collapsed_height = 0x7f010016;
       public static final int drag_scroll_start = 0x7f010017;
       public static final int max_drag_scroll_speed = 0x7f010018;
       public static final int float_background_color = 0x7f010019;
       public static final int remove_mode = 0x7f01001a;
       public static final int track_drag_sort = 0x7f01001b;
       public static final int float_alpha = 0x7f01001c;
       public static final int slide_shuffle_speed = 0x7f01001d;
       public static final int remove_animation_duration = 0x7f01001e;
       public static final int drop_animation_duration = 0x7f01001f;
       public static final int drag_enabled = 0x7f010020;
       public static final int sort_enabled = 0x7f010021;
       public static final int remove_enabled = 0x7f010022;
       public static final int drag_start_mode = 0x7f010023;
       public static final int drag_handle_id = 0x7f010024;
       public static final int fling_handle_id = 0x7f010025;
       public static final int click_remove_id = 0x7f010026;

       /**
        * The blank lines here are layout only; the ids stay sequential, 0x26, 0x27, then 0x28.
        */
       public static final int use_default_controller = 0x7f010027;


       public static final int hasStickyHeaders = 0x7f010028;
       public static final int isDrawingListUnderStickyHeader = 0x7f010029;

       /**
        * This is the highest attribute id. 0x7f010061 is entry 0x61, that is 97, one past
        * hlv_childIndicatorPaddingTop at 0x60, though it is listed among the 0x2x entries.
        */
       public static final int bottomBarHeight = 0x7f010061;

       public static final int showThirds = 0x7f01002b;
       /**
        * highlightColor holds 0x2a, filling the slot between 0x29 above and showThirds at 0x2b.
        */
       public static final int highlightColor = 0x7f01002a;
       public static final int showHandles = 0x7f01002c;
       public static final int cropImageStyle = 0x7f01002d;

       public static final int fab_colorPressed=0x7f01002e;
       public static final int fab_colorDisabled=0x7f01002f;
       public static final int fab_colorNormal=0x7f010030;
       public static final int fab_background=0x7f010031;
       public static final int fab_icon=0x7f010032;
       public static final int fab_size=0x7f010033;
       public static final int fab_title=0x7f010034;
       /**
        * fab_plusIconColor is 0x36 and fab_stroke_visible is 0x35. The Normal and Pressed pair
        * below swaps order the same way.
        */
       public static final int fab_plusIconColor=0x7f010036;
       public static final int fab_stroke_visible=0x7f010035;

       public static final int fab_addButtonColorNormal=0x7f010038;
       public static final int fab_addButtonColorPressed=0x7f010037;
       public static final int fab_addButtonSize=0x7f010039;
       public static final int fab_addButtonTextSize=0x7f01003a;
       public static final int fab_addButtonTextColor=0x7f01003b;
       public static final int fab_addButtonPlusIconColor=0x7f01003c;
       public static final int fab_addButtonStrokeVisible=0x7f01003d;
       public static final int fab_addButtonBackground=0x7f01003e;
       public static final int fab_labelsPosition=0x7f010040;
       public static final int fab_expandDirection=0x7f010041;
       /**
        * fab_labelStyle is 0x3f, below the two lines above it at 0x40 and 0x41.
        */
       public static final int fab_labelStyle=0x7f01003f;
       /**
        * circleCrop takes 0x4b, after the ci_ and imageAspectRatio entries listed below it, which
        * end at 0x4a.
        */
       public static final int circleCrop = 0x7f01004b;
       public static final int ci_width = 0x7f010042;
       public static final int ci_height = 0x7f010043;
       public static final int ci_margin = 0x7f010044;
       public static final int ci_animator = 0x7f010045;
       public static final int ci_animator_reverse = 0x7f010046;
       public static final int ci_drawable = 0x7f010047;
       public static final int ci_drawable_unselected = 0x7f010048;
       public static final int imageAspectRatioAdjust = 0x7f010049;
       public static final int imageAspectRatio = 0x7f01004a;

       /**
        * The hlv_ block is contiguous, 0x4c to 0x60, in listing order.
        */
       public static final int hlv_listViewStyle = 0x7f01004c;
       public static final int hlv_absHListViewStyle = 0x7f01004d;
       public static final int hlv_listPreferredItemWidth = 0x7f01004e;
       public static final int hlv_expandableListViewStyle = 0x7f01004f;
       public static final int hlv_dividerWidth = 0x7f010050;
       public static final int hlv_headerDividersEnabled = 0x7f010051;
       public static final int hlv_footerDividersEnabled = 0x7f010052;
       public static final int hlv_overScrollHeader = 0x7f010053;
       public static final int hlv_overScrollFooter = 0x7f010054;
       public static final int hlv_measureWithChild = 0x7f010055;
       public static final int hlv_stackFromRight = 0x7f010056;
       public static final int hlv_transcriptMode = 0x7f010057;
       public static final int hlv_indicatorGravity = 0x7f010058;
       public static final int hlv_childIndicatorGravity = 0x7f010059;
       public static final int hlv_childDivider = 0x7f01005a;
       public static final int hlv_groupIndicator = 0x7f01005b;
       public static final int hlv_childIndicator = 0x7f01005c;
       public static final int hlv_indicatorPaddingLeft = 0x7f01005d;
       public static final int hlv_indicatorPaddingTop = 0x7f01005e;
       public static final int hlv_childIndicatorPaddingLeft = 0x7f01005f;
       public static final int hlv_childIndicatorPaddingTop = 0x7f010060;

}
