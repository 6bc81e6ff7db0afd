/*
 * Builds the rows of a list of answer comments from the AnswerCommentData list given to the
 * constructor, each row showing the comment text over a "username | time" line. The count and
 * items come straight from that list, and getView reuses a recycled row when one is passed in.
 */
package com.lorvelia.decorationHelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvelia.decorationHelper.R;
import com.lorvelia.decorationHelper.entity.AnswerCommentData;

import java.util.List;

public class AnswerCommentAdapter extends BaseAdapter {

    private Context context;
    private List<AnswerCommentData> answerCommentDatas;

    public AnswerCommentAdapter(Context context, List<AnswerCommentData> answerCommentDatas) {
        this.context = context;
        this.answerCommentDatas = answerCommentDatas;
    }

    @Override
    public int getCount() {
        return answerCommentDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return answerCommentDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A recycled row already holds the inflated layout, so inflating only when it is null
        // saves work while scrolling; the text is still reset below for every position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.wd_commentitem, null);
        }
        TextView content = (TextView) convertView.findViewById(R.id.wd_commentcontent);
        TextView usertime = (TextView) convertView.findViewById(R.id.wd_user_time);

        AnswerCommentData ansercomment = answerCommentDatas.get(position);
        content.setText(ansercomment.getContent());
        // The author name and post time are joined by " | " into a single line of text.
        usertime.setText(ansercomment.getAnswer_username() + " | " + ansercomment.getPuttime());
        return convertView;
    }
}
