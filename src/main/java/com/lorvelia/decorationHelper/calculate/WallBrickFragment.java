/*
 * Wall-brick calculator screen with eleven input rows: room length, width and height and door and
 * window sizes in meters, door and window counts, and brick length and width in millimeters. The
 * rows are built in onCreateView. onActivityCreated then limits the two count rows to a number
 * keyboard. A caller asks getDataProcessor for the processor. It runs checkValue, which parses
 * every non-empty row into one WallBrickDataProcessor and returns it only when all eleven succeed.
 * Otherwise it shows a toast and returns null.
 */
package com.lorvelia.decorationHelper.calculate;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorvelia.decorationHelper.R;
import com.lorvelia.decorationHelper.application.TApplication;

public class WallBrickFragment extends CalcuateFragment {

    private WallBrickDataProcessor wallBrickDataProcessor;

    private CalculateEditItem roomLengthEditItem;

    private CalculateEditItem roomWidthEditItem;

    private CalculateEditItem roomHeightEditItem;

    private CalculateEditItem doorHeightEditItem;

    private CalculateEditItem windowHeightEditItem;

    private CalculateEditItem doorWidthEditItem;

    private CalculateEditItem windowWidthEditItem;

    private CalculateEditItem doorCountEditItem;

    private CalculateEditItem windowCountEditItem;

    private CalculateEditItem wallBrickLengthEditItem;

    private CalculateEditItem wallBrickWidthEditItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One processor per fragment instance, reused across calculations; checkValue overwrites
        // its fields each time.
        wallBrickDataProcessor = new WallBrickDataProcessor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calculator_wall_brick_view, container, false);

        roomLengthEditItem = new CalculateEditItem(view, R.id.linear_room_length, R.string.room_length, R.string.meter);

        roomWidthEditItem = new CalculateEditItem(view, R.id.linear_room_width, R.string.room_width, R.string.meter);

        roomHeightEditItem = new CalculateEditItem(view, R.id.linear_room_height, R.string.room_height, R.string.meter);

        doorHeightEditItem = new CalculateEditItem(view, R.id.linear_door_height, R.string.door_height, R.string.meter);

        windowHeightEditItem = new CalculateEditItem(view, R.id.linear_window_height, R.string.window_height, R.string.meter);

        doorWidthEditItem = new CalculateEditItem(view, R.id.linear_door_width, R.string.door_width, R.string.meter);

        windowWidthEditItem = new CalculateEditItem(view, R.id.linear_window_width, R.string.window_width, R.string.meter);

        doorCountEditItem = new CalculateEditItem(view, R.id.linear_door_count, R.string.door_count, R.string.fan);

        windowCountEditItem = new CalculateEditItem(view, R.id.linear_window_count, R.string.window_count, R.string.fan);

        wallBrickLengthEditItem = new CalculateEditItem(view, R.id.linear_wall_brick_length, R.string.wall_brick_length, R.string.millimeter);

        wallBrickWidthEditItem = new CalculateEditItem(view, R.id.linear_wall_brick_width, R.string.wall_brick_width, R.string.millimeter);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so the count items and their EditTexts already exist here.
        super.onActivityCreated(savedInstanceState);

        // TYPE_CLASS_NUMBER without the decimal or signed flags asks for a digits-only keyboard,
        // matching the Integer.valueOf parse of the counts in checkValue.
        doorCountEditItem.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        windowCountEditItem.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public DataProcessor getDataProcessor() {
        // Null means some row was empty or unparseable; the toast explaining which case has
        // already been shown.
        return (checkValue() ? wallBrickDataProcessor : null);
    }

    @Override
    public boolean checkValue() {
        boolean result = false;
        // Only emptiness and number format are checked: a zero or negative value is stored as
        // entered and reaches calculate unchanged. Setters run field by field, so a failure part
        // way leaves earlier fields updated.
        try {
            int itemCount = 0;
            if (!TextUtils.isEmpty(roomLengthEditItem.getValue())) {
                itemCount++;
                wallBrickDataProcessor.setRoomLength(Double.parseDouble(roomLengthEditItem.getValue()));
            }

            if (!TextUtils.isEmpty(roomHeightEditItem.getValue())) {
                itemCount++;
                wallBrickDataProcessor.setRoomHeight(Double.parseDouble(roomHeightEditItem.getValue()));
            }

            if (!TextUtils.isEmpty(roomWidthEditItem.getValue())) {
                itemCount++;
                wallBrickDataProcessor.setRoomWidth(Double.parseDouble(roomWidthEditItem.getValue()));
            }

            if (!TextUtils.isEmpty(doorHeightEditItem.getValue())) {
                itemCount++;
                wallBrickDataProcessor.setDoorHeight(Double.parseDouble(doorHeightEditItem.getValue()));
            }

            if (!TextUtils.isEmpty(doorWidthEditItem.getValue())) {
                itemCount++;
                wallBrickDataProcessor.setDoorWidth(Double.parseDouble(doorWidthEditItem.getValue()));
            }

            if (!TextUtils.isEmpty(windowHeightEditItem.getValue())) {
                itemCount++;
                wallBrickDataProcessor.setWindowHeight(Double.parseDouble(windowHeightEditItem.getValue()));
            }

            if (!TextUtils.isEmpty(windowWidthEditItem.getValue())) {
                itemCount++;
                wallBrickDataProcessor.setWindowWidth(Double.parseDouble(windowWidthEditItem.getValue()));
            }

            if (!TextUtils.isEmpty(doorCountEditItem.getValue())) {
                itemCount++;
                // Integer.valueOf throws NumberFormatException for text such as "1.5" or an
                // out-of-int-range number, so such a count lands in the same format-error toast;
                // the Integer is unboxed into the int setter.
                wallBrickDataProcessor.setDoorCount(Integer.valueOf(doorCountEditItem.getValue()));
            }

            if (!TextUtils.isEmpty(windowCountEditItem.getValue())) {
                itemCount++;
                wallBrickDataProcessor.setWindowCount(Integer.valueOf(windowCountEditItem.getValue()));
            }

            if (!TextUtils.isEmpty(wallBrickLengthEditItem.getValue())) {
                itemCount++;
                wallBrickDataProcessor.setWallBrickLength(Double.parseDouble(wallBrickLengthEditItem.getValue()));
            }

            if (!TextUtils.isEmpty(wallBrickWidthEditItem.getValue())) {
                itemCount++;
                wallBrickDataProcessor.setWallBrickWidth(Double.parseDouble(wallBrickWidthEditItem.getValue()));
            }

            // 11 equals the number of rows parsed above; adding a row without raising it would
            // make complete input report as missing.
            if (itemCount == 11) {
                result = true;
            } else {
                Toast.makeText(TApplication.getContext(), "有数据未输入", Toast.LENGTH_SHORT).show();
            }

        } catch (NumberFormatException e) {
            // Any parse failure skips the remaining rows and leaves result false, so
            // getDataProcessor returns null.
            e.printStackTrace();
            Toast.makeText(TApplication.getContext(), "有数据格式输入不正确", Toast.LENGTH_SHORT).show();
        }
        return result;
    }
}
