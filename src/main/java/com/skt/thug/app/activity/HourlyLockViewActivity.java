/*
 * Shows a stored weekly lock schedule as a grid of 24 hour rows under a weekday header.
 * loadCellData turns a comma-separated preference of 24 per-hour numbers into two parallel lists,
 * labels and cellSelected, laid out row by row in 15 columns: an hour label, then for each of the
 * seven days a blank spacer column and a selection column. onCreate must fill these lists before
 * attaching HourlyLockCellAdapter, whose getView reads them by grid position and colours each
 * cell. The close button cancels the activity.
 */
package com.skt.thug.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.skt.thug.app.preference.AppPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kr.co.calroza.sk.R;
import app.util.FontUtil;

public class HourlyLockViewActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * Also read by getView, which sizes the hour rows from its measured height.
     */
    private GridView gridView = null;
    /**
     * One flag per grid cell, 375 in all (25 rows × 15 columns), indexed by adapter position; only
     * selection columns can be true.
     */
    private ArrayList<Boolean> cellSelected = null;
    /**
     * Text for each grid cell, in the same order as cellSelected.
     */
    private ArrayList<String> labels = null;

    /**
     * Splits value into seven flags, with result[d] being bit d, by testing from the highest bit
     * down and subtracting each bit once it is set. For 5 (0b101): 5 > 3 sets result[2] and leaves
     * 1, 1 is not > 1, and 1 > 0 sets result[0]. Zero or a negative value gives all false, and
     * only values 0..127 map exactly onto the seven bits.
     */
    private boolean[] toBooleanBits(int value) {
        boolean[] result = new boolean[7];
        for (int i = 0; i < 7; i++) {
            result[i] = false;
        }

        try {
            if (value > 0b111111) {
                result[6] = true;
                value -= 0b1000000;
            }
            if (value > 0b11111) {
                result[5] = true;
                value -= 0b100000;
            }
            if (value > 0b1111) {
                result[4] = true;
                value -= 0b10000;
            }
            if (value > 0b111) {
                result[3] = true;
                value -= 0b1000;
            }
            if (value > 0b11) {
                result[2] = true;
                value -= 0b100;
            }
            if (value > 0b1) {
                result[1] = true;
                value -= 0b10;
            }
            // By now value is 0 or 1, so this reads bit 0.
            if (value > 0) {
                result[0] = true;
            }
        } catch (Exception e) {
        }

        return result;
    }

    private void loadCellData() {
        try {
            // Header row: column 0 and every odd column are blank, and the seven day names sit in
            // columns 2, 4, …, 14, matching the selection columns of the hour rows.
            labels = new ArrayList<>(Arrays.asList("",
                    "",
                    getString(R.string.monday),
                    "",
                    getString(R.string.tuesday),
                    "",
                    getString(R.string.wednesday),
                    "",
                    getString(R.string.thursday),
                    "",
                    getString(R.string.friday),
                    "",
                    getString(R.string.saturday),
                    "",
                    getString(R.string.sunday)));
            // The 15 header cells are never selected.
            cellSelected = new ArrayList<>();
            for (int i = 0; i < 15; i++) {
                cellSelected.add(false);
            }

            // One number per hour, comma separated, whose seven bits mark which day columns are
            // shown as selected for that hour.
            String value = AppPrefs.getInstance(this).getLockTimeMatrix();
            ArrayList<String> hours = new ArrayList<>();
            if (value != null) {
                hours = new ArrayList<>(Arrays.asList(value.split(",")));
            }
            // A missing value, or one with fewer than 24 entries, is replaced by 24 zeros so every
            // cell shows unselected; entries beyond the 24th are ignored.
            if (hours.size() < 24) {
                hours = new ArrayList<>(Arrays.asList("0",
                        "0",
                        "0",
                        "0",
                        "0",
                        "0",
                        "0",
                        "0",
                        "0",
                        "0",
                        "0",
                        "0",
                        "0",
                        "0",
                        "0",
                        "0",
                        "0",
                        "0",
                        "0",
                        "0",
                        "0",
                        "0",
                        "0",
                        "0"));
            }
            // Each hour adds 15 cells: the two-digit hour label, then for day j a blank spacer
            // (never selected) and a selection cell holding bit j. For hour 1 with value 5, the
            // row starts at position 30, and positions 32 and 36 (the Monday and Wednesday
            // columns) become true.
            for (int i = 0; i < 24; i++) {
                labels.add(String.format(Locale.getDefault(), "%02d", i));
                cellSelected.add(false);
                // A non-numeric entry throws here, and the catch below then leaves the lists only
                // partly built.
                boolean[] selected = toBooleanBits(Integer.parseInt(hours.get(i)));
                for (int j = 0; j < 7; j++) {
                    labels.add("");
                    labels.add("");
                    cellSelected.add(false);
                    cellSelected.add(selected[j]);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.iv_close) {
                // Closing reports RESULT_CANCELED to the caller.
                setResult(RESULT_CANCELED);
                finish();
            }
        } catch (Exception e) {
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_hourly_lock);

            // Must run before the adapter is set, because getView reads labels and cellSelected.
            loadCellData();
            findViewById(R.id.iv_close).setOnClickListener(this);

            gridView = findViewById(R.id.gv_hour);
            gridView.setAdapter(new HourlyLockCellAdapter());
        } catch (Exception e) {
        }
    }

    private class HourlyLockCellAdapter extends BaseAdapter {
        /**
         * Read once when the adapter is constructed. It is both the header row height and the
         * space subtracted before the rest is shared among the 24 hour rows.
         */
        int dayOfWeekHeight = (int) getResources().getDimension(R.dimen.hourly_lock_view_grid_day_of_week_height);

        @Override
        public int getCount() {
            // 25 rows (header plus 24 hours) of 15 columns, matching the 375 entries loadCellData
            // builds.
            return 25 * 15;
        }

        @Override
        public Object getItem(int position) {
            // Items are never looked up; getView works from the position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("RtlHardcoded")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // Inflates a cell only when there is no view to recycle, and caches its four child
            // views in a ViewHolder stored as the tag so recycled views skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(HourlyLockViewActivity.this).inflate(R.layout.item_hourly_lock_view_cell, parent, false);
                viewHolder.cellLayout = convertView.findViewById(R.id.ll_cell);
                viewHolder.topLine = convertView.findViewById(R.id.v_top_line);
                viewHolder.cellText = convertView.findViewById(R.id.tv_cell);
                viewHolder.bottomLine = convertView.findViewById(R.id.v_bottom_line);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            try {
                // Hour rows share what is left of the grid height after the header, less one
                // pixel: a 1000 px grid with a 40 px header gives 960 / 24 − 1 = 39 px.
                int height = ((gridView.getHeight() - dayOfWeekHeight) / 24) - 1;
                viewHolder.cellText.getLayoutParams().height = height;

                // days
                if (position < 15) {
                    // The header row uses the fixed header height and the background colour for
                    // both lines, so no dividers appear between day names.
                    viewHolder.cellLayout.getLayoutParams().height = dayOfWeekHeight;
                    viewHolder.topLine.setBackgroundColor(ContextCompat.getColor(HourlyLockViewActivity.this, R.color.hourly_lock_edit_cell_bg));
                    viewHolder.bottomLine.setBackgroundColor(ContextCompat.getColor(HourlyLockViewActivity.this, R.color.hourly_lock_edit_cell_bg));
                    viewHolder.cellText.setBackgroundColor(ContextCompat.getColor(HourlyLockViewActivity.this, R.color.hourly_lock_edit_cell_bg));
                    viewHolder.cellText.setTypeface(FontUtil.getRegularTypeface(HourlyLockViewActivity.this));
                    viewHolder.cellText.setText(labels.get(position));
                } else {
                    viewHolder.cellLayout.getLayoutParams().height = height;

                    // hour label column
                    if (position % 15 == 0) {
                        // Only the first hour row (positions 15–29) draws a divider on its top
                        // line, separating the hours from the header; lower rows use the cell
                        // colour there, so rows are split only by bottom lines.
                        if (position < 30) {
                            viewHolder.topLine.setBackgroundColor(ContextCompat.getColor(HourlyLockViewActivity.this, R.color.hourly_lock_edit_cell_divider));
                        } else {
                            viewHolder.topLine.setBackgroundColor(ContextCompat.getColor(HourlyLockViewActivity.this, R.color.hourly_lock_edit_cell_bg));
                        }
                        viewHolder.bottomLine.setBackgroundColor(ContextCompat.getColor(HourlyLockViewActivity.this, R.color.hourly_lock_edit_cell_divider));
                        viewHolder.cellText.setBackgroundColor(ContextCompat.getColor(HourlyLockViewActivity.this, R.color.hourly_lock_edit_cell_bg));
                        viewHolder.cellText.setTypeface(FontUtil.getMediumTypeface(HourlyLockViewActivity.this));
                        viewHolder.cellText.setText(labels.get(position));
                    } else if (((position / 15) % 2 == 0 && position % 2 == 1) || ((position / 15) % 2 == 1 && position % 2 == 0)) {
                        if (position < 30) {
                            viewHolder.topLine.setBackgroundColor(ContextCompat.getColor(HourlyLockViewActivity.this, R.color.hourly_lock_edit_cell_divider));
                        } else {
                            viewHolder.topLine.setBackgroundColor(ContextCompat.getColor(HourlyLockViewActivity.this, R.color.hourly_lock_edit_cell_bg));
                        }
                        viewHolder.bottomLine.setBackgroundColor(ContextCompat.getColor(HourlyLockViewActivity.this, R.color.hourly_lock_edit_cell_divider));
                        viewHolder.cellText.setBackgroundColor(ContextCompat.getColor(HourlyLockViewActivity.this, R.color.hourly_lock_edit_cell_bg));
                        viewHolder.cellText.setText("");
                    } else {
                        // selected
                        if (cellSelected.get(position)) {
                            if (position < 30) {
                                viewHolder.topLine.setBackgroundColor(ContextCompat.getColor(HourlyLockViewActivity.this, R.color.hourly_lock_edit_cell_divider));
                            } else {
                                // Selected cells colour their top line like the cell itself, so a
                                // run of selected hours in one day column draws as one block.
                                viewHolder.topLine.setBackgroundColor(ContextCompat.getColor(HourlyLockViewActivity.this, R.color.hourly_lock_edit_cell_select_bg));
                            }
                            // The last hour row (positions 360–374) has no row below, so its
                            // bottom line is always a divider. For other rows the divider is
                            // dropped only when the cell directly below, at position + 15, is also
                            // selected.
                            if (position < 15 * 24) {
                                if (cellSelected.get(position + 15)) {
                                    viewHolder.bottomLine.setBackgroundColor(ContextCompat.getColor(HourlyLockViewActivity.this, R.color.hourly_lock_edit_cell_select_bg));
                                } else {
                                    viewHolder.bottomLine.setBackgroundColor(ContextCompat.getColor(HourlyLockViewActivity.this, R.color.hourly_lock_edit_cell_divider));
                                }
                            } else {
                                viewHolder.bottomLine.setBackgroundColor(ContextCompat.getColor(HourlyLockViewActivity.this, R.color.hourly_lock_edit_cell_divider));
                            }
                            viewHolder.cellText.setBackgroundColor(ContextCompat.getColor(HourlyLockViewActivity.this, R.color.hourly_lock_edit_cell_select_bg));
                            viewHolder.cellText.setText("");
                        }
                        // unselected
                        else {
                            if (position < 30) {
                                viewHolder.topLine.setBackgroundColor(ContextCompat.getColor(HourlyLockViewActivity.this, R.color.hourly_lock_edit_cell_divider));
                            } else {
                                viewHolder.topLine.setBackgroundColor(ContextCompat.getColor(HourlyLockViewActivity.this, R.color.hourly_lock_edit_cell_unselect_bg));
                            }
                            viewHolder.bottomLine.setBackgroundColor(ContextCompat.getColor(HourlyLockViewActivity.this, R.color.hourly_lock_edit_cell_divider));
                            viewHolder.cellText.setBackgroundColor(ContextCompat.getColor(HourlyLockViewActivity.this, R.color.hourly_lock_edit_cell_unselect_bg));
                            viewHolder.cellText.setText("");
                        }
                    }
                }
            } catch (Exception e) {
            }

            return convertView;
        }

        /**
         * Holds the four views of one inflated cell so a recycled view can be restyled without
         * looking them up again.
         */
        class ViewHolder {
            protected LinearLayout cellLayout;
            protected View topLine;
            protected TextView cellText;
            protected View bottomLine;
        }
    }
}
