/*
 * Shows a full-screen, swipeable set of images passed in through the launching intent. initView
 * reads a string list under "list" and a start index under "index" (default 0). It then builds an
 * anonymous pager adapter whose instantiateItem inflates one PhotoView per page, decodes the image
 * from a local cache file when FileUtil reports one exists, and adds the view to the pager
 * container. Tapping a page finishes the activity.
 */
package com.velvenia.neets.module.IM.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.velvenia.neets.R;
import com.velvenia.neets.module.IM.util.FileUtil;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.module.mvp.base.BaseVPAdapter;
import com.velvenia.neets.util.StatusBarUtil;

import java.util.ArrayList;

/**
 * 查看大图
 */

public class BigPicActivity extends BaseMvpActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getContentView() {
        return R.layout.activity_big_pic;
    }

    @Override
    protected void initComponent() {

    }


    @Override
    public void initView(Bundle savedInstanceState) {

        StatusBarUtil.fullScreen(this);

        Intent intent = getIntent();
        // Each entry is used as a key into FileUtil's cache rather than as a path; the real file
        // path comes from getCacheFilePath.
        ArrayList<String> uris = intent.getStringArrayListExtra("list");
        int position = intent.getIntExtra("index", 0);

        BaseVPAdapter adapter = new BaseVPAdapter<String>(this, uris) {

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated with attachToRoot false because the view is added to the container
                // explicitly below, once its image and click listener are set.
                PhotoView photoView = (PhotoView) mInflater.inflate(R.layout.item_big_pic, container, false);
                if (photoView != null) {
                    String url = mList.get(position);
                    // When no cached file exists for the key, the page is added with no image;
                    // nothing is fetched here.
                    if (FileUtil.isCacheFileExist(url)) {
                        loadImage(photoView, url);
                    }
                    photoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    container.addView(photoView);
                }

                // The returned view is the page object the pager hands back for this position.
                return photoView;
            }

            private void loadImage(PhotoView photoView, String url) {
                // decodeFile runs on the calling thread and is given no options, so the bitmap is
                // decoded at its full size.
                photoView.setImageBitmap(BitmapFactory.decodeFile(FileUtil.getCacheFilePath(url)));
            }
        };

        viewPager.setAdapter(adapter);
        // Runs after setAdapter because the pager can only select a page once it knows the
        // adapter's page count.
        viewPager.setCurrentItem(position);
    }


}
