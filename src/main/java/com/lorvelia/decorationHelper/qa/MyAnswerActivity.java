/*
 * Answer form built on MyQAActivity. It adds the id of the question being answered, read from the
 * "askid" extra, and posts the answer with WdComm. When the server accepts it, the screen closes
 * with RESULT_OK.
 */
package com.lorvelia.decorationHelper.qa;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvelia.decorationHelper.R;
import com.lorvelia.decorationHelper.application.TApplication;
import com.lorvelia.decorationHelper.comm.WdComm;
import com.lorvelia.decorationHelper.entity.QuestionResult;
import com.lorvelia.decorationHelper.network.TFormResponse;

public class MyAnswerActivity extends MyQAActivity {

    private String askId;

    @Override
    public void initdata() {
        super.initdata();
        // Read after super.initdata, so the title is already set. A missing extra leaves askId
        // null.
        askId  = getIntent().getStringExtra("askid");
    }
    @Override
    protected int getTitleResId() {
        return R.string.my_answer;
    }

    @Override
    protected String getHint() {
        return "请输入您的看法";
    }

    @Override
    protected void submit(String uid, String content, String file) {
        // The progress dialog is shown right after the request is queued and is dismissed by
        // whichever callback runs.
        WdComm.putMyAnswer(uid, content, askId, file,
                new TFormResponse<QuestionResult>() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(TApplication.getContext(), "提交失败,请重试!",
                                Toast.LENGTH_LONG).show();
                        pdlog.dismiss();
                    }

                    @Override
                    public void onResponse(QuestionResult response) {
                        pdlog.dismiss();
                        if ("1".equals(response.getTips())) {
                            Toast.makeText(TApplication.getContext(), "提交成功!",
                                    Toast.LENGTH_LONG).show();
                            setResult(RESULT_OK);
                            finish();
                        } else if ("you have answner this !".equals(response.getError())) {
                            Toast.makeText(TApplication.getContext(), "不能重复回答",
                                    Toast.LENGTH_LONG).show();

                        } else {
                            Toast.makeText(TApplication.getContext(), "提交失败,请重试!",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
        pdlog.show();
    }
}
