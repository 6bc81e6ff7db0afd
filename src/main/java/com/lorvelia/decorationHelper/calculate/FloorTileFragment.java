/*
 * Floor-tile calculator screen that builds four labelled input rows and copies what the user typed
 * into one FloorTileDataProcessor. Room length and width are labelled in meters and tile length
 * and width in millimeters. A caller asks getDataProcessor for the processor, which runs
 * checkValue first. The processor is returned only when all four rows are non-empty and parse as
 * numbers; otherwise a short toast is shown and null comes back.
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

public class FloorTileFragment extends CalcuateFragment {

    private FloorTileDataProcessor floorTileDataProcessor;

    private CalculateEditItem roomLengthEditItem;

    private CalculateEditItem roomWidthEditItem;

    private CalculateEditItem floorTileLengthEditItem;

    private CalculateEditItem floorTileWidthEditItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance and reused: every checkValue call overwrites its
        // fields instead of building a new processor.
        floorTileDataProcessor = new FloorTileDataProcessor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calculator_floor_tile_view, container, false);

        roomLengthEditItem = new CalculateEditItem(view, R.id.linear_room_length, R.string.room_length, R.string.meter);

        roomWidthEditItem = new CalculateEditItem(view, R.id.linear_room_width, R.string.room_width, R.string.meter);

        floorTileLengthEditItem = new CalculateEditItem(view, R.id.linear_floor_tile_length, R.string.floor_tile_length, R.string.millimeter);

        floorTileWidthEditItem = new CalculateEditItem(view, R.id.linear_floor_tile_width, R.string.floor_tile_width, R.string.millimeter);

        return view;
    }

    @Override
    public DataProcessor getDataProcessor() {
        // Null tells the caller that input was incomplete or malformed; checkValue has already
        // shown the matching toast.
        return (checkValue() ? floorTileDataProcessor : null);
    }

    @Override
    public boolean checkValue() {
        boolean result = false;
        // Each setter runs as soon as its field parses, so when a later field is empty or
        // malformed the earlier fields are already written. The processor can then hold a mix of
        // new and older values, but it is only handed out after all four fields succeed.
        try {
            int itemCount = 0;
            if (!TextUtils.isEmpty(roomLengthEditItem.getValue())) {
                itemCount++;
                floorTileDataProcessor.setRoomLength(Double.parseDouble(roomLengthEditItem.getValue()));
            }

            if (!TextUtils.isEmpty(roomWidthEditItem.getValue())) {
                itemCount++;
                floorTileDataProcessor.setRoomWidth(Double.parseDouble(roomWidthEditItem.getValue()));
            }

            if (!TextUtils.isEmpty(floorTileLengthEditItem.getValue())) {
                itemCount++;
                floorTileDataProcessor.setFloorTileLength(Double.parseDouble(floorTileLengthEditItem.getValue()));
            }

            if (!TextUtils.isEmpty(floorTileWidthEditItem.getValue())) {
                itemCount++;
                floorTileDataProcessor.setFloorTileWidth(Double.parseDouble(floorTileWidthEditItem.getValue()));
            }

            // 4 is the number of input rows read above and must change if a row is added or
            // removed.
            if (itemCount == 4) {
                result = true;
            } else {
                Toast.makeText(TApplication.getContext(), "有数据未输入", Toast.LENGTH_SHORT).show();
            }

        } catch (NumberFormatException e) {
            // Double.parseDouble throws on text such as "1.2.3"; result stays false, so
            // getDataProcessor returns null after this format-error toast.
            e.printStackTrace();
            Toast.makeText(TApplication.getContext(), "有数据格式输入不正确", Toast.LENGTH_SHORT).show();
        }
        return result;
    }
}
