package com.lorvelia.decorationHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvelia.decorationHelper.adapter.AnswerCommentAdapter;
import com.lorvelia.decorationHelper.adapter.GridAdapter;
import com.lorvelia.decorationHelper.comm.TAccountManager;
import com.lorvelia.decorationHelper.comm.TConstant;
import com.lorvelia.decorationHelper.comm.WdComm;
import com.lorvelia.decorationHelper.entity.AnserData;
import com.lorvelia.decorationHelper.entity.AnswerComment;
import com.lorvelia.decorationHelper.entity.AnswerCommentData;
import com.lorvelia.decorationHelper.entity.AskData;
import com.lorvelia.decorationHelper.entity.CommResponse;
import com.lorvelia.decorationHelper.entity.Question;
import com.lorvelia.decorationHelper.entity.QuestionDetailResponseData;
import com.lorvelia.decorationHelper.entity.QuestionResponsData;
import com.lorvelia.decorationHelper.network.TFormResponse;
import com.lorvelia.decorationHelper.qa.MyAnswerActivity;
import com.lorvelia.decorationHelper.util.ShareDialogUtil;
import com.lorvelia.decorationHelper.util.TUnitUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题详情: the question passed in the "question" extra with its pictures, answers and related
 * questions. With "type" 1 the viewer asked it, and may accept an answer until one is accepted.
 */
public class QuestionDetailActivity extends TBaseActivity implements View.OnClickListener {
	/** Login before answering; on RESULT_OK the answer screen opens. */
	private static final int LOGIN_ANSWER_CODE = 101;
	/** The answer screen; on RESULT_OK the detail is loaded again. */
	private static final int ANSWER_CODE = 102;
	/** Login before commenting; once logged in the typed comment is sent. */
	private static final int LOGIN_COMMENT_CODE = 103;

	private Question question;
	private int type;
	private String askId;
	/** Null until the detail has been loaded. */
	private AskData askData;

	private TextView subjectView;
	private TextView directionView;
	private TextView userTimeView;
	private GridView pictureGrid;
	private LinearLayout answersLayout;
	private LinearLayout relatedLayout;
	private ProgressDialog pdlog;
	private LayoutInflater inflater;
	private List<String> pictureUrls = new ArrayList<String>();
	private GridAdapter gridAdapter;

