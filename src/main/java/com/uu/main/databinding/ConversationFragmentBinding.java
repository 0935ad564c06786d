/*
 * Binds the conversation_fragment layout, a LinearLayout whose one required child is a
 * ConversationLayout, to a typed field. Both inflate overloads end in bind, which finds that child
 * or throws, and then casts the root.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.uu.main.R;

public final class ConversationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConversationLayout conversationLayout;

  private ConversationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConversationLayout conversationLayout) {
    this.rootView = rootView;
    this.conversationLayout = conversationLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return is the layout's root; the parent, if any, only supplies
    // matching LayoutParams, and addView below does the attaching.
    View root = inflater.inflate(R.layout.conversation_fragment, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.conversation_layout;
      ConversationLayout conversationLayout = rootView.findViewById(id);
      if (conversationLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even though the
      // child lookup has already succeeded.
      return new ConversationFragmentBinding((LinearLayout) rootView, conversationLayout);
    }
    // With only one lookup, id here is always R.id.conversation_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
