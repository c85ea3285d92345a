/*
 * Wires ChatDelegateFragment's bound fields and click method to the views of an inflated layout
 * through ButterKnife's helpers. The constructor runs the base binding first, then finds each view
 * by id, casts it to the field's declared type and assigns it. The four clickable views also get a
 * listener that forwards to onViewClicked, and they are kept in fields. unbind reverses all of
 * this: it clears the fields, detaches those four listeners and then calls the base unbind, and it
 * may run only once per binding.
 */
package com.vellania.qdha.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellania.qdha.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ChatDelegateFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ChatDelegateFragment target;

  /**
   * The four View fields keep the clickable views, so unbind can remove their listeners after the
   * target's fields have been cleared.
   */
  private View view7f0a00c3;

  private View view7f0a00eb;

  private View view7f0a00cd;

  private View view7f0a00d2;

  /**
   * Must run on the main thread, since it reads views and sets listeners on them.
   */
  @UiThread
  public ChatDelegateFragment_ViewBinding(ChatDelegateFragment target, View source) {
    // The base binding runs first, so inherited fields are filled before this class's own fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source and
    // fails when the view has another class; the quoted text names the field in that error.
    target.ivPlace = Utils.findRequiredViewAsType(source, R.id.iv_place, "field 'ivPlace'", CircleImageView.class);
    target.txtToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolBarTitle, "field 'txtToolBarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivDelegateImage = Utils.findRequiredViewAsType(source, R.id.iv_delegate_image, "field 'ivDelegateImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.productRated = Utils.findRequiredViewAsType(source, R.id.productRated, "field 'productRated'", MaterialRatingBar.class);
    View view;
    // A clickable view is found once and then cast, so the same instance receives both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
    view7f0a00eb = view;
    // DebouncingOnClickListener ignores a further click until the first one's handling has been
    // posted, so a double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_location, "field 'ivGetLocation' and method 'onViewClicked'");
    target.ivGetLocation = Utils.castView(view, R.id.iv_get_location, "field 'ivGetLocation'", ImageView.class);
    view7f0a00c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcChat = Utils.findRequiredViewAsType(source, R.id.rcChat, "field 'rcChat'", RecyclerView.class);
    // divider is a plain View, so it needs no cast.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.ivImageRecycler = Utils.findRequiredViewAsType(source, R.id.iv_image_recycler, "field 'ivImageRecycler'", RecyclerView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivAddphoto, "field 'ivAddphoto' and method 'onViewClicked'");
    target.ivAddphoto = Utils.castView(view, R.id.ivAddphoto, "field 'ivAddphoto'", ImageView.class);
    view7f0a00cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSend, "field 'ivSend' and method 'onViewClicked'");
    target.ivSend = Utils.castView(view, R.id.ivSend, "field 'ivSend'", FrameLayout.class);
    view7f0a00d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlltTextBox = Utils.findRequiredViewAsType(source, R.id.rllt_text_box, "field 'rlltTextBox'", RelativeLayout.class);
    target.contentChat = Utils.findRequiredViewAsType(source, R.id.content_chat, "field 'contentChat'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    ChatDelegateFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views that no longer belong to a live
    // hierarchy.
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

    // Listeners are removed so the detached views no longer hold callbacks that reach the
    // fragment.
    view7f0a00eb.setOnClickListener(null);
    view7f0a00eb = null;
    view7f0a00c3.setOnClickListener(null);
    view7f0a00c3 = null;
    view7f0a00cd.setOnClickListener(null);
    view7f0a00cd = null;
    view7f0a00d2.setOnClickListener(null);
    view7f0a00d2 = null;

    // The base unbind runs last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
