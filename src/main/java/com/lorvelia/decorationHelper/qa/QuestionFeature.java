/*
 * QAFeature for the user's own questions. It fetches them through WdComm 15 per page and opens
 * QuestionDetailActivity when a row is tapped.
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

public class QuestionFeature implements QAFeature {
    @Override
    public int getActionBarTitle() {
        return R.string.my_question;
    }

    @Override
    public void doReqeust(String uid, int page, TFormResponse<QuestionResponsData> questionResponsDataTFormResponse) {
     // The page number and page size are sent as strings. The size of 15 matches the page size
     // used by the related-questions screen.
     WdComm.getMyQuestionOrAnswer(uid, "2", String.valueOf(page), "15",
             questionResponsDataTFormResponse);
    }

    @Override
    public AdapterView.OnItemClickListener createOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The row is read through the adapter, so position maps straight into the question
                // list.
                Question question = (Question) adapterView.getAdapter().getItem(position);
                Intent intent = new Intent(view.getContext(), QuestionDetailActivity.class);
                intent.putExtra("question", question);
                // The detail screen receives the question in the "question" extra, together with a
                // type value of 1.
                intent.putExtra("type", 1);
                view.getContext().startActivity(intent);
            }
        };
    }
}
