/*
 * Screen that lets the user pick pictures from the device's image library or take one with the
 * camera, and returns the paths as the activity result. onCreate reads the extras, loads the image
 * list, then builds a done button above a three-column grid whose first cell is the camera when
 * showCamera is set. A tap either goes to toggle, which updates the shared selected list that the
 * adapter and the button read, or to openCamera, whose result ends up in photos. Every way out
 * goes through finishWithResult, which returns both lists.
 */
package com.library.secretary.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.library.secretary.multi_image_selector.bean.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures of the device (and, with show_camera, one newly taken).
 * Extras: show_camera, max_select_count, select_count_mode (0 single, 1 multi), select_over (preselected
 * paths). Result: select_result (picked paths) and photos (List of Image taken with the camera).
 */
public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "select_over";
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_PHOTOS = "photos";
    private static final int REQUEST_CAMERA = 100;

    private final List<Image> images = new ArrayList<>();
    /**
     * Paths picked so far, in tap order; the adapter shades these cells and the button counts
     * them.
     */
    private ArrayList<String> selected = new ArrayList<>();
    private final ArrayList<Image> photos = new ArrayList<>();
    private boolean showCamera;
    private int maxCount;
    private boolean multi;
    private File cameraFile;
    private Button doneButton;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Defaults are camera cell shown, at most 9 pictures and multi mode; any mode value other
        // than 1 means single pick.
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        multi = intent.getIntExtra(EXTRA_SELECT_MODE, 1) == 1;
        ArrayList<String> preset = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (preset != null) {
            // Preselected paths start out marked and count toward maxCount.
            selected = new ArrayList<>(preset);
        }
        // Runs before the adapter is built, so the first draw already has the list.
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(this);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        root.addView(doneButton);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showCamera && position == 0) {
                    openCamera();
                } else {
                    // With the camera cell at 0, grid position p maps to images[p-1], so position
                    // 4 is the fourth image, images[3].
                    toggle(images.get(showCamera ? position - 1 : position).path);
                }
            }
        });
        // Height 0 with weight 1 lets the grid fill the space left under the button.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c == null) {
            return;
        }
        while (c.moveToNext()) {
            String path = c.getString(0);
            // Rows whose path is null or whose file no longer exists are skipped, so at load time
            // no entry points at a missing file.
            if (path != null && new File(path).exists()) {
                images.add(new Image(path, c.getString(1), c.getLong(2)));
            }
        }
        c.close();
    }

    private void toggle(String path) {
        // Single mode replaces the selection with this one path and returns at once.
        if (!multi) {
            selected.clear();
            selected.add(path);
            finishWithResult();
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        doneButton.setText("完成(" + selected.size() + "/" + maxCount + ")");
        // Disabled while nothing is picked, so the button can't return an empty multi result.
        doneButton.setEnabled(!selected.isEmpty());
    }

    private void openCamera() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Falls back to internal storage when external storage is unavailable; the timestamp keeps
        // file names apart.
        cameraFile = new File(dir != null ? dir : getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        // Checked first so a device without a camera app gets a toast instead of a failed start.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot, or a file the camera never wrote, is ignored; otherwise the photo is
        // returned at once together with any paths already picked.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
            photos.add(new Image(cameraFile.getAbsolutePath(), cameraFile.getName(), cameraFile.lastModified()));
            finishWithResult();
        }
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, selected);
        // Sent even when empty, so receivers can read both extras.
        data.putExtra(EXTRA_PHOTOS, photos);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Square cells a third of the screen width wide.
            int size = getResources().getDisplayMetrics().widthPixels / 3;
            if (showCamera && position == 0) {
                TextView camera = new TextView(MultiImageSelectorActivity.this);
                camera.setText("拍摄照片");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                camera.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                return camera;
            }
            // A recycled view is reused only when it is an ImageView, because the camera cell is a
            // TextView.
            ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(MultiImageSelectorActivity.this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            String path = images.get(showCamera ? position - 1 : position).path;
            boolean on = selected.contains(path);
            // Picked cells are dimmed to half opacity over a green background.
            iv.setAlpha(on ? 0.5f : 1f);
            iv.setBackgroundColor(on ? Color.parseColor("#4EBA6F") : Color.TRANSPARENT);
            Glide.with(MultiImageSelectorActivity.this).load(new File(path)).into(iv);
            return iv;
        }
    }
}
