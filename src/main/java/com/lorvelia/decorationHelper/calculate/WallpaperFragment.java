/*
 * Wallpaper calculator screen that copies four typed values into one WallpaperDataProcessor
 * created in onCreate. A caller asks getDataProcessor for the processor, which runs checkValue.
 * checkValue parses each non-empty row straight into the processor's setters. The processor comes
 * back only when all four rows are filled and numeric; otherwise a toast explains the problem and
 * the result is null.
 */
package com.lorvelia.decorationHelper.calculate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorvelia.decorationHelper.R;
import com.lorvelia.decorationHelper.application.TApplication;

/**
 * Wallpaper calculator screen. Room length, width and height are entered in meters, plus the area
 * of one roll in square meters.
 */
public class WallpaperFragment extends CalcuateFragment {

    private WallpaperDataProcessor wallpaperDataProcessor;

    private CalculateEditItem roomLengthEditItem;

    private CalculateEditItem roomWidthEditItem;

    private CalculateEditItem roomHeightEditItem;

    private CalculateEditItem perRollEditItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reused for the fragment's lifetime; each checkValue call overwrites its fields.
        wallpaperDataProcessor = new WallpaperDataProcessor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calculator_wallpaper_view, container, false);

        roomLengthEditItem = new CalculateEditItem(view, R.id.linear_room_length, R.string.room_length, R.string.meter);

        roomWidthEditItem = new CalculateEditItem(view, R.id.linear_room_width, R.string.room_width, R.string.meter);

        roomHeightEditItem = new CalculateEditItem(view, R.id.linear_room_height, R.string.room_height, R.string.meter);

        // Bound to the layout row with id linear_wallpaper_price; its text is read as the per-roll
        // area and passed to setPerRoll.
        perRollEditItem = new CalculateEditItem(view, R.id.linear_wallpaper_price, R.string.per_roll, R.string.square);
        return view;
    }

    @Override
    public DataProcessor getDataProcessor() {
        // Null tells the caller that input was missing or malformed, after checkValue has shown
        // its toast.
        return (checkValue() ? wallpaperDataProcessor : null);
    }

    @Override
    public boolean checkValue() {
        boolean result = false;
        // Fields are written as they parse, so a failure part way leaves earlier values updated
        // while the processor is withheld. Zero or negative numbers pass unchecked.
        try {
            int itemCount = 0;
            if (!TextUtils.isEmpty(roomLengthEditItem.getValue())) {
                itemCount++;
                wallpaperDataProcessor.setRoomLength(Double.parseDouble(roomLengthEditItem.getValue()));
            }

            if (!TextUtils.isEmpty(roomHeightEditItem.getValue())) {
                itemCount++;
                wallpaperDataProcessor.setRoomHeight(Double.parseDouble(roomHeightEditItem.getValue()));
            }

            if (!TextUtils.isEmpty(roomWidthEditItem.getValue())) {
                itemCount++;
                wallpaperDataProcessor.setRoomWidth(Double.parseDouble(roomWidthEditItem.getValue()));
            }

            if (!TextUtils.isEmpty(perRollEditItem.getValue())) {
                itemCount++;
                wallpaperDataProcessor.setPerRoll(Double.parseDouble(perRollEditItem.getValue()));
            }

            // 4 matches the number of rows read above and must track any added row.
            if (itemCount == 4) {
                result = true;
            } else {
                Toast.makeText(TApplication.getContext(), "有数据未输入", Toast.LENGTH_SHORT).show();
            }

        } catch (NumberFormatException e) {
            // Reached when Double.parseDouble rejects a row's text; the remaining rows are skipped
            // and result stays false.
            e.printStackTrace();
            Toast.makeText(TApplication.getContext(), "有数据格式输入不正确", Toast.LENGTH_SHORT).show();
        }
        return result;
    }
}
