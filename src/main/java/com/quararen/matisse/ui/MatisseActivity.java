/*
 * Builds the picker screen in code from the shared SelectionSpec. onCreate applies theme and
 * orientation, queries the media store once into items, and lays out a grid above a done button.
 * Each tap goes through toggle, which asks refusal for filter verdicts, the mixing rule and the
 * count limit before changing selected. The adapter then redraws every cell, and the button text
 * follows the selection size. Both ways out, done and Back, tell the PickCallback and then clear
 * the SelectionSpec.
 */
package com.quararen.matisse.ui;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quararen.matisse.MimeType;
import com.quararen.matisse.filter.Filter;
import com.quararen.matisse.internal.entity.IncapableCause;
import com.quararen.matisse.internal.entity.Item;
import com.quararen.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * The media picker: a grid of the device's images and videos of the chosen types, newest first.
 * Tapping checks or unchecks an item within the limits and filters; "完成" hands the file paths to
 * the PickCallback, Back cancels.
 */
public class MatisseActivity extends AppCompatActivity {

    /**
     * Taken when the activity object is built, so it keeps the spec even after SelectionSpec.clear
     * drops the shared instance.
     */
    private final SelectionSpec spec = SelectionSpec.getInstance();
    private final List<Item> items = new ArrayList<>();
    /**
     * Checked items in tap order; an item's index here gives the number shown on its cell when
     * countable is set.
     */
    private final List<Item> selected = new ArrayList<>();
    private TextView doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme must come before super.onCreate for the theme to apply to the views; 0 keeps
        // the theme the activity already has.
        if (spec.themeId != 0) {
            setTheme(spec.themeId);
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(spec.screenOrientation);
        // Runs before the adapter is made, so the grid's first layout already sees every item.
        loadItems();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, spec.spanCount));
        grid.setAdapter(new ItemAdapter());
        // Height 0 with weight 1 lets the grid take all the space left above the done button.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        doneButton = new TextView(this);
        doneButton.setGravity(Gravity.CENTER);
        doneButton.setPadding(0, 32, 0, 32);
        doneButton.setOnClickListener(v -> finishWithSelection());
        root.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Must run after doneButton is assigned, because updateDoneButton dereferences it; with
        // nothing selected, the button starts disabled.
        updateDoneButton();
    }

    private void loadItems() {
        List<String> types = new ArrayList<>();
        StringBuilder selection = new StringBuilder();
        for (MimeType type : spec.mimeTypeSet) {
            // Builds one mime_type=? clause per chosen type, joined by OR, with the values passed
            // as selection arguments; for JPEG and MP4 this gives "mime_type=? OR mime_type=?"
            // with the two MIME strings in the set's iteration order.
            selection.append(selection.length() == 0 ? "" : " OR ").append(MediaStore.MediaColumns.MIME_TYPE).append("=?");
            types.add(type.getMimeTypeName());
        }
        // The column order here fixes the indexes 0 to 4 read in the loop below; duration is named
        // by its literal column string.
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, "duration"};
        try (Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                selection.toString(), types.toArray(new String[0]), MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // A null cursor leaves items empty; try-with-resources closes a non-null cursor when
            // the loop ends or throws.
            while (cursor != null && cursor.moveToNext()) {
                items.add(new Item(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3), cursor.getLong(4)));
            }
        }
    }

    /**
     * Per-item cap: singleSelection wins, then a positive shared maxSelectable, else the cap for
     * the item's kind; for example, maxSelectable 0 and maxVideoSelectable 2 give 2 for a video.
     */
    private int maxFor(Item item) {
        if (spec.singleSelection) {
            return 1;
        }
        if (spec.maxSelectable > 0) {
            return spec.maxSelectable;
        }
        return item.isVideo() ? spec.maxVideoSelectable : spec.maxImageSelectable;
    }

    /**
     * Null when the item may be checked now, else why not.
     */
    private String refusal(Item item) {
        if (spec.filters != null) {
            for (Filter filter : spec.filters) {
                if (filter.needFiltering(item)) {
                    IncapableCause cause = filter.filter(this, item);
                    if (cause != null) {
                        return cause.getMessage();
                    }
                }
            }
        }
        // Counts the selected items of the same kind as item; with mediaTypeExclusive, the first
        // selected item of the other kind refuses at once.
        int sameKind = 0;
        for (Item s : selected) {
            if (spec.mediaTypeExclusive && s.isVideo() != item.isVideo()) {
                return "图片和视频不能同时选择";
            }
            if (s.isVideo() == item.isVideo()) {
                sameKind++;
            }
        }
        // Shared limits count the whole selection, per-kind limits only the same kind. With
        // maxImageSelectable 3, two selected images plus one video give count 2 for a new image,
        // so it is accepted; a fourth image would meet count 3 and be refused. In single
        // selection, a second item is refused until the first is unchecked.
        int count = spec.maxSelectable > 0 || spec.singleSelection ? selected.size() : sameKind;
        return count >= maxFor(item) ? "最多只能选择" + maxFor(item) + "个" : null;
    }

    private void toggle(Item item, int position, RecyclerView.Adapter<?> adapter) {
        // An item already in selected is unchecked; refusal only guards checking, so an uncheck is
        // never refused.
        boolean checked = !selected.contains(item);
        if (checked) {
            String refusal = refusal(item);
            if (refusal != null) {
                Toast.makeText(this, refusal, Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(item);
        } else {
            selected.remove(item);
        }
        // Redraws every cell, not just this one, because with countable the numbers of later items
        // shift when one is removed.
        adapter.notifyDataSetChanged();
        updateDoneButton();
        // The listener hears only changes that happened; a refused tap has already returned.
        if (spec.onCheckedListener != null) {
            spec.onCheckedListener.onCheck(checked);
        }
    }

    private void updateDoneButton() {
        doneButton.setEnabled(!selected.isEmpty());
        doneButton.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + ")");
    }

    /**
     * Paths come out in the order the items were checked; the done button is disabled while
     * nothing is selected.
     */
    private void finishWithSelection() {
        List<String> paths = new ArrayList<>();
        for (Item item : selected) {
            paths.add(item.path);
        }
        if (spec.pickCallback != null) {
            spec.pickCallback.onPathsSelected(paths);
        }
        // Clearing after the callback lets the callback still see the current spec through
        // getInstance; the next pick then starts from defaults.
        SelectionSpec.clear();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back reports a cancel rather than an empty list of paths.
        if (spec.pickCallback != null) {
            spec.pickCallback.onCancel();
        }
        SelectionSpec.clear();
        super.onBackPressed();
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Square cells get one span's share of the screen width: 1080 px over 3 spans gives
            // 360 px sides.
            int side = parent.getResources().getDisplayMetrics().widthPixels / spec.spanCount;
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(side, side));
            cell.setPadding(4, 4, 4, 4);
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView mark = new TextView(parent.getContext());
            mark.setTextColor(Color.WHITE);
            mark.setPadding(12, 4, 12, 4);
            // The mark is added second, so it draws over the image in the top-right corner;
            // onBindViewHolder relies on this child order, with the image at 0 and the mark at 1.
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Item item = items.get(position);
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            // Thumbnails are requested at a fraction of the cell side: a 360 px cell with scale
            // 0.5 asks for 180 px.
            int resize = (int) (cell.getLayoutParams().width * spec.thumbnailScale);
            if (spec.imageEngine != null) {
                spec.imageEngine.loadThumbnail(MatisseActivity.this, resize, image, item.getContentUri());
            } else {
                Glide.with(image).load(item.getContentUri()).override(resize, resize).centerCrop().into(image);
            }
            int index = selected.indexOf(item);
            // The index in selected gives the checked state. At -1 the cell is transparent and the
            // mark has a dim background and no text. Otherwise both are blue, and the mark shows
            // the 1-based position when countable is set, else a check mark.
            cell.setBackgroundColor(index >= 0 ? 0xFF1E88E5 : Color.TRANSPARENT);
            mark.setBackgroundColor(index >= 0 ? 0xFF1E88E5 : 0x66000000);
            mark.setText(index < 0 ? "" : spec.countable ? String.valueOf(index + 1) : "✓");
            // The listener is set on every bind because a holder is reused for other items; it
            // captures this bind's item.
            cell.setOnClickListener(v -> toggle(item, holder.getAdapterPosition(), this));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
