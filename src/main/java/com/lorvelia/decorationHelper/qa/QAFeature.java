/*
 * Strategy that AskAnswerActivity uses to vary the title, the paged list request and the row click
 * action between questions and answers.
 */
package com.lorvelia.decorationHelper.qa;

import android.widget.AdapterView;

import com.lorvelia.decorationHelper.entity.QuestionResponsData;
import com.lorvelia.decorationHelper.network.TFormResponse;

public interface QAFeature {
    int getActionBarTitle() ;
    void doReqeust(String uid ,int page , TFormResponse<QuestionResponsData> questionResponsDataTFormResponse);
    AdapterView.OnItemClickListener createOnItemClickListener();
}
