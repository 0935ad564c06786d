/*
 * Binds the three views of the popup_start_group_chat_activity layout under a LinearLayout root.
 * The inflate overloads create the tree, add it to a parent only when asked, and pass the root to
 * bind. bind looks up group_create_member_list, group_create_title_bar and group_type_join in that
 * order, then either builds the instance or throws, naming the first ID it could not find.
 */
package com.uu.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.component.LineControllerView;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.uu.main.R;

public final class PopupStartGroupChatActivityBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so this binding can only be built on a tree whose
   * root has that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactListView groupCreateMemberList;

  @NonNull
  public final TitleBarLayout groupCreateTitleBar;

  @NonNull
  public final LineControllerView groupTypeJoin;

  private PopupStartGroupChatActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ContactListView groupCreateMemberList, @NonNull TitleBarLayout groupCreateTitleBar,
      @NonNull LineControllerView groupTypeJoin) {
    this.rootView = rootView;
    this.groupCreateMemberList = groupCreateMemberList;
    this.groupCreateTitleBar = groupCreateTitleBar;
    this.groupTypeJoin = groupTypeJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupStartGroupChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStartGroupChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent, if any, supplies only layout parameters.
    // Attaching happens separately so that bind always receives the layout root.
    View root = inflater.inflate(R.layout.popup_start_group_chat_activity, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupStartGroupChatActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is overwritten before each lookup, so after a break it names the failing view. For
    // example, if the first two views are found but group_type_join is not, the message names
    // group_type_join.
    missingId: {
      id = R.id.group_create_member_list;
      ContactListView groupCreateMemberList = rootView.findViewById(id);
      if (groupCreateMemberList == null) {
        break missingId;
      }

      id = R.id.group_create_title_bar;
      TitleBarLayout groupCreateTitleBar = rootView.findViewById(id);
      if (groupCreateTitleBar == null) {
        break missingId;
      }

      id = R.id.group_type_join;
      LineControllerView groupTypeJoin = rootView.findViewById(id);
      if (groupTypeJoin == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast fails with a ClassCastException if
      // the root is not a LinearLayout.
      return new PopupStartGroupChatActivityBinding((LinearLayout) rootView,
          groupCreateMemberList, groupCreateTitleBar, groupTypeJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
