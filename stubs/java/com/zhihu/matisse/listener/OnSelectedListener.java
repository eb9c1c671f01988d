// Stand-in for the Matisse image picker (com.zhihu.matisse), which no registry serves: told each time the picked set changes.
package com.zhihu.matisse.listener;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.List;

public interface OnSelectedListener {

    void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList);
}
