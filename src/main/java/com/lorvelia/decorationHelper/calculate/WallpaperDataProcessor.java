package com.lorvelia.decorationHelper.calculate;

/**
 * @desc 壁纸计算数据逻辑类: room sizes in metres, a roll's area in square metres
 */
public class WallpaperDataProcessor implements DataProcessor {
	private double roomLength;
	private double roomWidth;
	private double roomHeight;
	private double perRoll;

	public void setRoomLength(double roomLength) {
		this.roomLength = roomLength;
	}

	public void setRoomWidth(double roomWidth) {
		this.roomWidth = roomWidth;
	}

	public void setRoomHeight(double roomHeight) {
		this.roomHeight = roomHeight;
	}

	public void setPerRoll(double perRoll) {
		this.perRoll = perRoll;
	}

	@Override
	public double calculate() {
		// The four walls' area over a roll's area, with 5% extra for waste, in whole rolls. For a
		// 4 × 3 m room, 2.8 m high, and 5.3 m² rolls: 39.2 / 5.3 × 1.05 = 7.77, so 8 rolls.
		return Math.ceil(2 * (roomLength + roomWidth) * roomHeight / perRoll * 1.05);
	}

	@Override
	public String getFormatResult(double result) {
		return String.format("你所需要的壁纸数量是%.0f卷", result);
	}
}
