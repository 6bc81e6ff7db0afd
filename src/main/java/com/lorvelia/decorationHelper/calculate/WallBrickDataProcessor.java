/*
 * Holds room, door, window and brick dimensions set by a calculator screen and turns them into a
 * brick count. calculate takes the area of the four walls, subtracts the door and window openings,
 * divides by one brick's face area, then scales by 1.06 and 1,000,000. The 1,000,000 factor
 * matches room sizes in meters against brick sizes in millimeters, the units WallBrickFragment
 * labels its rows with.
 */
package com.lorvelia.decorationHelper.calculate;

public class WallBrickDataProcessor implements DataProcessor {
    private double roomLength;
    private double roomWidth;
    private double roomHeight;

    private double doorHeight;
    private double windowHeight;

    private double doorWidth;
    private double windowWidth;

    /**
     * A single door size is multiplied by doorCount and a single window size by windowCount, so
     * every door counts with the same size, and likewise every window.
     */
    private int doorCount;
    private int windowCount;

    private double wallBrickLength;
    private double wallBrickWidth;

    public double getRoomLength() {
        return roomLength;
    }

    public void setRoomLength(double roomLength) {
        this.roomLength = roomLength;
    }

    public double getRoomWidth() {
        return roomWidth;
    }

    public void setRoomWidth(double roomWidth) {
        this.roomWidth = roomWidth;
    }

    public double getRoomHeight() {
        return roomHeight;
    }

    public void setRoomHeight(double roomHeight) {
        this.roomHeight = roomHeight;
    }

    public double getDoorHeight() {
        return doorHeight;
    }

    public void setDoorHeight(double doorHeight) {
        this.doorHeight = doorHeight;
    }

    public double getWindowHeight() {
        return windowHeight;
    }

    public void setWindowHeight(double windowHeight) {
        this.windowHeight = windowHeight;
    }

    public double getDoorWidth() {
        return doorWidth;
    }

    public void setDoorWidth(double doorWidth) {
        this.doorWidth = doorWidth;
    }

    public double getWindowWidth() {
        return windowWidth;
    }

    public void setWindowWidth(double windowWidth) {
        this.windowWidth = windowWidth;
    }

    public int getDoorCount() {
        return doorCount;
    }

    public void setDoorCount(int doorCount) {
        this.doorCount = doorCount;
    }

    public int getWindowCount() {
        return windowCount;
    }

    public void setWindowCount(int windowCount) {
        this.windowCount = windowCount;
    }

    public double getWallBrickLength() {
        return wallBrickLength;
    }

    public void setWallBrickLength(double wallBrickLength) {
        this.wallBrickLength = wallBrickLength;
    }

    public double getWallBrickWidth() {
        return wallBrickWidth;
    }

    public void setWallBrickWidth(double wallBrickWidth) {
        this.wallBrickWidth = wallBrickWidth;
    }

    @Override
    public double calculate() {
        // Example: a 4 x 3 m room, 2.5 m high, has 35 m² of wall; one 2 x 0.9 door and one 1.5 x
        // 1.2 window leave 31.4. With 300 x 600 mm bricks: 31.4 / 180000 x 1.06 x 1000000 ≈ 184.9.
        // A zero brick side gives Infinity, or NaN if the wall area is also zero, rather than an
        // exception.
        return (2 * roomLength * roomHeight + 2 * roomWidth * roomHeight - doorHeight * doorWidth * doorCount - windowCount * windowHeight * windowWidth) / (wallBrickLength * wallBrickWidth) * 1.06 * 1000000;
    }

    @Override
    public String getFormatResult(double result) {
        // %.0f rounds to the nearest whole number (184.9 shows 185, 184.4 shows 184); it does not
        // round up.
        return String.format("你所需要的墙砖数量是%.0f块", result);
    }
}
