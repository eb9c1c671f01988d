package com.velvenia.neets.menu;

/**
 * Events of a SectorMenuButton.
 */
public interface ButtonEventListener {
    /**
     * A button was tapped: 0 is the main button, 1 and up the sector buttons in the order of
     * their ButtonData.
     */
    void onButtonClicked(int index);

    void onExpand();

    void onCollapse();
}
