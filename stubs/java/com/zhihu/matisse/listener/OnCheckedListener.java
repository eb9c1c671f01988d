// Stand-in for the Matisse image picker (com.zhihu.matisse), which no registry serves: told when the "original image" box is toggled.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {

    void onCheck(boolean isChecked);
}
