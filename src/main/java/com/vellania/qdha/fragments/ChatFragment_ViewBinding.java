/*
 * Connects ChatFragment's layout to its fields. The constructor looks up each required view by id
 * in the source hierarchy, casts it to the declared type and stores it on the target. It also
 * attaches click listeners to the call, location, add-photo and send views, and all four forward
 * to the target's single onViewClicked. unbind reverses this exactly once: it nulls every field on
 * the target, removes the four listeners and then runs the base binding's cleanup. The superclass
 * constructor runs first, so the base fields are bound before the ones here.
 */
package com.vellania.qdha.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ChatFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment whose fields are filled in. It is set in the constructor and cleared at the start of
   * unbind, and that null is how a second unbind call is detected.
   */
  private ChatFragment target;

  /**
   * These four views are kept only so unbind can remove the click listeners set on them. Each is
   * assigned in the constructor together with its listener.
   */
  private View view7f0a0175;

  private View view7f0a01bc;

  private View view7f0a0171;

  private View view7f0a01c8;

  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that names the field if the id is missing from
    // the layout or the view has a different type. So every id bound here must exist in the
    // inflated layout.
    target.ivPlace = Utils.findRequiredViewAsType(source, R.id.iv_place, "field 'ivPlace'", CircleImageView.class);
    target.txtToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolBarTitle, "field 'txtToolBarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivDelegateImage = Utils.findRequiredViewAsType(source, R.id.iv_delegate_image, "field 'ivDelegateImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.productRated = Utils.findRequiredViewAsType(source, R.id.productRated, "field 'productRated'", MaterialRatingBar.class);
    // The view is fetched as a plain View first, so the same reference can be cast into the field
    // and also kept for removing the listener later. The description string names both the field
    // and the method for the library's error message.
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
    view7f0a0175 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four listeners call the same handler with the clicked view, so the fragment must
        // tell them apart by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_location, "field 'ivGetLocation' and method 'onViewClicked'");
    target.ivGetLocation = Utils.castView(view, R.id.iv_get_location, "field 'ivGetLocation'", ImageView.class);
    view7f0a01bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rcChat = Utils.findRequiredViewAsType(source, R.id.rcChat, "field 'rcChat'", RecyclerView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.ivImageRecycler = Utils.findRequiredViewAsType(source, R.id.iv_image_recycler, "field 'ivImageRecycler'", RecyclerView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivAddphoto, "field 'ivAddphoto' and method 'onViewClicked'");
    target.ivAddphoto = Utils.castView(view, R.id.ivAddphoto, "field 'ivAddphoto'", ImageView.class);
    view7f0a0171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSend, "field 'ivSend' and method 'onViewClicked'");
    // ivSend is cast to FrameLayout, not ImageView like the other clickable views. A layout change
    // to a different type makes this cast throw.
    target.ivSend = Utils.castView(view, R.id.ivSend, "field 'ivSend'", FrameLayout.class);
    view7f0a01c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlltTextBox = Utils.findRequiredViewAsType(source, R.id.rllt_text_box, "field 'rlltTextBox'", RelativeLayout.class);
    target.contentChat = Utils.findRequiredViewAsType(source, R.id.content_chat, "field 'contentChat'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // Rejects a second unbind. This check must come before target is cleared below, or the second
    // call would not be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared on the local copy because this.target was already nulled above.
    target.ivPlace = null;
    target.txtToolBarTitle = null;
    target.toolbar = null;
    target.ivDelegateImage = null;
    target.tvName = null;
    target.productRated = null;
    target.ivCall = null;
    target.ivGetLocation = null;
    target.rcChat = null;
    target.divider = null;
    target.ivImageRecycler = null;
    target.etMessage = null;
    target.ivAddphoto = null;
    target.ivSend = null;
    target.rlltTextBox = null;
    target.contentChat = null;

    // Listeners are removed from the kept views, so those views no longer reference the fragment
    // through the anonymous listener classes.
    view7f0a0175.setOnClickListener(null);
    view7f0a0175 = null;
    view7f0a01bc.setOnClickListener(null);
    view7f0a01bc = null;
    view7f0a0171.setOnClickListener(null);
    view7f0a0171 = null;
    view7f0a01c8.setOnClickListener(null);
    view7f0a01c8 = null;

    // The base class cleanup runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
