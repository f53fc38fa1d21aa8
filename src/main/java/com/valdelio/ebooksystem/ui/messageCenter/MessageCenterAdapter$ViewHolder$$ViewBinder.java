/*
 * Fills the six view fields of a MessageCenterAdapter row holder from a row view, looking up each
 * id as required and casting it to the field's type. unbind clears the same six fields. No
 * listeners are installed here; the adapter sets up row click handling itself.
 */
package com.valdelio.ebooksystem.ui.messageCenter;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

public class MessageCenterAdapter$ViewHolder$$ViewBinder<T extends MessageCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.messageTime = finder.castView(finder.findRequiredView(source, R.id.message_time, "field 'messageTime'"), R.id.message_time, "field 'messageTime'");
    target.messageTitle = finder.castView(finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'"), R.id.message_title, "field 'messageTitle'");
    target.messageImg = finder.castView(finder.findRequiredView(source, R.id.message_img, "field 'messageImg'"), R.id.message_img, "field 'messageImg'");
    target.messageContent = finder.castView(finder.findRequiredView(source, R.id.message_content, "field 'messageContent'"), R.id.message_content, "field 'messageContent'");
    target.myCourseToggle = finder.castView(finder.findRequiredView(source, R.id.myCourseToggle, "field 'myCourseToggle'"), R.id.myCourseToggle, "field 'myCourseToggle'");
    target.ll_message_item = finder.castView(finder.findRequiredView(source, R.id.ll_message_item, "field 'll_message_item'"), R.id.ll_message_item, "field 'll_message_item'");
  }

  @Override
  public void unbind(T target) {
    target.messageTime = null;
    target.messageTitle = null;
    target.messageImg = null;
    target.messageContent = null;
    target.myCourseToggle = null;
    target.ll_message_item = null;
  }
}
