/*
 * Maps nine shared view attributes to index positions for several rounded-container view kinds,
 * and supplies the attribute-id arrays those positions index into. Every group of index constants
 * runs 0 to 8 in the same attribute order, and every array lists the R$attr ids in that same
 * order, so a constant from any group picks the matching id out of any array. A TypedArray
 * obtained with one of these arrays keeps that order, which is how the index constants read its
 * values.
 */
package com.galtaza.circle_round;

public final class R$styleable {
    /**
     * Positions follow attribute name order, bottomLeft first and topRight last; reordering or
     * inserting an attribute shifts every later index here and in the arrays together.
     */
    public static final int RoundCircleConstraintLayout_bottomLeft = 0;
    public static final int RoundCircleConstraintLayout_bottomRight = 1;
    public static final int RoundCircleConstraintLayout_is_bg_center_crop = 2;
    public static final int RoundCircleConstraintLayout_is_circle = 3;
    public static final int RoundCircleConstraintLayout_round_circle_background_color = 4;
    public static final int RoundCircleConstraintLayout_round_circle_background_drawable = 5;
    public static final int RoundCircleConstraintLayout_round_radius = 6;
    public static final int RoundCircleConstraintLayout_topLeft = 7;
    public static final int RoundCircleConstraintLayout_topRight = 8;
    /**
     * Same positions as the ConstraintLayout group, so code for one container could use either
     * group's constants against these arrays and get the same entries.
     */
    public static final int RoundCircleFrameLayout_bottomLeft = 0;
    public static final int RoundCircleFrameLayout_bottomRight = 1;
    public static final int RoundCircleFrameLayout_is_bg_center_crop = 2;
    public static final int RoundCircleFrameLayout_is_circle = 3;
    public static final int RoundCircleFrameLayout_round_circle_background_color = 4;
    public static final int RoundCircleFrameLayout_round_circle_background_drawable = 5;
    public static final int RoundCircleFrameLayout_round_radius = 6;
    public static final int RoundCircleFrameLayout_topLeft = 7;
    public static final int RoundCircleFrameLayout_topRight = 8;
    public static final int RoundCircleLinearLayout_bottomLeft = 0;
    public static final int RoundCircleLinearLayout_bottomRight = 1;
    public static final int RoundCircleLinearLayout_is_bg_center_crop = 2;
    public static final int RoundCircleLinearLayout_is_circle = 3;
    public static final int RoundCircleLinearLayout_round_circle_background_color = 4;
    public static final int RoundCircleLinearLayout_round_circle_background_drawable = 5;
    public static final int RoundCircleLinearLayout_round_radius = 6;
    public static final int RoundCircleLinearLayout_topLeft = 7;
    public static final int RoundCircleLinearLayout_topRight = 8;
    /**
     * For example RoundCircleNestedScrollView_is_circle is 3, and entry 3 of
     * RoundCircleNestedScrollView is the R$attr.is_circle value.
     */
    public static final int RoundCircleNestedScrollView_bottomLeft = 0;
    public static final int RoundCircleNestedScrollView_bottomRight = 1;
    public static final int RoundCircleNestedScrollView_is_bg_center_crop = 2;
    public static final int RoundCircleNestedScrollView_is_circle = 3;
    public static final int RoundCircleNestedScrollView_round_circle_background_color = 4;
    public static final int RoundCircleNestedScrollView_round_circle_background_drawable = 5;
    public static final int RoundCircleNestedScrollView_round_radius = 6;
    public static final int RoundCircleNestedScrollView_topLeft = 7;
    public static final int RoundCircleNestedScrollView_topRight = 8;
    /**
     * topRight at 8 is the last valid index, since each array has nine entries.
     */
    public static final int RoundCircleRecyclerView_bottomLeft = 0;
    public static final int RoundCircleRecyclerView_bottomRight = 1;
    public static final int RoundCircleRecyclerView_is_bg_center_crop = 2;
    public static final int RoundCircleRecyclerView_is_circle = 3;
    public static final int RoundCircleRecyclerView_round_circle_background_color = 4;
    public static final int RoundCircleRecyclerView_round_circle_background_drawable = 5;
    public static final int RoundCircleRecyclerView_round_radius = 6;
    public static final int RoundCircleRecyclerView_topLeft = 7;
    public static final int RoundCircleRecyclerView_topRight = 8;
    /**
     * Indices 0 to 8 again; is_bg_center_crop at 2 selects R$attr.is_bg_center_crop in any of the
     * arrays below.
     */
    public static final int RoundCircleRelativeLayout_bottomLeft = 0;
    public static final int RoundCircleRelativeLayout_bottomRight = 1;
    public static final int RoundCircleRelativeLayout_is_bg_center_crop = 2;
    public static final int RoundCircleRelativeLayout_is_circle = 3;
    public static final int RoundCircleRelativeLayout_round_circle_background_color = 4;
    public static final int RoundCircleRelativeLayout_round_circle_background_drawable = 5;
    public static final int RoundCircleRelativeLayout_round_radius = 6;
    public static final int RoundCircleRelativeLayout_topLeft = 7;
    public static final int RoundCircleRelativeLayout_topRight = 8;
    public static final int RoundCircleScrollView_bottomLeft = 0;
    public static final int RoundCircleScrollView_bottomRight = 1;
    public static final int RoundCircleScrollView_is_bg_center_crop = 2;
    public static final int RoundCircleScrollView_is_circle = 3;
    public static final int RoundCircleScrollView_round_circle_background_color = 4;
    public static final int RoundCircleScrollView_round_circle_background_drawable = 5;
    public static final int RoundCircleScrollView_round_radius = 6;
    public static final int RoundCircleScrollView_topLeft = 7;
    public static final int RoundCircleScrollView_topRight = 8;
    /**
     * Unlike the int constants these are not compile-time constants, so their values exist only
     * once the static block below has run.
     */
    public static final int[] RoundCircleConstraintLayout;
    public static final int[] RoundCircleFrameLayout;
    public static final int[] RoundCircleLinearLayout;
    public static final int[] RoundCircleNestedScrollView;
    public static final int[] RoundCircleRecyclerView;
    public static final int[] RoundCircleScrollView;

