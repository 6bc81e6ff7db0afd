/*
 * Computes curtain fabric length from the window width, window height and cloth width, adding
 * fixed constants to each window size.
 */
package com.lorvelia.decorationHelper.calculate;

public class CurtainDataProcessor implements DataProcessor{
	private double windowHeight;
	private double windowWidth;
	private double clothWidth;
	
	public double getWindowHeight() {
		return windowHeight;
	}

	public void setWindowHeight(double windowHeight) {
		this.windowHeight = windowHeight;
	}

	public double getWindowWidth() {
		return windowWidth;
	}

	public void setWindowWidth(double windowWidth) {
		this.windowWidth = windowWidth;
	}

	public double getClothWidth() {
		return clothWidth;
	}

	public void setClothWidth(double clothWidth) {
		this.clothWidth = clothWidth;
	}

	@Override
	public double calculate() {
		// e.g. width 2, height 1.5 and cloth 1.4 give 2 × 2.3 / 1.4 × 2.35 ≈ 7.72; a clothWidth of
		// 0 gives Infinity rather than an exception, because this is double division.
		return 2 * (windowWidth+0.3)/ clothWidth *(windowHeight + 0.15 + 0.5 + 0.2);
	}

	@Override
	public String getFormatResult(double result) {
		return String.format("你所需要的窗帘数量是%.2f米", result);
	}
}
