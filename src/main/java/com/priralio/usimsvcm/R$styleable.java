package com.priralio.usimsvcm;

/**
 * Each int[] lists attribute IDs in ascending order. Each Name_attr constant is the position of
 * that attribute within the Name array. Styled-attribute reads look values up by these positions,
 * so an array entry and its index constant must always change together.
 */
public final class R$styleable {
    /**
     * Eight entries, indexes 0 to 7. For example, AbsHListView_hlv_stackFromRight = 6 selects
     * absHListViewAttrs[6], the seventh ID.
     */
    public static final int[] AbsHListView;
    /**
     * Constants are listed by name, not by position, so AbsHListView_android_listSelector (index
     * 0) appears fourth here.
     */
    public static final int AbsHListView_android_cacheColorHint = 3;
    public static final int AbsHListView_android_choiceMode = 4;
    public static final int AbsHListView_android_drawSelectorOnTop = 1;
    public static final int AbsHListView_android_listSelector = 0;
    public static final int AbsHListView_android_scrollingCache = 2;
    public static final int AbsHListView_android_smoothScrollbar = 5;
    public static final int AbsHListView_hlv_stackFromRight = 6;
    public static final int AbsHListView_hlv_transcriptMode = 7;
    /**
     * AbsSpinner1 and HorizontalListView both hold 16842930 at index 0, each under its own
     * _android_entries constant.
     */
    public static final int[] AbsSpinner1;
    public static final int AbsSpinner1_android_entries = 0;
    public static final int[] AddFloatingActionButton;
    public static final int AddFloatingActionButton_fab_plusIconColor = 0;
    public static final int[] CheckableRealtiveLayout;
    public static final int CheckableRealtiveLayout_checkable = 0;
    public static final int[] CircleIndicator;
    public static final int CircleIndicator_ci_animator = 3;
    public static final int CircleIndicator_ci_animator_reverse = 4;
    public static final int CircleIndicator_ci_drawable = 5;
    public static final int CircleIndicator_ci_drawable_unselected = 6;
    public static final int CircleIndicator_ci_height = 1;
    public static final int CircleIndicator_ci_margin = 2;
    public static final int CircleIndicator_ci_width = 0;
    public static final int[] CropImageView;
    public static final int CropImageView_highlightColor = 0;
    public static final int CropImageView_showHandles = 2;
    public static final int CropImageView_showThirds = 1;
    public static final int[] CustomBottomBarDrawerLayout;
    public static final int CustomBottomBarDrawerLayout_bottomBarHeight = 0;
    public static final int[] CustomImageView;
    public static final int CustomImageView_frameStrokeColor = 1;
    public static final int CustomImageView_frameStrokeWidth = 0;
    public static final int CustomImageView_roundSize = 2;
    public static final int CustomImageView_strokeType = 3;
    public static final int[] DeleteZone;
    public static final int DeleteZone_direction = 0;
    public static final int[] DragSortExpandableListView;
    /**
     * Indexes run 0 to 17, matching the 18 IDs in this array. click_remove_id is listed first by
     * name but sits at position 16.
     */
    public static final int DragSortExpandableListView_click_remove_id = 16;
    public static final int DragSortExpandableListView_collapsed_height = 0;
    public static final int DragSortExpandableListView_drag_enabled = 10;
    public static final int DragSortExpandableListView_drag_handle_id = 14;
    public static final int DragSortExpandableListView_drag_scroll_start = 1;
    public static final int DragSortExpandableListView_drag_start_mode = 13;
    public static final int DragSortExpandableListView_drop_animation_duration = 9;
    public static final int DragSortExpandableListView_fling_handle_id = 15;
    public static final int DragSortExpandableListView_float_alpha = 6;
    public static final int DragSortExpandableListView_float_background_color = 3;
    public static final int DragSortExpandableListView_max_drag_scroll_speed = 2;
    public static final int DragSortExpandableListView_remove_animation_duration = 8;
    public static final int DragSortExpandableListView_remove_enabled = 12;
    public static final int DragSortExpandableListView_remove_mode = 4;
    public static final int DragSortExpandableListView_slide_shuffle_speed = 7;
    public static final int DragSortExpandableListView_sort_enabled = 11;
    public static final int DragSortExpandableListView_track_drag_sort = 5;
    public static final int DragSortExpandableListView_use_default_controller = 17;
    public static final int[] ExpandableHListView;
    public static final int ExpandableHListView_hlv_childDivider = 2;
    public static final int ExpandableHListView_hlv_childIndicator = 4;
    public static final int ExpandableHListView_hlv_childIndicatorGravity = 1;
    public static final int ExpandableHListView_hlv_childIndicatorPaddingLeft = 7;
    public static final int ExpandableHListView_hlv_childIndicatorPaddingTop = 8;
    public static final int ExpandableHListView_hlv_groupIndicator = 3;
    public static final int ExpandableHListView_hlv_indicatorGravity = 0;
    public static final int ExpandableHListView_hlv_indicatorPaddingLeft = 5;
    public static final int ExpandableHListView_hlv_indicatorPaddingTop = 6;
    public static final int[] FloatingActionButton;
    public static final int FloatingActionButton_fab_background = 3;
    public static final int FloatingActionButton_fab_colorDisabled = 1;
    public static final int FloatingActionButton_fab_colorNormal = 2;
    public static final int FloatingActionButton_fab_colorPressed = 0;
    public static final int FloatingActionButton_fab_icon = 4;
    public static final int FloatingActionButton_fab_size = 5;
    public static final int FloatingActionButton_fab_stroke_visible = 7;
    public static final int FloatingActionButton_fab_title = 6;
    public static final int[] FloatingActionsMenu;
    public static final int FloatingActionsMenu_fab_addButtonBackground = 7;
    public static final int FloatingActionsMenu_fab_addButtonColorNormal = 1;
    public static final int FloatingActionsMenu_fab_addButtonColorPressed = 0;
    public static final int FloatingActionsMenu_fab_addButtonPlusIconColor = 5;
    public static final int FloatingActionsMenu_fab_addButtonSize = 2;
    public static final int FloatingActionsMenu_fab_addButtonStrokeVisible = 6;
    public static final int FloatingActionsMenu_fab_addButtonTextColor = 4;
    public static final int FloatingActionsMenu_fab_addButtonTextSize = 3;
    public static final int FloatingActionsMenu_fab_expandDirection = 10;
    public static final int FloatingActionsMenu_fab_labelStyle = 8;
    public static final int FloatingActionsMenu_fab_labelsPosition = 9;
    public static final int[] Gallery1;
    public static final int Gallery1_android_animationDuration = 2;
    public static final int Gallery1_android_galleryItemBackground = 0;
    public static final int Gallery1_android_gravity = 1;
    public static final int Gallery1_android_spacing = 3;
    public static final int Gallery1_android_unselectedAlpha = 4;
    public static final int[] HorizontalListView;
    public static final int HorizontalListView_android_divider = 1;
    public static final int HorizontalListView_android_entries = 0;
    public static final int HorizontalListView_hlv_dividerWidth = 2;
    public static final int HorizontalListView_hlv_footerDividersEnabled = 4;
    public static final int HorizontalListView_hlv_headerDividersEnabled = 3;
    public static final int HorizontalListView_hlv_measureWithChild = 7;
    public static final int HorizontalListView_hlv_overScrollFooter = 6;
    public static final int HorizontalListView_hlv_overScrollHeader = 5;
    public static final int[] LoadingImageView;
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int[] Panel;
    public static final int Panel_animationDuration = 0;
    public static final int Panel_closedHandle = 7;
    public static final int Panel_content = 3;
    public static final int Panel_handle = 2;
    public static final int Panel_linearFlying = 4;
    public static final int Panel_openedHandle = 6;
    public static final int Panel_position = 1;
    public static final int Panel_weight = 5;
    public static final int[] StickyListHeadersListView;
    /**
     * Positions belong to one array only. cacheColorHint is index 3 in AbsHListView but 11 here,
     * although both arrays hold the same ID (16843009) there. A constant from one array must never
     * index another.
     */
    public static final int StickyListHeadersListView_android_cacheColorHint = 11;
    public static final int StickyListHeadersListView_android_choiceMode = 14;
    public static final int StickyListHeadersListView_android_clipToPadding = 7;
    public static final int StickyListHeadersListView_android_divider = 12;
    public static final int StickyListHeadersListView_android_dividerHeight = 13;
    public static final int StickyListHeadersListView_android_drawSelectorOnTop = 9;
    public static final int StickyListHeadersListView_android_fadingEdgeLength = 6;
    public static final int StickyListHeadersListView_android_fastScrollAlwaysVisible = 16;
    public static final int StickyListHeadersListView_android_fastScrollEnabled = 15;
    public static final int StickyListHeadersListView_android_listSelector = 8;
    public static final int StickyListHeadersListView_android_padding = 1;
    public static final int StickyListHeadersListView_android_paddingBottom = 5;
    public static final int StickyListHeadersListView_android_paddingLeft = 2;
    public static final int StickyListHeadersListView_android_paddingRight = 4;
    public static final int StickyListHeadersListView_android_paddingTop = 3;
    public static final int StickyListHeadersListView_android_requiresFadingEdge = 17;
    public static final int StickyListHeadersListView_android_scrollbarStyle = 0;
    public static final int StickyListHeadersListView_android_scrollingCache = 10;
    /**
     * These two attributes come after the seventeen android_ ones, at 18 and 19, the last of 20
     * entries.
     */
    public static final int StickyListHeadersListView_hasStickyHeaders = 18;
    public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 19;
    public static final int[] WorkspaceCellLayout;
    public static final int WorkspaceCellLayout_cellHeight = 1;
    public static final int WorkspaceCellLayout_cellWidth = 0;
    public static final int WorkspaceCellLayout_longAxisCells = 7;
    public static final int WorkspaceCellLayout_longAxisEndPadding = 3;
    public static final int WorkspaceCellLayout_longAxisStartPadding = 2;
    public static final int WorkspaceCellLayout_shortAxisCells = 6;
    public static final int WorkspaceCellLayout_shortAxisEndPadding = 5;
    public static final int WorkspaceCellLayout_shortAxisStartPadding = 4;