	/** State of the comments dialog; commentAnid is the answer it shows. */
	private AlertDialog commentDialog;
	private String commentAnid;
	private EditText commentEdit;
	private List<AnswerCommentData> comments = new ArrayList<AnswerCommentData>();
	private AnswerCommentAdapter commentAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wd_questiondetail);
		initview();
		initdata();
	}

	@Override
	public void initview() {
		actionBar.setTitle("问题详情");
		inflater = LayoutInflater.from(this);
		subjectView = (TextView) findView(R.id.detail_subject);
		directionView = (TextView) findView(R.id.detail_direction);
		userTimeView = (TextView) findView(R.id.detail_user_time);
		pictureGrid = (GridView) findView(R.id.detail_pictures);
		answersLayout = (LinearLayout) findView(R.id.detail_answers);
		relatedLayout = (LinearLayout) findView(R.id.detail_related);
		gridAdapter = new GridAdapter(this, pictureUrls);
		pictureGrid.setAdapter(gridAdapter);
		findView(R.id.btn_answer).setOnClickListener(this);
		findView(R.id.btn_share).setOnClickListener(this);
		pdlog = new ProgressDialog(this);
		pdlog.setMessage("请稍候");
	}

	/**
	 * Shows what the list already knew about the question, then asks for the detail and the
	 * related questions.
	 */
	@Override
	public void initdata() {
		question = (Question) getIntent().getSerializableExtra("question");
		type = getIntent().getIntExtra("type", 0);
		askId = question.getAsk_id();
		subjectView.setText(text(question.getSubject()));
		userTimeView.setText(text(question.getAsk_username()) + " | " + text(question.getPutdate()));
		loadDetail();
		loadRelated();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_answer:
			if (TAccountManager.isLogin()) {
				startAnswer();
			} else {
				startActivityForResult(new Intent(this, To8toLoginActivity.class), LOGIN_ANSWER_CODE);
			}
			break;
		case R.id.btn_share:
			String subject = askData != null ? askData.getSubject() : question.getSubject();
			String direction = askData != null ? askData.getDirection() : "";
			String picture = pictureUrls.isEmpty() ? null : pictureUrls.get(0);
			String link = TConstant.Question_URL + "?action=" + TConstant.Action.QuestionDetail + "&ask_id=" + askId;
			new ShareDialogUtil().shareInfo(this, subject, TextUtils.isEmpty(direction) ? subject : direction, picture, link);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == LOGIN_ANSWER_CODE) {
			startAnswer();
		} else if (requestCode == ANSWER_CODE) {
			loadDetail();
		} else if (requestCode == LOGIN_COMMENT_CODE && TAccountManager.isLogin()
				&& commentDialog != null && commentDialog.isShowing()) {
			sendComment();
		}
	}

	private void startAnswer() {
		Intent intent = new Intent(this, MyAnswerActivity.class);
		intent.putExtra("askid", askId);
		startActivityForResult(intent, ANSWER_CODE);
	}

	/** Loads the question with its answers; also used to refresh after accepting or answering. */
	private void loadDetail() {
		pdlog.show();
		WdComm.getquestionDetail(askId, new TFormResponse<QuestionDetailResponseData>() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (context != null) {
					pdlog.dismiss();
					Toast.makeText(context, "加载失败,请重试!", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onResponse(QuestionDetailResponseData response) {
				if (context != null) {
					pdlog.dismiss();
					showDetail(response);
				}
			}
		});
	}

	private void showDetail(QuestionDetailResponseData data) {
		if (data == null) {
			return;
		}
		AskData ask = data.getAsk() == null ? null : data.getAsk().getAskData();
		if (ask != null) {
			askData = ask;
			subjectView.setText(text(ask.getSubject()));
			directionView.setText(text(ask.getDirection()));
			String username = data.getQuestionUser() == null || data.getQuestionUser().getQuestionUserData() == null
					? "" : text(data.getQuestionUser().getQuestionUserData().getUsername());
			userTimeView.setText(username + " | " + text(ask.getPutdate()));
			showPictures(ask.getFilename());
		}

		String acceptAnid = null;
		boolean accepted = data.getAccept() != null && data.getAccept().getAcceptData() != null;
		if (accepted) {
			acceptAnid = data.getAccept().getAcceptData().getAnid();
		}
		// Once an answer is accepted (or the question resolved) nobody can accept another.
		boolean canAccept = type == 1 && !accepted && (ask == null || TextUtils.isEmpty(ask.getResolveddate()));

		answersLayout.removeAllViews();
		List<AnserData> answers = data.getAnser() == null ? null : data.getAnser().getAnserData();
		if (answers == null) {
			return;
		}
		for (final AnserData answer : answers) {
			View row = inflater.inflate(R.layout.wd_detail_answer_item, answersLayout, false);
			((TextView) row.findViewById(R.id.answer_user_time)).setText(text(answer.getUsername()) + " | " + text(answer.getPuttime()));
			((TextView) row.findViewById(R.id.answer_content)).setText(text(answer.getContent()));
			boolean isAccepted = acceptAnid != null && acceptAnid.equals(answer.getAnid());
			row.findViewById(R.id.answer_accepted).setVisibility(isAccepted ? View.VISIBLE : View.GONE);
			View acceptButton = row.findViewById(R.id.btn_accept);
			acceptButton.setVisibility(canAccept ? View.VISIBLE : View.GONE);
			acceptButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					acceptAnswer(answer);
				}
			});
			row.findViewById(R.id.btn_comments).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showComments(answer.getAnid());
				}
			});
			answersLayout.addView(row);
		}
	}

	/**
	 * Splits the comma-separated URLs. The grid sits in a ScrollView, so it is given the full
	 * height of its one column of 200dp cells.
	 */
	private void showPictures(String filename) {
		pictureUrls.clear();
		if (filename != null) {
			for (String url : filename.split(",")) {
				if (url.trim().length() > 0) {
					pictureUrls.add(url.trim());
				}
			}
		}
		gridAdapter.notifyDataSetChanged();
		ViewGroup.LayoutParams params = pictureGrid.getLayoutParams();
		params.height = pictureUrls.size() * TUnitUtil.dipToPx(200, getResources());
		pictureGrid.setLayoutParams(params);
		pictureGrid.setVisibility(pictureUrls.isEmpty() ? View.GONE : View.VISIBLE);
	}

	/** Tips "1" means accepted; the detail is then loaded again to show the mark. */
	private void acceptAnswer(AnserData answer) {
		pdlog.show();
		WdComm.setAcceptAnswer(askId, answer.getAnid(), answer.getUid(), TAccountManager.uid,
				new CommResponseHandler("采纳成功", "采纳失败") {
					@Override
					void done() {
						loadDetail();
					}
				});
	}

	/** Opens the comments of one answer in a dialog, with a box to add one. */
	private void showComments(String anid) {
		commentAnid = anid;
		View view = inflater.inflate(R.layout.wd_detail_comments, null);
		comments = new ArrayList<AnswerCommentData>();
		commentAdapter = new AnswerCommentAdapter(this, comments);
		((ListView) view.findViewById(R.id.comment_list)).setAdapter(commentAdapter);
		commentEdit = (EditText) view.findViewById(R.id.comment_edit);
		view.findViewById(R.id.comment_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendComment();
			}
		});
		commentDialog = new AlertDialog.Builder(this).setTitle("评论").setView(view).create();
		commentDialog.show();
		loadComments(anid);
	}

	/** First page of 20 comments; a response for an answer no longer shown is dropped. */
	private void loadComments(final String anid) {
		WdComm.getAnswerComment(anid, "1", "20", new TFormResponse<AnswerComment>() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (context != null) {
					Toast.makeText(context, "评论加载失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onResponse(AnswerComment response) {
				if (context == null || !TextUtils.equals(anid, commentAnid)) {
					return;
				}
				comments.clear();
				if (response != null && response.getAnswerCommentDatas() != null) {
					comments.addAll(response.getAnswerCommentDatas());
				}
				commentAdapter.notifyDataSetChanged();
			}
		});
	}

	/** Logged-out users go to the login screen first; the comment is sent once they are back. */
	private void sendComment() {
		if (!TAccountManager.isLogin()) {
			startActivityForResult(new Intent(this, To8toLoginActivity.class), LOGIN_COMMENT_CODE);
			return;
		}
		String content = commentEdit.getText().toString().trim();
		if (content.length() == 0) {
			Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
			return;
		}
		final String anid = commentAnid;
		pdlog.show();
		WdComm.submitComment(content, anid, TAccountManager.uid, new CommResponseHandler("评论成功", "评论失败") {
			@Override
			void done() {
				if (TextUtils.equals(anid, commentAnid)) {
					commentEdit.setText("");
				}
				loadComments(anid);
			}
		});
	}

	/** One row per related question; the viewer's own ones open with type 1. */
	private void loadRelated() {
		WdComm.getOtherAskQuestion(askId, new TFormResponse<QuestionResponsData>() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}

			@Override
			public void onResponse(QuestionResponsData response) {
				if (context == null) {
					return;
				}
				relatedLayout.removeAllViews();
				if (response == null || response.getQuestionList() == null) {
					return;
				}
				for (final Question related : response.getQuestionList()) {
					TextView row = (TextView) inflater.inflate(R.layout.wd_detail_related_item, relatedLayout, false);
					row.setText(text(related.getSubject()));
					row.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(QuestionDetailActivity.this, QuestionDetailActivity.class);
							intent.putExtra("question", related);
							boolean mine = related.getAskuid() != null && related.getAskuid().equals(TAccountManager.uid);
							intent.putExtra("type", mine ? 1 : 0);
							startActivity(intent);
						}
					});
					relatedLayout.addView(row);
				}
			}
		});
	}

	/**
	 * Answer to accepting or commenting: tips "1" toasts success and runs done(); otherwise the
	 * server's error text, or the failure text, is toasted.
	 */
	private abstract class CommResponseHandler implements TFormResponse<CommResponse> {
		private final String success;
		private final String failure;

		CommResponseHandler(String success, String failure) {
			this.success = success;
			this.failure = failure;
		}

		abstract void done();

		@Override
		public void onErrorResponse(VolleyError error) {
			if (context != null) {
				pdlog.dismiss();
				Toast.makeText(context, failure, Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onResponse(CommResponse response) {
			if (context == null) {
				return;
			}
			pdlog.dismiss();
			if ("1".equals(response.getTips())) {
				Toast.makeText(context, success, Toast.LENGTH_LONG).show();
				done();
			} else {
				Toast.makeText(context, TextUtils.isEmpty(response.getError()) ? failure : response.getError(),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}
}