    static {
        // Entries ascend numerically and by attribute name alike; position 6 here is 2130969212,
        // the R$attr.round_radius value, matching RoundCircleConstraintLayout_round_radius = 6.
        RoundCircleConstraintLayout = new int[]{2130968666, 2130968667, 2130968955, 2130968956, 2130969210, 2130969211,
                2130969212, 2130969341, 2130969342};
        // Built as a separate array with identical contents, so writing into one array's elements
        // leaves the others unchanged.
        RoundCircleFrameLayout = new int[]{2130968666, 2130968667, 2130968955, 2130968956, 2130969210, 2130969211,
                2130969212, 2130969341, 2130969342};
        RoundCircleLinearLayout = new int[]{2130968666, 2130968667, 2130968955, 2130968956, 2130969210, 2130969211,
                2130969212, 2130969341, 2130969342};
        RoundCircleNestedScrollView = new int[]{2130968666, 2130968667, 2130968955, 2130968956, 2130969210, 2130969211,
                2130969212, 2130969341, 2130969342};
        RoundCircleRecyclerView = new int[]{2130968666, 2130968667, 2130968955, 2130968956, 2130969210, 2130969211,
                2130969212, 2130969341, 2130969342};
        // The last of the six arrays; an attribute added to one container kind would need its id
        // here and in each sibling array for the shared indices to stay aligned.
        RoundCircleScrollView = new int[]{2130968666, 2130968667, 2130968955, 2130968956, 2130969210, 2130969211,
                2130969212, 2130969341, 2130969342};
    }
}
