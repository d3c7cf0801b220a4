/*
 * Gives typed access to the views of one question_answer_row layout, whose root is a LinearLayout.
 * Either inflate overload ends in bind, which looks up the answer text, arrow image, question text
 * and question line in turn. It throws a NullPointerException naming the first id it cannot find.
 * playerRowId is not looked up: it is the root itself, the same object getRoot returns.
 */
package com.obrebex.ghin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrebex.ghin.R;

public final class QuestionAnswerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout playerRowId;

  @NonNull
  public final TextView question;

  @NonNull
  public final LinearLayout questionLine;

  private QuestionAnswerRowBinding(@NonNull LinearLayout rootView, @NonNull TextView answer,
      @NonNull ImageView arrowImage, @NonNull LinearLayout playerRowId,
      @NonNull TextView question, @NonNull LinearLayout questionLine) {
    this.rootView = rootView;
    this.answer = answer;
    this.arrowImage = arrowImage;
    this.playerRowId = playerRowId;
    this.question = question;
    this.questionLine = questionLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionAnswerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed false so the call returns the row's own root; addView then attaches it
   * only when the caller asks.
   */
  @NonNull
  public static QuestionAnswerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.question_answer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionAnswerRowBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break leaves it naming the view that was absent.
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // The root doubles as playerRowId, so no search or null check is needed and a
      // non-LinearLayout root fails on this cast.
      LinearLayout playerRowId = (LinearLayout) rootView;

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question_line;
      LinearLayout questionLine = ViewBindings.findChildViewById(rootView, id);
      if (questionLine == null) {
        break missingId;
      }

      return new QuestionAnswerRowBinding((LinearLayout) rootView, answer, arrowImage, playerRowId,
          question, questionLine);
    }
    // The message names the missing view, for example one ending in id/arrow_image when the image
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
