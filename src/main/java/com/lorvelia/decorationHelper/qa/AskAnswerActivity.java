/*
 * Lists the user's own questions or answers, using the QAFeature chosen from the "showType" extra:
 * 0 gives AnswerFeature, and any other value gives QuestionFeature. The feature supplies the
 * action bar title, the page request and the row click action. Paging follows a PageRequest
 * pattern: a load sets isLoading, and QuestionResponse clears it and hands the page to addData.
 */
package com.lorvelia.decorationHelper.qa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.lorvelia.decorationHelper.PageRequest;
import com.lorvelia.decorationHelper.R;
import com.lorvelia.decorationHelper.TBaseActivity;
import com.lorvelia.decorationHelper.adapter.QuestionAdapter;
import com.lorvelia.decorationHelper.comm.TAccountManager;
import com.lorvelia.decorationHelper.entity.Question;
import com.lorvelia.decorationHelper.entity.QuestionResponsData;
import com.lorvelia.decorationHelper.network.TFormResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AskAnswerActivity extends TBaseActivity {
	private List<Question> questions;
	private QuestionAdapter questionAdapter;
	private ListView listQA;
	private PageRequest pageRequest;

	private QAFeature qaFeature;

	/**
	 * Guards scroll-triggered paging so only one page request runs at a time.
	 */
	private boolean isLoading = false;

	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}
	
	/**
	 * A null or empty page ends paging.
	 */
	public void addData(List<Question> questions ,boolean isRefresh){
		if(isRefresh){
			this.questions.clear();
		}
		
		if (questions == null || questions.size() == 0) {
			pageRequest.setEnd(true);
		} else {
			this.questions.addAll(questions);
		}
		questionAdapter.notifyDataSetChanged();
	}
	

	/**
	 * Each load marks the screen busy and passes the fetch to the chosen feature, along with the
	 * logged-in uid.
	 */
	private PageRequest.LoadData loadQAData = new PageRequest.LoadData() {
		@Override
		public void load(final int page, final boolean isRefresh) {
			setLoading(true);
			qaFeature.doReqeust(TAccountManager.uid, page, new QuestionResponse(AskAnswerActivity.this ,isRefresh));
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_q_a);
		Intent intent = getIntent();
		// Without an intent bundle nothing is initialised, so qaFeature, the list and paging all
		// stay unset.
		if(intent != null){
			Bundle bundle = intent.getExtras();
			if(bundle != null){
				int showType = bundle.getInt("showType" , 0);
				if(showType == 0 ){
					qaFeature = new AnswerFeature();
				}else{
					qaFeature = new QuestionFeature();
				}
				// Order matters. initdata needs qaFeature and starts the first load, and initview
				// then attaches the adapter created in initdata.
				initdata();
				initview();
			}
		}
	}

	@Override
	public void initdata() {
		actionBar.setTitle(qaFeature.getActionBarTitle());
		questions = new ArrayList<Question>();
		questionAdapter = new QuestionAdapter(questions, this, imageLoader);
		pageRequest = new PageRequest(loadQAData);
		//数据初始化
		pageRequest.init();
	}

	@Override
	public void initview() {
		listQA = (ListView) findView(R.id.list_q_a);
		listQA.setAdapter(questionAdapter);

		listQA.setOnItemClickListener(qaFeature.createOnItemClickListener());

		listQA.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (isLastItemVisible(firstVisibleItem, visibleItemCount, totalItemCount) && !isLoading) {
					pageRequest.next();
				}
			}
		});
	}

    /**
     * True when the visible window reaches the end of a non-empty list, e.g. 10 + 5 == 15. An
     * empty list (0 + 0 == 0) gives false, so no load is triggered before data exists.
     * AboutQuestionActivity uses this check as well.
     */
    public static boolean isLastItemVisible(int firstVisibleItem,
                                   int visibleItemCount, int totalItemCount) {

        return (firstVisibleItem + visibleItemCount) == totalItemCount
                && totalItemCount > 0;
    }

    /**
     * Holds the activity weakly, so a late response neither keeps a finished screen alive nor
     * updates it.
     */
    private static class QuestionResponse implements TFormResponse<QuestionResponsData> {

        private boolean isRefresh;
        private WeakReference<AskAnswerActivity> askAnswerActivityWeakReference;

        public QuestionResponse(AskAnswerActivity askAnswerActivity ,boolean isRefresh){
            askAnswerActivityWeakReference = new WeakReference<AskAnswerActivity>(askAnswerActivity);
            this.isRefresh = isRefresh;
        }
        /**
         * Only resets the busy flag and leaves the list as it was.
         */
        @Override
        public void onErrorResponse(VolleyError error) {
            AskAnswerActivity askAnswerActivity = askAnswerActivityWeakReference.get();
            if (null != askAnswerActivity) {
                askAnswerActivity.setLoading(false);
            }
        }

        @Override
        public void onResponse(QuestionResponsData response) {
            AskAnswerActivity askAnswerActivity = askAnswerActivityWeakReference.get();
            if (null != askAnswerActivity) {
                askAnswerActivity.setLoading(false);
                askAnswerActivity.addData(response.getQuestionList(), isRefresh);
            }
        }
    }
}
