/*
 * Calls the question service through WdComm and waits on each Answer callback. ask is public and
 * static so other tests post questions through it, and it requires tips "1". The tests check
 * keyword search, newest-first listing and filtering by status, and that both HTTP failures and
 * refused posts reach the caller.
 */
package com.lorvelia.decorationHelper.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.ServerError;
import com.lorvelia.decorationHelper.AppTestBase;
import com.lorvelia.decorationHelper.entity.Question;
import com.lorvelia.decorationHelper.entity.QuestionResponsData;
import com.lorvelia.decorationHelper.entity.QuestionResult;
import com.lorvelia.decorationHelper.network.TFormRequest;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;

public class WdCommTest extends AppTestBase {

	public static String ask(String uid, String content, String picture) {
		Answer<QuestionResult> answer = new Answer<QuestionResult>();
		WdComm.putMyQuestion(uid, content, "深圳", picture, answer);
		assertEquals("1", await(answer).getTips());
		return content;
	}

	private static List<Question> questions(String status, String keyword) {
		Answer<QuestionResponsData> answer = new Answer<QuestionResponsData>();
		WdComm.getquestion(status, "1", "100", keyword, answer);
		return await(answer).getQuestionList();
	}

	@Test
	public void getquestionListsPostedQuestionsByKeyword() {
		// nanoTime keeps the keyword unique, so exactly one question matches it.
		String word = "防水" + System.nanoTime();
		String first = ask("1001", "卫生间" + word + "怎么做", null);
		String second = ask("1002", "客厅吊顶用什么材料" + System.nanoTime(), null);

		List<Question> found = questions("", word);
		assertEquals(1, found.size());
		assertEquals(first, found.get(0).getSubject());
		// User 1001's name comes back with the question, and a new question has status "0".
		assertEquals("张三", found.get(0).getAsk_username());
		assertEquals("0", found.get(0).getStatus());

		List<Question> all = questions("", null);
		// With no filter, the newer post comes first.
		assertEquals(second, all.get(0).getSubject());
		assertEquals(first, all.get(1).getSubject());
		// No question in status "1" has the keyword, and in that case the list is null rather than
		// empty.
		assertNull(questions("1", word));
	}

	@Test
	public void failedRequestsReachTheErrorListener() {
		Answer<QuestionResponsData> answer = new Answer<QuestionResponsData>();
		// A path that doesn't exist must end in the error listener with a ServerError, so done and
		// error are read directly instead of through await.
		TComm.doRequest(new TFormRequest<QuestionResponsData>(TConstant.HOST + "/missing.php",
				new HashMap<String, String>(), answer, QuestionResponsData.class));
		waitFor(() -> answer.done);
		assertTrue(answer.error instanceof ServerError);

		Answer<QuestionResult> refused = new Answer<QuestionResult>();
		// The server refuses empty content inside a normal response: tips is "0" and an error is
		// set.
		WdComm.putMyQuestion("1001", "", "深圳", null, refused);
		assertEquals("0", await(refused).getTips());
		assertNotNull(refused.value.getError());
	}
}
