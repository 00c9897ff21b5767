/*
 * Gives typed access to the item_message_group_chat_gift layout, a single text view inside a
 * LinearLayout root. inflate creates the tree and passes it to bind, which finds the text or
 * throws a NullPointerException naming its ID.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class ItemMessageGroupChatGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  private ItemMessageGroupChatGiftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageGroupChatGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageGroupChatGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item's LinearLayout; the parent only supplies its layout
    // params.
    View root = inflater.inflate(R.layout.item_message_group_chat_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageGroupChatGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named tvContent, but the view is found under the ID tv_gift_content. Renaming
      // either one in the layout means changing this lookup to match.
      id = R.id.tv_gift_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout top element, or it throws ClassCastException.
      return new ItemMessageGroupChatGiftBinding((LinearLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
