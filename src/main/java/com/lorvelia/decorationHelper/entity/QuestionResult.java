package com.lorvelia.decorationHelper.entity;

/**
 * Answer to posting a question or an answer: tips "1" on success, else an error text.
 */
public class QuestionResult extends CommResponse {
}
