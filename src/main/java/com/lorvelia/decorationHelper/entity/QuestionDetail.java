package com.lorvelia.decorationHelper.entity;

/**
 * 问答详情
 */
public class QuestionDetail {

}
