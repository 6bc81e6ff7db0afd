/*
 * Contract for a calculator: compute a number, then format it for display.
 */
package com.lorvelia.decorationHelper.calculate;

public interface DataProcessor {
	public abstract double calculate();
	public abstract String getFormatResult(double result);
}
