/*
 * Binds layout_move_clue_member_dialog, whose ConstraintLayout root holds a background view, a
 * RecyclerView and a title TextView. inflate creates the tree detached, attaches it if asked and
 * passes it to bind. bind finds the three children by id in order and returns a binding only if
 * all are present; otherwise it throws a NullPointerException naming the first missing id. Two
 * fields carry names that differ from their layout ids, which matters when matching the code to
 * the layout.
 */
package com.milelia.murdermystery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.milelia.murdermystery.R;

public final class LayoutMoveClueMemberDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final TextView title;

  private LayoutMoveClueMemberDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull RecyclerView memberList, @NonNull TextView title) {
    this.rootView = rootView;
    this.bg = bg;
    this.memberList = memberList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoveClueMemberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoveClueMemberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the ConstraintLayout root itself rather than the parent, and a
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_move_clue_member_dialog, parent, false);
    if (attachToParent) {
      // Calls addView directly, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoveClueMemberDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      // The memberList field is bound from the rv_member id, so the layout names it rv_member.
      id = R.id.rv_member;
      RecyclerView memberList = (RecyclerView) rootView.findViewById(id);
      if (memberList == null) {
        break missingId;
      }

      // The title field comes from the textView2 id; a missing textView2 is reported under that
      // name, not as title.
      id = R.id.textView2;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new LayoutMoveClueMemberDialogBinding((ConstraintLayout) rootView, bg, memberList,
          title);
    }
    // id still holds the failed lookup's id when a break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
