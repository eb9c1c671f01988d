/*
 * Turns the app bar's raw vertical offset into one of three states and reports only changes of
 * state. onOffsetChanged sorts each offset, compares the result with the stored currentState,
 * calls the abstract onStateChanged when they differ, then stores the new state. Subclasses supply
 * only onStateChanged.
 */
package com.velvenia.neets.module.detail.other;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    private State currentState;

    public AppBarStateChangeListener() {
        // Starting at IDLE means a first offset between the limits reports nothing.
        this.currentState = State.IDLE;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // With a scroll range of 300, offset 0 gives EXPANDED, -300 gives COLLAPSED and -150 gives
        // IDLE.
        if (verticalOffset == 0) {
            if (this.currentState != State.EXPANDED) {
                this.onStateChanged(appBarLayout, State.EXPANDED);
            }

            this.currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (this.currentState != State.COLLAPSED) {
                this.onStateChanged(appBarLayout, State.COLLAPSED);
            }

            this.currentState = State.COLLAPSED;
        } else {
            if (this.currentState != State.IDLE) {
                this.onStateChanged(appBarLayout, State.IDLE);
            }

            this.currentState = State.IDLE;
        }

    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public static enum State {
        EXPANDED,
        COLLAPSED,
        IDLE;

        private State() {
        }
    }
}
