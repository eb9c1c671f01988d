// Stand-in for Google's Flexbox library (com.google.android.flexbox), which the registry does not
// serve: the main-axis directions FlexboxLayoutManager takes.
package com.google.android.flexbox;

public @interface FlexDirection {
    /** Items placed left to right, wrapping into new rows below. */
    int ROW = 0;
}
