/*
 * Holds the room, door, window and coverage-rate inputs for the paint calculator and turns them
 * into a paint quantity, the net wall area times coverageRate. CoatingFragment fills the fields
 * through the setters before calling calculate, which reads all of them; any field left unset
 * counts as 0.
 */
package com.lorvelia.decorationHelper.calculate;

public class CoatingDataProcessor implements DataProcessor {
	private double roomLength;
	private double roomWidth;
	private double roomHeight;
	private double doorHeight;
	private double windowHeight;
	private double doorWidth;
	private double windowWidth;
	private int doorCount;
	private int windowCount;
	private double coverageRate;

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

	public double getCoverageRate() {
		return coverageRate;
	}

	public void setCoverageRate(double coverageRate) {
		this.coverageRate = coverageRate;
	}

	@Override
	public double calculate() {
		// The wall area is the four walls, 2 × length × height plus 2 × width × height, minus the
		// door and window openings; e.g. a 4 × 3 room of height 2.5 gives 35, and one 2 × 0.9 door
		// plus two 1.5 × 1.2 windows remove 5.4, leaving 29.6.
		double mjm = roomLength * roomHeight * 2 + roomWidth * roomHeight * 2
				- doorHeight * doorWidth * doorCount - windowWidth
				* windowHeight * windowCount;// mjm：墙平方米
		// With coverageRate 0.3 the 29.6 above yields 8.88, which getFormatResult shows to two
		// decimals.
		return mjm * coverageRate;
	}

	@Override
	public String getFormatResult(double result) {
		return String.format("你所需要的涂料数量是%.2f升", result);
	}
}
