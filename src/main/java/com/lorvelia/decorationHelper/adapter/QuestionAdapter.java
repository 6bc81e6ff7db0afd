package com.lorvelia.decorationHelper.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.decorationHelper.R;
import com.lorvelia.decorationHelper.comm.TImageLoader;
import com.lorvelia.decorationHelper.entity.Question;

import java.util.List;

/**
 * Rows of questions: subject, asker and date, answer count and the asker's head photo. The list is
 * held by reference, so changes show after notifyDataSetChanged.
 */
public class QuestionAdapter extends BaseAdapter {
	private List<Question> questions;
	private Context context;
	private TImageLoader imageLoader;

	public QuestionAdapter(List<Question> questions, Context context, TImageLoader imageLoader) {
		this.questions = questions;
		this.context = context;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.wd_question_item, null);
		}
		Question question = questions.get(position);
		((TextView) convertView.findViewById(R.id.question_subject)).setText(question.getSubject());
		((TextView) convertView.findViewById(R.id.question_user_time)).setText(question.getAsk_username() + " | " + question.getPutdate());
		((TextView) convertView.findViewById(R.id.question_answer_nums)).setText(question.getAnswner_nums() + "个回答");
		ImageView head = (ImageView) convertView.findViewById(R.id.question_head);
		if (!TextUtils.isEmpty(question.getHeadphotourl())) {
			imageLoader.loadimg(head, question.getHeadphotourl());
		} else {
			head.setImageResource(R.drawable.ic_launcher);
		}
		return convertView;
	}
}
