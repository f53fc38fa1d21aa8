package com.valdelio.ebooksystem.ui.customer;

import com.hyphenate.helpdesk.easeui.ui.ChatFragment;

/**
 * The chat screen's fragment that ChatActivity shows: the help desk's chat fragment, configured by
 * the arguments that ChatActivity builds.
 */
public class CustomChatFragment extends ChatFragment {
}
