package com.lorvelia.decorationHelper.network;

/**
 * An error result from the server; its data is the message.
 */
public class TErrorResult {
	private String data;

	public TErrorResult(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}
}
