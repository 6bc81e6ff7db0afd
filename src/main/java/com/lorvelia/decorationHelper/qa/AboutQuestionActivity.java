/*
 * Shows questions related to the text passed in the "title" extra, 15 per page, and lets the user
 * either close the screen or submit that text as a new question. A PageRequest drives loading. Its
 * LoadData callback marks the screen busy and asks WdComm for a page. An AboutQuestionResponse
 * then clears the busy flag and hands the page to addData. The scroll listener calls
 * pageRequest.next() only when the last row is visible and no load is running. On success, ask()
 * finishes with RESULT_OK for the launching screen to read.
 */
package com.lorvelia.decorationHelper.qa;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvelia.decorationHelper.PageRequest;
import com.lorvelia.decorationHelper.R;
import com.lorvelia.decorationHelper.TBaseActivity;
import com.lorvelia.decorationHelper.application.TApplication;
import com.lorvelia.decorationHelper.comm.TAccountManager;
import com.lorvelia.decorationHelper.comm.WdComm;
import com.lorvelia.decorationHelper.entity.AboutQuestion;
import com.lorvelia.decorationHelper.entity.AboutQuestionResponseData;
import com.lorvelia.decorationHelper.entity.QuestionResult;
import com.lorvelia.decorationHelper.network.TFormResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AboutQuestionActivity extends TBaseActivity implements
		View.OnClickListener {
	private ListView listView;
	/**
	 * Backing list shared with the adapter. addData changes it in place and then notifies, so it
	 * must not be swapped for a new list.
	 */
	private List<AboutQuestion> questions;
	private AboutQuestionAdapter adapter;
	private ProgressDialog pdlog;
	private String content;
	private String fileName;
	private TextView title;
	private PageRequest pageRequest;
	/**
	 * True from the start of a page load until its response or error arrives. While it is set,
	 * scrolling does not call next().
	 */
	private boolean isLoading = false;

	/**
	 * PageRequest calls this with the page to fetch. isRefresh is passed to the response so it
	 * knows whether to replace or append rows, and whether to hide the dialog.
	 */
	private PageRequest.LoadData loadData = new PageRequest.LoadData() {
		@Override
		public void load(final int page, final boolean isRefresh) {
			setLoading(true, isRefresh);
			WdComm.getAboutQuestion(content, page, 15, new AboutQuestionResponse(AboutQuestionActivity.this, isRefresh));
		}
	};


	/**
	 * Request code checked in onActivityResult. If the user returns from that request logged in,
	 * the question is submitted at once.
	 */
	private static final int LOGIN_CODE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wd_aboutquestion);
		initdata();
		initview();
	}

	/**
	 * Must run before initview, because it creates the list, adapter and PageRequest that initview
	 * wires up. It also reads content, which initview shows as the title. Missing extras leave
	 * content and fileName null.
	 */
	@Override
	public void initdata() {
		questions = new ArrayList<AboutQuestion>();
		adapter = new AboutQuestionAdapter(questions, this);
		pageRequest = new PageRequest(loadData);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			content = bundle.getString("title");
			fileName = bundle.getString("filepath");
		}

	}

	@Override
	public void initview() {
		title = (TextView) findViewById(R.id.qstitle);
		title.setText(content);
		listView = (ListView) findView(R.id.listview);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// For example, with firstVisibleItem 10, visibleItemCount 5 and totalItemCount 15,
				// next() is called. Scroll events that arrive while a load is pending are ignored.
				if (AskAnswerActivity.isLastItemVisible(firstVisibleItem, visibleItemCount, totalItemCount) && !isLoading) {
					pageRequest.next();
				}
			}
		});

		pdlog = new ProgressDialog(this);
		pdlog.setMessage("请稍候");

		listView.setDividerHeight(Color.parseColor("#00000000"));
		findViewById(R.id.wd_havesolved).setOnClickListener(this);
		findViewById(R.id.wd_continueask).setOnClickListener(this);

		// The first load starts only after the list, adapter and dialog exist, because the load
		// callback can show pdlog.
		pageRequest.init();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wd_havesolved:
			finish();
			break;
		case R.id.wd_continueask:
			ask();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Submits only when returning with this request code and the user is now logged in. A
		// cancelled login does nothing.
		if (requestCode == LOGIN_CODE && TAccountManager.isLogin()) {
			ask();

		}
	}

	/**
	 * Sends the uid, the question text, a fixed location string and the optional image path. The
	 * dialog stays up until one of the callbacks dismisses it.
	 */
	public void ask() {
		WdComm.putMyQuestion(TAccountManager.uid, content, "深圳",
				fileName, new TFormResponse<QuestionResult>() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(TApplication.getContext(), "提交失败,请重试!",
								Toast.LENGTH_LONG).show();
						pdlog.dismiss();
					}

					@Override
					public void onResponse(QuestionResult response) {
						pdlog.dismiss();
						// Only a tips value of "1" counts as success. Any other value, including
						// null, shows the failure toast and keeps the screen open.
						if ("1".equals(response.getTips())) {
							Toast.makeText(TApplication.getContext(), "提交成功!",
									Toast.LENGTH_LONG).show();
							// RESULT_OK tells the launching screen that the question was accepted,
							// so it can close as well.
							setResult(RESULT_OK);
							finish();
						} else {
							Toast.makeText(TApplication.getContext(), "提交失败,请重试!",
									Toast.LENGTH_LONG).show();
						}
					}
				});
		pdlog.show();

	}

	/**
	 * Renders rows from the shared questions list. Recycled convertViews are reused, so every
	 * field is set on each call.
	 */
	class AboutQuestionAdapter extends BaseAdapter {
		private List<AboutQuestion> datas;
		private LayoutInflater mLayoutInflater;

		public AboutQuestionAdapter(List<AboutQuestion> datas, Context context) {
			this.datas = datas;
			this.mLayoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(
						R.layout.wd_aboutquestion_item, null);
			}
			TextView ask = (TextView) convertView
					.findViewById(R.id.wd_about_item_ask);
			TextView anser = (TextView) convertView
					.findViewById(R.id.wd_about_item_anser);
			TextView usertime = (TextView) convertView.findViewById(R.id.usertime);
			AboutQuestion qst = datas.get(position);

			ask.setText(Html.fromHtml("<font color=#18ab02>问：</font>"
					+ qst.getSubject()));
			anser.setText(Html.fromHtml("<font color=#0e7092>答：</font>"
					+ (qst.getAnswer_content() == null ? "" : qst
							.getAnswer_content())));
			usertime.setText(qst.getAsk_username() + " | " + qst.getLastanswerdate());
			return convertView;
		}
	}

	/**
	 * The busy flag is updated for every load. The dialog is shown or hidden only for refresh
	 * loads, so paging while scrolling runs without a blocking dialog.
	 */
	private void setLoading(boolean isloading, boolean isFresh) {
		isLoading = isloading;
		if (isFresh) {
			if (isloading) {
				pdlog.show();
			} else {
				pdlog.dismiss();
			}
		}

	}

	/**
	 * A refresh drops the old rows first. A null or empty page marks paging as ended through
	 * setEnd. After a refresh clear, an empty first page therefore leaves an empty list.
	 */
	private void addData(List<AboutQuestion> aboutQuestions, boolean isFresh) {
		if (isFresh) {
			questions.clear();
		}
		if (aboutQuestions == null || aboutQuestions.size() == 0) {
			pageRequest.setEnd(true);
		} else {
			questions.addAll(aboutQuestions);
		}
		adapter.notifyDataSetChanged();
	}

    /**
     * Static and holding the activity through a weak reference, so a pending request does not keep
     * the screen alive. If the activity is gone, the result is dropped.
     */
    private static class AboutQuestionResponse implements TFormResponse<AboutQuestionResponseData>{

        private boolean isRefresh;
        private WeakReference<AboutQuestionActivity> aboutQuestionActivityWeakReference;

        public AboutQuestionResponse(AboutQuestionActivity aboutQuestionActivity , boolean isRefresh){
            aboutQuestionActivityWeakReference = new WeakReference<>(aboutQuestionActivity);
            this.isRefresh = isRefresh;
        }
        /**
         * On error only the busy state is reset, so later scrolling can start a load again.
         */
        @Override
        public void onErrorResponse(VolleyError error) {
            AboutQuestionActivity aboutQuestionActivity = aboutQuestionActivityWeakReference.get();
            if (null != aboutQuestionActivity) {
                aboutQuestionActivity.setLoading(false, isRefresh);
            }
        }

        @Override
        public void onResponse(AboutQuestionResponseData response) {
            AboutQuestionActivity aboutQuestionActivity = aboutQuestionActivityWeakReference.get();
            if (null != aboutQuestionActivity) {
                aboutQuestionActivity.setLoading(false, isRefresh);
                aboutQuestionActivity.addData(response.getAboutQuestionList(), isRefresh);
            }
        }
    }
}
