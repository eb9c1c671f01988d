// Stand-in for the Matisse image picker (com.zhihu.matisse), which no registry serves: the picker
// screen. It lists the images in the device's Pictures folder, newest first, lets the user check up
// to the maximum asked, and returns the checked files (Uris and paths) to the caller.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";

    private final List<File> files = new ArrayList<>();
    private SelectionSpec spec;
    private ListView listView;
    private boolean original;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spec = SelectionSpec.getInstance();
        loadFiles();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        listView = new ListView(this);
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        listView.setChoiceMode(spec.maxSelectable == 1 ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this,
                spec.maxSelectable == 1 ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_multiple_choice,
                names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.isItemChecked(position) && checkedFiles().size() > spec.maxSelectable) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(MatisseActivity.this, "最多只能选择" + spec.maxSelectable + "个文件", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (spec.onSelectedListener != null) {
                    List<File> checked = checkedFiles();
                    spec.onSelectedListener.onSelected(uris(checked), paths(checked));
                }
            }
        });
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setVisibility(View.GONE);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setEmptyView(empty);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        if (spec.originalable) {
            CheckBox originalBox = new CheckBox(this);
            originalBox.setText("原图");
            originalBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    original = isChecked;
                    if (spec.onCheckedListener != null) {
                        spec.onCheckedListener.onCheck(isChecked);
                    }
                }
            });
            root.addView(originalBox);
        }

        Button apply = new Button(this);
        apply.setText("确定");
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<File> checked = checkedFiles();
                if (checked.isEmpty()) {
                    return;
                }
                Intent result = new Intent();
                result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris(checked));
                result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths(checked));
                result.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, original);
                setResult(RESULT_OK, result);
                finish();
            }
        });
        root.addView(apply);
        setContentView(root);
    }

    /** Images of the asked types in the Pictures folder, newest first. */
    private void loadFiles() {
        // Only files directly in the Pictures folder are listed, not its subfolders, unlike
        // Matisse, which queries MediaStore for images across all albums.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] all = dir.listFiles();
        if (all == null) {
            return;
        }
        for (File file : all) {
            if (file.isFile() && accepted(file)) {
                files.add(file);
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
    }

    private boolean accepted(File file) {
        // A pick started without mime types accepts every image extension that MimeType knows.
        for (MimeType type : spec.mimeTypeSet != null ? spec.mimeTypeSet : MimeType.ofImage()) {
            if (type.checkType(file.getName())) {
                return true;
            }
        }
        return false;
    }

    private List<File> checkedFiles() {
        List<File> checked = new ArrayList<>();
        SparseBooleanArray positions = listView.getCheckedItemPositions();
        for (int i = 0; i < files.size(); i++) {
            if (positions != null && positions.get(i)) {
                checked.add(files.get(i));
            }
        }
        return checked;
    }

    private static ArrayList<Uri> uris(List<File> checked) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : checked) {
            uris.add(Uri.fromFile(file));
        }
        return uris;
    }

    private static ArrayList<String> paths(List<File> checked) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : checked) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }
}
