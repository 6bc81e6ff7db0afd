/*
 * Computes the tile count for a rectangular floor: the room length times width is scaled by
 * 1000000, divided by one tile's area, then increased by 5%.
 */
package com.lorvelia.decorationHelper.calculate;

/**
 * @desc 瓷砖铺地砖计算数据逻辑类
 */
public class FloorTileDataProcessor implements DataProcessor {
	private double roomLength;
	private double roomWidth;
	private double floorTileLength;
	private double floorTileWidth;
	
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
	public double getFloorTileLength() {
		return floorTileLength;
	}
	public void setFloorTileLength(double floorTileLength) {
		this.floorTileLength = floorTileLength;
	}
	public double getFloorTileWidth() {
		return floorTileWidth;
	}
	public void setFloorTileWidth(double floorTileWidth) {
		this.floorTileWidth = floorTileWidth;
	}
	
	@Override
	public double calculate() {
		// e.g. a 4 × 3 room with 600 × 600 tiles gives 12000000 / 360000 ≈ 33.33, times 1.05 = 35;
		// %.0f rounds rather than rounding up, so 34.4 would show as 34.
		return roomWidth * roomLength * 1000000 / (floorTileLength * floorTileWidth)*1.05;
	}

	@Override
	public String getFormatResult(double result) {
		return String.format("你所需要的地砖数量是%.0f块", result);
	}
}
