/*
 * Question form that does not post right away. submit opens AboutQuestionActivity with the text
 * and image path, and when that screen returns RESULT_OK this one also finishes with RESULT_OK.
 */
package com.lorvelia.decorationHelper.qa;

import android.content.Intent;
import android.os.Bundle;

import com.lorvelia.decorationHelper.R;

public class MyQuestionActivity extends MyQAActivity {
	private static final int QUESTION_CODE = 102;

	@Override
	protected int getTitleResId() {
        return R.string.my_question;
	}

	@Override
	protected void submit(String uid, String content, String file) {
		Bundle bd = new Bundle();
		bd.putString("title", content);
		bd.putString("filepath", file);
		Intent intent = new Intent(this, AboutQuestionActivity.class);
		intent.putExtras(bd);
		startActivityForResult(intent, QUESTION_CODE);

	}
	@Override
	protected String getHint() {
		return "请描述您的问题";
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super runs first. For code 102 the base class only passes the result on to its own
		// parent.
		super.onActivityResult(requestCode, resultCode, data);
		if(QUESTION_CODE == requestCode){
			if(resultCode == RESULT_OK){
				setResult(RESULT_OK);
				finish();
			}
		}
	}
}
