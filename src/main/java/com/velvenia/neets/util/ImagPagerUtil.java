/*
 * Shows a list of picture URLs in a full-screen dialog holding a ViewPager whose adapter builds
 * one ImageView per page on demand and starts its load. The index of the page shown is the state
 * everything shares: setPosition and swipes write it, show() jumps to it, and it decides which
 * loaded bitmap is handed to the BitmapLoadedImage listener. Bitmaps arrive asynchronously and are
 * kept by page, so a listener set late or a swipe to a page that loaded earlier is answered at
 * once. Call the setters after construction and before show().
 */
package com.velvenia.neets.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.velvenia.neets.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture viewer: swipe between the pictures, tap one to close, "保存" to save the one
 * shown. Pictures load through Universal Image Loader, which the caller initialises first.
 */
public class ImagPagerUtil {
    private final Activity activity;
    private final List<String> imageUrls;
    private final Dialog dialog;
    private final ViewPager viewPager;
    private final TextView indexView;
    private final TextView contentView;
    /**
     * Loaded bitmaps by page, so the save action can use the page shown.
     */
    private final SparseArray<Bitmap> loaded = new SparseArray<>();
    /**
     * Written by setPosition and by swipes; read by show(), updateIndex and the load callback to
     * choose which bitmap to report.
     */
    private int position;
    private HideListener hideListener;
    private BitmapLoadedImage bitmapLoadedImage;
    private ConserveListener conserveListener;

    public ImagPagerUtil(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        // A null list becomes an empty one so getCount, setPosition and updateIndex never meet
        // null; otherwise the given list itself is kept, not a copy.
        this.imageUrls = imageUrls == null ? new ArrayList<String>() : imageUrls;
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.widget_image_pager);
        Window window = dialog.getWindow();
        if (window != null) {
            // Stretches the window to the full screen whatever size the content layout asks for.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        viewPager = (ViewPager) dialog.findViewById(R.id.image_pager);
        indexView = (TextView) dialog.findViewById(R.id.image_pager_index);
        contentView = (TextView) dialog.findViewById(R.id.image_pager_content);
        // The button passes no bitmap, so a caller that saves uses the one last delivered through
        // BitmapLoadedImage.
        dialog.findViewById(R.id.image_pager_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (conserveListener != null) {
                    conserveListener.ConserveClick();
                }
            }
        });
        // Reporting from the dismiss listener covers every way the dialog closes, including a page
        // tap, which goes through hide().
        dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface d) {
                if (hideListener != null) {
                    hideListener.isHide();
                }
            }
        });
        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                position = page;
                updateIndex();
                // A neighbouring page may have loaded while another was shown; its load callback
                // stayed silent then, so it is reported here when it becomes current.
                Bitmap bitmap = loaded.get(page);
                if (bitmap != null && bitmapLoadedImage != null) {
                    bitmapLoadedImage.loadedImage(bitmap);
                }
            }
        });
    }

    /**
     * The page to open at; out-of-range values are clamped.
     */
    public void setPosition(int position) {
        // Example: with 5 URLs, 9 gives 4 and -2 gives 0; with no URLs min yields -1 and max lifts
        // it to 0.
        this.position = Math.max(0, Math.min(position, imageUrls.size() - 1));
    }

    /**
     * A caption under the pictures; empty text hides it.
     */
    public void setContentText(String text) {
        contentView.setText(text);
        contentView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void show() {
        // false jumps without the scroll animation; the index text is set before the dialog
        // appears so it never shows a stale counter.
        viewPager.setCurrentItem(position, false);
        updateIndex();
        dialog.show();
    }

    /**
     * Closes the viewer; the hide listener hears of it, as it does when back closes it.
     */
    public void hide() {
        dialog.dismiss();
    }

    public void setHideListener(HideListener hideListener) {
        this.hideListener = hideListener;
    }

    /**
     * Called with the picture of the page shown, as soon as it has loaded. If it already has, the
     * listener is called at once.
     */
    public void setBitmapLoadedImage(BitmapLoadedImage bitmapLoadedImage) {
        this.bitmapLoadedImage = bitmapLoadedImage;
        Bitmap bitmap = loaded.get(position);
        if (bitmap != null && bitmapLoadedImage != null) {
            bitmapLoadedImage.loadedImage(bitmap);
        }
    }

    public void setConserveListener(ConserveListener conserveListener) {
        this.conserveListener = conserveListener;
    }

    private void updateIndex() {
        // Position 2 of 5 pictures shows "3/5"; a single picture or none hides the counter.
        if (imageUrls.size() > 1) {
            indexView.setVisibility(View.VISIBLE);
            indexView.setText((position + 1) + "/" + imageUrls.size());
        } else {
            indexView.setVisibility(View.GONE);
        }
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so comparing identity
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int page) {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // ViewPager also builds the pages next to the shown one, so loads complete for pages
            // not on screen.
            ImageLoader.getInstance().displayImage(imageUrls.get(page), imageView, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    Logger.e("ImagPagerUtil", "load failed: " + imageUri);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Keyed by page index; loading the same page again replaces its entry, and
                    // entries stay after destroyItem removes the view.
                    loaded.put(page, loadedImage);
                    // Loads of pages not shown are only stored, so the listener hears just the
                    // current page's picture.
                    if (page == position && bitmapLoadedImage != null) {
                        bitmapLoadedImage.loadedImage(loadedImage);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int page, Object object) {
            // The object is the ImageView returned by instantiateItem for this page.
            container.removeView((View) object);
        }
    }

    /**
     * Called from the dialog's dismiss listener once the viewer has closed.
     */
    public interface HideListener {
        void isHide();
    }

    public interface BitmapLoadedImage {
        void loadedImage(Bitmap bitmap);
    }

    /**
     * Called on each tap of the save button; which picture to save is left to the caller.
     */
    public interface ConserveListener {
        void ConserveClick();
    }
}
