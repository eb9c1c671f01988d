// Stand-in for the PictureSelector 2.x media picker (com.luck.picture.lib), which no registry
// serves: the picker screen. It lists the videos in the device's Movies folder (or the images in
// its Pictures folder), newest first, lets the user check between the minimum and maximum asked,
// and returns the checked files as LocalMedia to the caller.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Built entirely in code around a ListView whose checked rows are the selection: onCreate reads
 * the extras set by PictureSelectionModel, loadMedia fills media, and checkedMedia maps checked
 * rows back to media by index, so the rows and media must keep one order.
 */
public class PictureSelectorActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    static final String EXTRA_MIME_TYPE = "mimeType";
    static final String EXTRA_MAX_SELECT_NUM = "maxSelectNum";
    static final String EXTRA_MIN_SELECT_NUM = "minSelectNum";
    static final String EXTRA_IS_GIF = "isGif";
    static final String EXTRA_VIDEO_MAX_SECOND = "videoMaxSecond";
    static final String EXTRA_SELECTION_MEDIA = "selectionMedia";

    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "avi");
    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "bmp", "webp");

    private final List<LocalMedia> media = new ArrayList<>();
    private ListView listView;
    private int maxSelectNum;
    private int minSelectNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean video = intent.getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.TYPE_IMAGE) == PictureMimeType.TYPE_VIDEO;
        maxSelectNum = Math.max(1, intent.getIntExtra(EXTRA_MAX_SELECT_NUM, 1));
        minSelectNum = intent.getIntExtra(EXTRA_MIN_SELECT_NUM, 0);
        loadMedia(video, intent.getBooleanExtra(EXTRA_IS_GIF, false), intent.getIntExtra(EXTRA_VIDEO_MAX_SECOND, 0));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        listView = new ListView(this);
        List<String> labels = new ArrayList<>();
        for (LocalMedia item : media) {
            String name = new File(item.getPath()).getName();
            labels.add(video ? name + "  " + DateUtils.timeParse(item.getDuration()) : name);
        }
        boolean single = maxSelectNum == 1;
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this,
                single ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_multiple_choice,
                labels));
        List<LocalMedia> preselected = intent.getParcelableArrayListExtra(EXTRA_SELECTION_MEDIA);
        if (preselected != null) {
            for (LocalMedia picked : preselected) {
                for (int i = 0; i < media.size(); i++) {
                    if (media.get(i).getPath().equals(picked.getPath())) {
                        listView.setItemChecked(i, true);
                    }
                }
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.isItemChecked(position) && checkedMedia().size() > maxSelectNum) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(PictureSelectorActivity.this, "你最多可以选择" + maxSelectNum + "个", Toast.LENGTH_SHORT).show();
                }
            }
        });
        TextView empty = new TextView(this);
        empty.setText(video ? "没有视频" : "没有图片");
        empty.setVisibility(View.GONE);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setEmptyView(empty);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        Button apply = new Button(this);
        apply.setText("确定");
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<LocalMedia> checked = checkedMedia();
                if (checked.isEmpty() || checked.size() < minSelectNum) {
                    Toast.makeText(PictureSelectorActivity.this, "至少选择" + Math.max(1, minSelectNum) + "个", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent result = new Intent();
                result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, checked);
                setResult(RESULT_OK, result);
                finish();
            }
        });
        root.addView(apply);
        setContentView(root);
    }

    /** The files of the asked kind, newest first; videos longer than videoMaxSecond (when set) are left out. */
    private void loadMedia(boolean video, boolean gif, int videoMaxSecond) {
        File dir = Environment.getExternalStoragePublicDirectory(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        // Only files directly in this one folder are scanned, not its subfolders or other albums,
        // unlike the library, which reads the device's MediaStore.
        File[] all = dir.listFiles();
        if (all == null) {
            return;
        }
        List<File> files = new ArrayList<>();
        for (File file : all) {
            String name = file.getName().toLowerCase(Locale.US);
            String extension = name.substring(name.lastIndexOf('.') + 1);
            boolean accepted = video ? VIDEO_EXTENSIONS.contains(extension)
                    : IMAGE_EXTENSIONS.contains(extension) || (gif && extension.equals("gif"));
            if (file.isFile() && accepted) {
                files.add(file);
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            LocalMedia item = video ? videoMedia(file) : imageMedia(file);
            if (video && videoMaxSecond > 0 && item.getDuration() > videoMaxSecond * 1000L) {
                continue;
            }
            media.add(item);
        }
    }

    private static LocalMedia videoMedia(File file) {
        long duration = 0;
        int width = 0;
        int height = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            // Unreadable file: its size and length stay unknown (0).
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
        return new LocalMedia(file.getAbsolutePath(), duration, PictureMimeType.TYPE_VIDEO, width, height);
    }

    private static LocalMedia imageMedia(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new LocalMedia(file.getAbsolutePath(), 0, PictureMimeType.TYPE_IMAGE, Math.max(0, options.outWidth), Math.max(0, options.outHeight));
    }

    private static long parse(String value) {
        try {
            return value != null ? Long.parseLong(value) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private ArrayList<LocalMedia> checkedMedia() {
        ArrayList<LocalMedia> checked = new ArrayList<>();
        SparseBooleanArray positions = listView.getCheckedItemPositions();
        for (int i = 0; i < media.size(); i++) {
            if (positions != null && positions.get(i)) {
                checked.add(media.get(i));
            }
        }
        return checked;
    }
}
