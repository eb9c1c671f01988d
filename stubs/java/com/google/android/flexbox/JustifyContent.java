// Stand-in for Google's Flexbox library (com.google.android.flexbox), which the registry does not
// serve: how FlexboxLayoutManager places items along a row.
package com.google.android.flexbox;

public @interface JustifyContent {
    /** Items packed at the start of each row. */
    int FLEX_START = 0;
}
