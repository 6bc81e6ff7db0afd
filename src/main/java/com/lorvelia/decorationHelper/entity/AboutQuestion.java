/*
 * Extends Question with answer content stored in the field spelled anwser_content.
 */
package com.lorvelia.decorationHelper.entity;

public class AboutQuestion extends Question {

	private String anwser_content;

	public String getAnswer_content() {
		return anwser_content;
	}

	public void setAnswer_content(String answer_content) {
		this.anwser_content = answer_content;
	}

}
