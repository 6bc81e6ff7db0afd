/*
 * Gives the question-and-answer list screen what it needs for answered questions: a title
 * resource, a request for one page through WdComm, and a click listener that opens the tapped
 * question's detail screen. The caller passes the uid and page number, and the answer goes
 * straight to its callback.
 */
package com.lorvelia.decorationHelper.qa;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelia.decorationHelper.QuestionDetailActivity;
import com.lorvelia.decorationHelper.R;
import com.lorvelia.decorationHelper.comm.WdComm;
import com.lorvelia.decorationHelper.entity.Question;
import com.lorvelia.decorationHelper.entity.QuestionResponsData;
import com.lorvelia.decorationHelper.network.TFormResponse;

/**
 * Lists the questions the current user answered, 15 per page.
 */
public class AnswerFeature implements QAFeature {
    @Override
    public int getActionBarTitle() {
        return R.string.my_answer;
    }

    @Override
    public void doReqeust(String uid, int page, TFormResponse<QuestionResponsData> questionResponsDataTFormResponse) {
        // The page number and the page size 15 are sent as strings, and "1" is the fixed second
        // argument this feature passes to the shared question-or-answer call.
        WdComm.getMyQuestionOrAnswer(uid, "1", String.valueOf(page), "15",
                questionResponsDataTFormResponse);
    }

    @Override
    public AdapterView.OnItemClickListener createOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter item is cast to Question, so the list must hold Question items; that
                // question goes to the detail screen as the "question" extra, with type 0.
                Question question = (Question) adapterView.getAdapter().getItem(position);
                Intent intent = new Intent(view.getContext(), QuestionDetailActivity.class);
                intent.putExtra("question", question);
                intent.putExtra("type", 0);
                view.getContext().startActivity(intent);
            }
        };
    }
}
