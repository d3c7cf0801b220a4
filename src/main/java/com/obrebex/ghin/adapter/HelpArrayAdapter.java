/*
 * Shows a list of help questions whose answers expand and collapse. Questions and answers are
 * parallel lists matched by index. Each row starts with its answer hidden, and tapping the
 * question line toggles the answer and turns the arrow. Every getView call builds a new row, so a
 * row comes back collapsed whenever it is rebuilt.
 */
package com.obrebex.ghin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrebex.ghin.R;

import java.util.List;

public class HelpArrayAdapter extends ArrayAdapter {

	LayoutInflater layoutInflater;
	private List<String> questions;
	private List<String> answers;

	public HelpArrayAdapter(Context context, int resource, LayoutInflater layoutInflater, List<String> questions, List<String> answers) {
		// The superclass holds no items; the count comes from questions, so answers must be at
		// least as long.
		super(context, resource);

		this.layoutInflater = layoutInflater;
		this.questions = questions;
		this.answers = answers;
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The holder is never set as a tag; it only gives the click handler access to this row's
		// views.
		final ViewHolder viewHolder = new ViewHolder();
		convertView = layoutInflater.inflate(R.layout.question_answer_row, null);

		viewHolder.questionText = convertView.findViewById(R.id.question);
		viewHolder.answerText = convertView.findViewById(R.id.answer);
		viewHolder.arrowImage = convertView.findViewById(R.id.arrow_image);
		viewHolder.questionLine = convertView.findViewById(R.id.question_line);

		viewHolder.questionText.setText(questions.get(position));
		viewHolder.answerText.setText(answers.get(position));
		// Every newly built row starts collapsed.
		viewHolder.answerText.setVisibility(View.GONE);

		viewHolder.questionLine.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickQuestion(viewHolder);
			}
		});

		return convertView;
	}

	private void onClickQuestion(ViewHolder viewHolder) {
		// `hide` is true when the answer is currently hidden and is about to be shown; the arrow
		// is set to -90 when open and 90 when closed, as absolute angles rather than added turns.
		boolean hide = viewHolder.answerText.getVisibility() == View.GONE;
		int visibility = (hide) ? View.VISIBLE : View.GONE;
		int rotation = (hide) ? -90 : 90;

		viewHolder.answerText.setVisibility(visibility);
		viewHolder.arrowImage.setRotation(rotation);
	}

	private static class ViewHolder {
		private TextView questionText;
		private TextView answerText;
		private ImageView arrowImage;
		private LinearLayout questionLine;
	}
}
