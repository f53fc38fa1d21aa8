/*
 * Chat panel for a live session that shows received and locally sent messages in a RecyclerView,
 * with an input field, an emoji pager and a send button. onCreateView wires the views and
 * registers the fragment as the Player's chat listener, then sets up the pager and a soft-keyboard
 * listener. The callbacks, click handlers and pager code all rely on adapter, rcvChat and
 * lyExpression, which are assigned there. The Player's callbacks set the mute and publish flags
 * that onClick checks before sending, and they append received messages to the adapter. Each
 * received message also posts a sticky ChatStateEvent on the default EventBus.
 */
package com.valdelio.video.gensee.live.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valdelio.video.R;
import com.valdelio.video.gensee.libresource.holder.chat.ExpressionResource;
import com.valdelio.video.gensee.libresource.view.ChatExpressionAdapter;
import com.valdelio.video.gensee.libresource.view.GSImplChatView;
import com.valdelio.video.gensee.libresource.view.xlistview.CustomXListView;
import com.valdelio.video.gensee.live.adapter.ChatListAdapter;
import com.valdelio.video.gensee.live.event.ChatStateEvent;
import com.gensee.adapter.ChatViewPageAdapter;
import com.gensee.adapter.SelectAvatarInterface;
import com.gensee.chat.gif.SpanResource;
import com.gensee.entity.ChatMsg;
import com.gensee.player.OnChatListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.AbsChatToPopView;
import com.gensee.view.ChatEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class ChatFragment extends Fragment implements View.OnClickListener,
		ViewPager.OnPageChangeListener, SelectAvatarInterface, OnChatListener {

	private View mView;
	private ViewPager mViewPage;
	private LinearLayout lyExpression;
	private LinearLayout lyPageIndex;
	private ImageButton expressionbuttton;// 表情按钮

	private View myView;
	private ChatEditText etInput;
	private RecyclerView rcvChat;
	private TextView tvSend;
	private ImageButton ibMyself;
	private RelativeLayout gs_self_rel;
	private CustomXListView gs_selftalkingcontext;
	private CustomXListView gs_talkingcontext;
	private boolean isSelf;
	/**
	 * Set by onPublish; onClick sends only while this is true.
	 */
	private boolean isPublish;
	/**
	 * The number of 18-emoji pages, computed in initExpressionLayout and used as the modulus in
	 * onPageSelected.
	 */
	private int pageCount;// 表情页数

	private GSImplChatView mGSImplChatView;// 聊天控件
	private UserInfo mUserInfo;// 当前聊天人信息
	private AbsChatToPopView mPopWindowsChatView;

	private boolean isMute = false;// 禁言
	private boolean isRoomMute = false;// 房间禁言
	/**
	 * Tracks keyboard visibility reported by SoftKeyBoardListener, so expression() knows whether
	 * to hide the keyboard when it opens the emoji panel.
	 */
	private boolean isShowSoftkey = false;
	private Player mPlayer;

	/**
	 * The Player comes in through the constructor rather than fragment arguments, which is why the
	 * class suppresses the ValidFragment lint check.
	 */
	public ChatFragment(Player player) {
		this.mPlayer = player;
	}


	List<ChatMsg> list=new ArrayList<>();

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Created in onCreateView before getMesCall registers the chat listener, so the chat callbacks
	 * that append to it are registered only after it exists.
	 */
	ChatListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.imchat, null);
		ibMyself = (ImageButton) mView.findViewById(R.id.ib_myself);
		ibMyself.setOnClickListener(this);
		etInput = (ChatEditText) mView.findViewById(R.id.et_input);
		expressionbuttton = (ImageButton) mView.findViewById(R.id.expressionbuttton);
		expressionbuttton.setOnClickListener(this);
		tvSend = (TextView) mView.findViewById(R.id.tv_send);
		tvSend.setOnClickListener(this);
		// Send starts disabled, and the TextWatcher enables it only while the input holds
		// non-empty rich text.
		tvSend.setClickable(false);
		rcvChat = (RecyclerView) mView.findViewById(R.id.rcv_chat);

		gs_talkingcontext = (CustomXListView) mView.findViewById(R.id.gs_talkingcontext);
		ExpressionResource.initExpressionResource(getContext());

		adapter = new ChatListAdapter(getContext(), mPlayer);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		rcvChat.setLayoutManager(linearLayoutManager);
		// Stacking from the end keeps the newest messages anchored at the bottom when the list is
		// shorter than the screen.
		linearLayoutManager.setStackFromEnd(true);
		rcvChat.setAdapter(adapter);

		setInputText();

		// 设置表情
		initExpressionLayout();
		// 聊天消息回调
		getMesCall();

		// Showing the keyboard closes the emoji panel, and expression() hides the keyboard when it
		// opens the panel, so the two never cover the input at once.
		SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
			@Override
			public void keyBoardShow(int height) {
				isShowSoftkey = true;
				notShowEmoji();
			}

			@Override
			public void keyBoardHide(int height) {
				isShowSoftkey = false;
			}
		});

		return mView;
	}

	private void getMesCall() {
		// Registers this fragment for the Player's chat callbacks below: public, private, mute,
		// room mute, publish and reconnection.
		mPlayer.setOnChatListener(this);
	}

	private void setInputText() {

		etInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Every edit first disables send; onTextChanged and afterTextChanged then enable
				// it again unless the rich text is null or "". For example, deleting the last
				// character leaves "", so send stays grey and unclickable.
				tvSend.setTextColor(getContext().getResources().getColor(R.color.chat_send_text));
				tvSend.setClickable(false);
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				tvSend.setTextColor(getContext().getResources().getColor(R.color.chat_send_text_1));
				tvSend.setClickable(true);
				if (etInput.getRichText() == null || etInput.getRichText().equals("")) {
					tvSend.setTextColor(getContext().getResources().getColor(R.color.chat_send_text));
					tvSend.setClickable(false);
				}

			}

			@Override
			public void afterTextChanged(Editable editable) {
				tvSend.setTextColor(getContext().getResources().getColor(R.color.chat_send_text_1));
				tvSend.setClickable(true);
				if (etInput.getRichText() == null || etInput.getRichText().equals("")) {
					tvSend.setTextColor(getContext().getResources().getColor(R.color.chat_send_text));
					tvSend.setClickable(false);
				}
			}
		});
	}

	/**
	 * cxt must be an Activity because it is cast directly; when no view has focus there is no
	 * window token, and nothing is hidden.
	 */
	public void hideSoftInputmethod(Context cxt) {
		Activity ac = (Activity) cxt;

		if (ac.getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) ac.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(ac.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	public void setChatPerson(UserInfo userInfo) {
		this.mUserInfo = userInfo;
		// The target user is always stored, but the chat view goes to the Player only when
		// mGSImplChatView is non-null.
		if (null != mGSImplChatView) {
			mPlayer.setGSChatView(mGSImplChatView);
		}
	}

	@Override
	public void onClick(final View v) {

		int id = v.getId();
		if (id == R.id.tv_send) {
			// Room-wide mute is checked before the personal mute, so when both are set only the
			// room message is shown.
			if (isRoomMute) {
				Toast.makeText(getContext(), "现在房间禁止聊天", Toast.LENGTH_SHORT).show();
				return;
			}
			if (isMute) {
				Toast.makeText(getContext(), "您已被禁止提问和聊天", Toast.LENGTH_SHORT).show();
				return;
			}
			// A random UUID gives each outgoing message its own id.
			final String msgId = UUID.randomUUID().toString();
			final UserInfo selfInfo = mPlayer.getSelfInfo();

			// When public chat is disabled nothing is sent, but the code below still clears the
			// input and hides the emoji panel and keyboard.
			if (isPublish) {
				final ChatMsg chatMsg = new ChatMsg(etInput.getChatText(), etInput.getRichText(), 0, msgId);
				chatMsg.setSender("我");
				chatMsg.setSenderId(selfInfo.getUserId());
				chatMsg.setSenderRole(selfInfo.getRole());
				mPlayer.chatToPublic(chatMsg, new OnTaskRet() {
					@Override
					public void onTaskRet(boolean success, int code, String error) {
						if (!success) {
							Toast.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
				// The message is appended to the list right after chatToPublic is called, without
				// waiting for the result; a failed send only shows a toast, and the message stays
				// in the list.
				adapter.addData(chatMsg);

			}
			// Clearing the input fires the TextWatcher, which disables send again.
			etInput.setText("");
			tvSend.setTextColor(getContext().getResources().getColor(R.color.chat_send_text));
			adapter.notifyDataSetChanged();
			rcvChat.smoothScrollToPosition(adapter.getTraceList().size());

			notShowEmoji();
			hideSoftInputmethod(getContext());
		} else if (id == R.id.ib_myself) {
			isSelf = !isSelf;
		} else if (id == R.id.expressionbuttton) {
			expression();
		}
	}

	private void expression() {
		// Toggles the panel: GONE becomes VISIBLE (hiding the keyboard if it is shown), and any
		// other state becomes GONE.
		if (lyExpression.getVisibility() == View.GONE) {
			lyExpression.setVisibility(View.VISIBLE);
			if (isShowSoftkey) {
				hideSoftInputmethod(getContext());
			}
		} else {
			lyExpression.setVisibility(View.GONE);
		}
	}

	private void notShowEmoji() {
		if (lyExpression.getVisibility() == View.VISIBLE) {
			lyExpression.setVisibility(View.GONE);
		}

	}

	/**
	 * 初始化表情布局
	 */
	private void initExpressionLayout() {
		this.lyExpression = (LinearLayout) this.mView
				.findViewById(R.id.viewpageexpressionlinear);
		this.lyPageIndex = (LinearLayout) this.mView
				.findViewById(R.id.chatexpressaddimg);
		Object[] browObjects = SpanResource.getBrowMap(getContext())
				.keySet().toArray();

		// Pages hold 18 emoji each, rounded up: 40 emoji give 40 / 18 + 1 = 3 pages, while 36
		// emoji give exactly 2.
		int browNum = browObjects.length;
		if (browNum % 18 == 0)
			pageCount = browNum / 18;
		else
			pageCount = browNum / 18 + 1;
		List<View> pageViews = new ArrayList<View>();
		// Twice the page count is built so the pager can wrap, but index dots are added only for
		// the first pageCount pages.
		for (int i = 0; i < pageCount * 2; i++) {
			View view = LayoutInflater.from(getContext()).inflate(
					R.layout.chat_gridview_expression_layout, null);
			if (i < pageCount) {
				ImageView imageView = new ImageView(getContext());
				if (i == 0)
					imageView
							.setBackgroundResource(R.drawable.chat_viewpage_fource);
				else
					imageView
							.setBackgroundResource(R.drawable.chat_viewpage_unfource);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, 10, 10, 10);
				imageView.setLayoutParams(layoutParams);
				lyPageIndex.addView(imageView);

			}
			GridView gridView = (GridView) view
					.findViewById(R.id.allexpressionGrid);
			// Page i shows up to 18 emoji starting at index (i % pageCount) * 18. With 40 emoji
			// and pageCount 3, page 5 starts at 36 and holds min(18, 4) = 4. With no emoji,
			// pageCount is 0 and the loop builds no pages.
			gridView.setAdapter(new ChatExpressionAdapter(
					getContext(), this, (i % pageCount) * 18,
					Math.min(18, browNum - (i % pageCount) * 18)));
			pageViews.add(view);
		}
		ChatViewPageAdapter newExpressionAdapter = new ChatViewPageAdapter(
				pageViews);
		mViewPage = (ViewPager) this.mView.findViewById(R.id.viewpager);
		mViewPage.setVisibility(View.VISIBLE);
		mViewPage.setAdapter(newExpressionAdapter);
		// 进行滚动
		mViewPage.setCurrentItem(pageViews.size() * 100);
		mViewPage.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Only the dot at position % pageCount is shown focused; for example, position 604 with 3
		// pages highlights dot 1.
		for (int i = 0; i < lyPageIndex.getChildCount(); i++) {
			ImageView imageView = (ImageView) lyPageIndex.getChildAt(i);
			if (i == position % pageCount) {
				imageView
						.setBackgroundResource(R.drawable.chat_viewpage_fource);
			} else {
				imageView
						.setBackgroundResource(R.drawable.chat_viewpage_unfource);
			}
		}
	}

	@Override
	public void selectAvatar(String avatarName, Drawable drawable) {
		// Inserts the emoji as a span at the cursor rather than appending it, so emoji can be
		// placed in the middle of the text.
		etInput.getText().insert(
				etInput.getSelectionStart(),
				SpanResource.convetToSpan(avatarName.toString(),
						getContext()));
	}

	@Override
	public void onChatWithPerson(ChatMsg msg) {
		// Private and public messages are handled the same way: each is appended and scrolled to,
		// then announced with a sticky ChatStateEvent, and finally scrolled to again through the
		// handler.
		adapter.addData(msg);
		rcvChat.smoothScrollToPosition(adapter.getTraceList().size()-1);
		EventBus.getDefault().postSticky(new ChatStateEvent());
		// The worker thread only posts message 1 to the handler, so the final scrollToPosition
		// runs on the handler's looper after the items just added.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * Built with the no-argument Handler constructor, it binds to the looper of the thread that
	 * constructs the fragment; a message with what == 1 jumps to the last item without animation.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				rcvChat.scrollToPosition(
						adapter.getTraceList().size() - 1);
			}
		}
	};

	@Override
	public void onChatWithPublic(ChatMsg msg) {
		adapter.addData(msg);
		rcvChat.smoothScrollToPosition(adapter.getTraceList().size()-1);
		EventBus.getDefault().postSticky(new ChatStateEvent());
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		}).start();
	}
	/** 检查内容 */
	@Override
	public void onChatcensor(String arg0, String arg1) {

	}
	/** 禁言 */
	@Override
	public void onMute(boolean mute) {
		// The flag is stored for both true and false, so onClick allows sending again after an
		// unmute; the toast appears only when muting.
		isMute = mute;
		if (mute) {
			Toast.makeText(getContext(), "您已被禁止聊天", Toast.LENGTH_SHORT).show();

		}
	}
	/** 房间禁言 */
	@Override
	public void onRoomMute(boolean roomMute) {
		// Works like onMute but for the whole room; onClick checks this flag before the personal
		// one.
		isRoomMute = roomMute;
		if (roomMute) {
			Toast.makeText(getContext(), "现在房间禁止聊天", Toast.LENGTH_SHORT).show();
		}
	}
	/** 网络重连 */
	@Override
	public void onReconnection() {
		Toast.makeText(getContext(), "重新连接", Toast.LENGTH_SHORT).show();
	}
	/** 公聊是否可用 */
	@Override
	public void onPublish(boolean publish) {
		// Gates onClick: while this is false, pressing send clears the input without sending
		// anything.
		isPublish = publish;
	}

}
