package com.lorvelia.decorationHelper.calculate;

/**
 * @desc 铺地板计算数据逻辑类: counted as floor tiles are, room sizes in metres and board sizes in
 *       millimetres, with the same 5% extra
 */
public class FloorDataProcessor extends FloorTileDataProcessor {

	public void setFloorLenght(double floorLength) {
		setFloorTileLength(floorLength);
	}

	public void setFloorWidth(double floorWidth) {
		setFloorTileWidth(floorWidth);
	}

	@Override
	public String getFormatResult(double result) {
		return String.format("你所需要的地板数量是%.0f块", result);
	}
}