    static {
        // The static block runs once, at class initialization. The final fields fix the array
        // references, but the elements stay writable and every reader shares the same array. This
        // array is filled slot by slot and assigned to the field only after all eight are set.
        int[] absHListViewAttrs = new int[8];
        absHListViewAttrs[0] = 16843003;
        absHListViewAttrs[1] = 16843004;
        absHListViewAttrs[2] = 16843006;
        absHListViewAttrs[3] = 16843009;
        absHListViewAttrs[4] = 16843051;
        absHListViewAttrs[5] = 16843313;
        absHListViewAttrs[6] = 2130772054;
        absHListViewAttrs[7] = 2130772055;
        AbsHListView = absHListViewAttrs;
        // A single-attribute array is only ever read at index 0.
        AbsSpinner1 = new int[]{16842930};
        AddFloatingActionButton = new int[]{2130772022};
        CheckableRealtiveLayout = new int[]{2130771968};
        DeleteZone = new int[]{2130771969};
        // Seven consecutive IDs, so CircleIndicator_ci_width (0) through
        // CircleIndicator_ci_drawable_unselected (6) follow the same order.
        CircleIndicator = new int[]{2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040};
        CropImageView = new int[]{2130772010, 2130772011, 2130772012};
        CustomBottomBarDrawerLayout = new int[]{2130772065};
        CustomImageView = new int[]{2130771986, 2130771987, 2130771988, 2130771989};
        DragSortExpandableListView = new int[]{2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007};
        ExpandableHListView = new int[]{2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064};
        FloatingActionButton = new int[]{2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021};
        FloatingActionsMenu = new int[]{2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033};
        Gallery1 = new int[]{16842828, 16842927, 16843026, 16843027, 16843278};
        // Ascending order puts the two smaller IDs first, so android_entries is 0 and
        // android_divider is 1, ahead of the six hlv_ attributes at 2 to 7.
        HorizontalListView = new int[]{16842930, 16843049, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053};
        LoadingImageView = new int[]{2130772041, 2130772042, 2130772043};
        Panel = new int[]{2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977};
        // Twenty IDs in ascending order. Index 0 is android_scrollbarStyle and index 19 is
        // isDrawingListUnderStickyHeader.
        StickyListHeadersListView = new int[]{16842879, 16842965, 16842966, 16842967, 16842968, 16842969, 16842976, 16842987, 16843003, 16843004, 16843006, 16843009, 16843049, 16843050, 16843051, 16843302, 16843573, 16843685, 2130772008, 2130772009};
        WorkspaceCellLayout = new int[]{2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985};
    }
}
