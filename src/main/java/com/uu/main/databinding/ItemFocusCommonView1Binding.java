/*
 * Binds the item_focus_common_view1 layout, a ConstraintLayout root with nine required children:
 * two TextViews, two CommentText views, two TagViewLayout views, an InputCommentView, a
 * LikeListView and a LikeHomeView. Both inflate overloads build the tree and call bind. bind
 * resolves the children one after another and creates the binding only when all nine are found.
 * Every field is final and set in the private constructor, so a binding keeps referring to the
 * same view tree.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.uu.main.R;
import com.uu.main.widget.CommentText;
import com.uu.main.widget.InputCommentView;
import com.uu.main.widget.LikeHomeView;
import com.uu.main.widget.LikeListView;
import com.uu.main.widget.TagViewLayout;

public final class ItemFocusCommonView1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commentNumTv;

  @NonNull
  public final CommentText firstText;

  @NonNull
  public final InputCommentView inputView;

  @NonNull
  public final LikeListView likeList;

  @NonNull
  public final LikeHomeView messageHlv;

  @NonNull
  public final CommentText secondText;

  /**
   * tagFl and toolTag share the TagViewLayout type but come from the distinct IDs tag_fl and
   * tool_tag, so mixing them up compiles without error.
   */
  @NonNull
  public final TagViewLayout tagFl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TagViewLayout toolTag;

  private ItemFocusCommonView1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentNumTv, @NonNull CommentText firstText,
      @NonNull InputCommentView inputView, @NonNull LikeListView likeList,
      @NonNull LikeHomeView messageHlv, @NonNull CommentText secondText,
      @NonNull TagViewLayout tagFl, @NonNull TextView titleTv, @NonNull TagViewLayout toolTag) {
    this.rootView = rootView;
    this.commentNumTv = commentNumTv;
    this.firstText = firstText;
    this.inputView = inputView;
    this.likeList = likeList;
    this.messageHlv = messageHlv;
    this.secondText = secondText;
    this.tagFl = tagFl;
    this.titleTv = titleTv;
    this.toolTag = toolTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusCommonView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusCommonView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and parent serves only for layout params. Attaching
    // happens below when attachToParent is true, and that path throws NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.item_focus_common_view1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusCommonView1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine lookups run in a fixed order, and each stores its ID in id first. The first null
    // ends the block, so only one missing view is ever reported: if both second_text and tool_tag
    // were absent, the message would name second_text, because it is looked up earlier.
    missingId: {
      id = R.id.comment_num_tv;
      TextView commentNumTv = (TextView) rootView.findViewById(id);
      if (commentNumTv == null) {
        break missingId;
      }

      id = R.id.first_text;
      CommentText firstText = (CommentText) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.inputView;
      InputCommentView inputView = (InputCommentView) rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.likeList;
      LikeListView likeList = (LikeListView) rootView.findViewById(id);
      if (likeList == null) {
        break missingId;
      }

      id = R.id.message_hlv;
      LikeHomeView messageHlv = (LikeHomeView) rootView.findViewById(id);
      if (messageHlv == null) {
        break missingId;
      }

      id = R.id.second_text;
      CommentText secondText = (CommentText) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tag_fl;
      TagViewLayout tagFl = (TagViewLayout) rootView.findViewById(id);
      if (tagFl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tool_tag;
      TagViewLayout toolTag = (TagViewLayout) rootView.findViewById(id);
      if (toolTag == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null views. A root that is not a
      // ConstraintLayout throws ClassCastException here, as does any child whose class differs
      // from its cast.
      return new ItemFocusCommonView1Binding((ConstraintLayout) rootView, commentNumTv, firstText,
          inputView, likeList, messageHlv, secondText, tagFl, titleTv, toolTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
