/*
 * Tests PageRequest's order of loads through a LoadData callback that records them, and the static
 * check AskAnswerActivity uses to decide whether its last row is shown.
 */
package com.lorvelia.decorationHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvelia.decorationHelper.qa.AskAnswerActivity;

import org.junit.Test;

public class PageRequestTest {

	@Test
	public void pagesUntilTheEnd() {
		final StringBuilder loads = new StringBuilder();
		PageRequest pageRequest = new PageRequest(new PageRequest.LoadData() {
			@Override
			public void load(int page, boolean isRefresh) {
				loads.append(page).append(isRefresh ? "r " : " ");
			}
		});
		pageRequest.init();
		pageRequest.next();
		pageRequest.setEnd(true);
		pageRequest.next();
		pageRequest.init();
		pageRequest.next();
		// init loads page 1 as a refresh and next loads 2. After setEnd(true), next loads nothing.
		// A later init loads 1 again and clears the end, so the next call loads 2.
		assertEquals("1r 2 1r 2 ", loads.toString());
	}

	@Test
	public void onlyAShownLastRowAsksForMore() {
		assertTrue(AskAnswerActivity.isLastItemVisible(10, 5, 15));
		assertFalse(AskAnswerActivity.isLastItemVisible(9, 5, 15));
		// With all zeros, an empty list never asks for more.
		assertFalse(AskAnswerActivity.isLastItemVisible(0, 0, 0));
	}
}
