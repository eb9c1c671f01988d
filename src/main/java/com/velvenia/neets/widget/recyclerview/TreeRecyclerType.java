package com.velvenia.neets.widget.recyclerview;

/**
 * How a TreeRecyclerAdapter shows its groups.
 */
public enum TreeRecyclerType {
    /** Groups start collapsed; tapping a group expands or collapses it. */
    SHOW_DEFAULT,
    /** Top-level groups start expanded; tapping still toggles. */
    SHOW_EXPAND,
    /** Every level is expanded and stays so; taps do not collapse. */
    SHOW_ALL
}
