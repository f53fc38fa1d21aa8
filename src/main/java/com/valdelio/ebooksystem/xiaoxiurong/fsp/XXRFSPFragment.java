/*
 * Shows one question of a course paper at a time, fetched from ZaxueService in three stages:
 * loadFSPMeta gets the paper list, loadPaperMeta gets each paper's question list in seq order, and
 * loadQuestionData gets one question and renders it as HTML. The response callbacks share
 * paperMetas, paperMap, curPaperId and curQuestionId, which the prev/next buttons, the paper popup
 * and the question dialog read to choose the next request. The first question can only be picked
 * once curPaperId is set by the paper list and that paper's question list has arrived. Title text,
 * the popup tip image and prev/next button states change through XXRFSPPaperEvent and
 * XXRFSPQuestionEvent, which this fragment both posts and handles in its @Subscribe methods.
 */
package com.valdelio.ebooksystem.xiaoxiurong.fsp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Def;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.event.UserLoginStateChangeEvent;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseFragment;
import com.valdelio.ebooksystem.ui.account.LoginActivity;
import com.valdelio.ebooksystem.utils.DeviceUtil;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.ScreenUtils;
import com.valdelio.ebooksystem.utils.UIUtil;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.event.XXRFSPPaperEvent;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.event.XXRFSPQuestionEvent;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.model.XXRFSPMeta;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.model.XXRFSPPaperMeta;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.model.XXRFSPQuestionData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class XXRFSPFragment extends BaseFragment implements View.OnClickListener {
	private final String TAG = XXRFSPFragment.class.getSimpleName();
	private RelativeLayout titlebarLayout;
	private TextView questionContentTextView;
	private ScrollView questionContentScrollView;
	private TextView titleTextView;
	private XXRFSPTopMiddlePopup middlePopup;
	private ImageView selectPaperTipImage;
	private ImageButton nextPageButton;
	private ImageButton prePageButton;
	private Button selectSubjectButton;
	private ImageView iv_back;
	/**
	 * Papers in ascending numeric seq with no null entries; getItems builds popup rows in this
	 * same order, so a popup position indexes this list directly.
	 */
	private List<XXRFSPMeta.PaperMeta> paperMetas;
	// 用于记录paperId,以及题号、题目记录，使用LinkedHashMap，保持插入顺序
	// paper_id -> list of QuestionMeta
	private LinkedHashMap<String, List<XXRFSPPaperMeta.QuestionMeta>> paperMap;
	/**
	 * Rows for the question dialog, each built from a QuestionMeta's seq and marked selected when
	 * its id equals curQuestionId.
	 */
	private List<XXRFSPQuestion> questionsToSelect;
	/**
	 * Sent as the year in every request; no code in this class reassigns it.
	 */
	private String curYear = Def.Xxr4Year;
	/**
	 * Null until the first paper list arrives; a successful loadQuestionData sets it to the paper
	 * it asked for.
	 */
	private String curPaperId = null;
	/**
	 * Null until the first paper's question list arrives; afterwards set from the server's
	 * question_id on each successful question load.
	 */
	private String curQuestionId = null;
	/**
	 * Static, so every instance shares the values last copied from App by getScreenPixels; they
	 * size the paper popup.
	 */
	public static int screenW;
	public static int screenH;
	private RelativeLayout toolbarLayout;
	/**
	 * Cached dialog; hideSelectQuestionDialog nulls it, so the next open rebuilds its rows with
	 * the current selection.
	 */
	private XXRFSPSelectQuestionDialogFragment dialogFragment = null;
	private String courseTitle = "";

	/**
	 * "full", "brief" or null; null behaves like "full" for the toolbar and the seq prefix, and is
	 * passed as is to the service.
	 */
	private String displayMode;

	/**
	 * Used when the system recreates the fragment; displayMode then comes from the saved state in
	 * onCreate.
	 */
	public XXRFSPFragment() {
	}

	@SuppressLint("ValidFragment")
	public XXRFSPFragment(String mode) {
		// A null mode leaves displayMode unset. "XXR_4_PAPERS_TEXT" in either case (Router passes
		// the constant's name, AddNewCouponActivity the url_op type) maps to "full" and any other
		// mode maps to "brief". The value is sent with every service request and also decides
		// whether the toolbar and the "seq. " prefix are shown.
		if (mode == null) {
			return;
		}
		if (mode.equalsIgnoreCase("XXR_4_PAPERS_TEXT")) {
			displayMode = "full";
		} else {
			displayMode = "brief";
		}
	}

	/**
	 * Reads display_mode from saved state only when the constructor left it null, which is the
	 * case after recreation through the no-arg constructor.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (displayMode == null && savedInstanceState != null) {
			displayMode = savedInstanceState.getString("display_mode");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so a recreated instance keeps the same toolbar visibility and request mode.
		outState.putString("display_mode", displayMode);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fsp_fragment, container, false);
		super.init(this, false, true, view);
		initViews(view);
		// Screen size is read before any popup can be built from screenW and screenH.
		getScreenPixels();
		initData();
		return view;
	}

	private void initData() {
		loadFSPMeta(curYear);
	}

	private void initViews(View view) {
		titlebarLayout = (RelativeLayout) view.findViewById(R.id.titlebar_layout);
		titlebarLayout.setOnClickListener(this);
		titleTextView = (TextView) view.findViewById(R.id.title_text);
		titleTextView.setOnClickListener(this);

		iv_back = (ImageView) view.findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);

		selectPaperTipImage = (ImageView) view.findViewById(R.id.select_paper_image);
		questionContentScrollView = (ScrollView) view.findViewById(R.id.content_scrollview);
		questionContentScrollView.smoothScrollTo(0, 0);
		questionContentTextView = (TextView) view.findViewById(R.id.question_content);
		// Selection and long click are turned off on the question text.
		questionContentTextView.setTextIsSelectable(false);
		questionContentTextView.setLongClickable(false);

		toolbarLayout = (RelativeLayout) view.findViewById(R.id.toolbar_layout);

		// Only "brief" hides the prev/next/select toolbar; "full" and a null mode both show it.
		if ("brief".equals(displayMode)) {
			toolbarLayout.setVisibility(View.GONE);
		} else {
			toolbarLayout.setVisibility(View.VISIBLE);
		}

		prePageButton = (ImageButton) view.findViewById(R.id.pre_subject_button);
		prePageButton.setOnClickListener(this);
		nextPageButton = (ImageButton) view.findViewById(R.id.next_subject_button);
		nextPageButton.setOnClickListener(this);
		selectSubjectButton = (Button) view.findViewById(R.id.select_subject_button);
		selectSubjectButton.setOnClickListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Always returns a map holding guid, mobile and device_id. Empty strings are put first, so if
	 * a lookup throws, the remaining keys stay "" instead of missing; for example, if getDeviceID
	 * throws, guid and mobile are already filled and device_id stays "".
	 */
	private Map<String, String> getCurUserInfo() {
		Map<String, String> ret = new HashMap<>();
		String guid = "";
		String mobile = "";
		String deviceId = "";
		ret.put("guid", guid);
		ret.put("mobile", mobile);
		ret.put("device_id", deviceId);
		try {
			UserInfo userInfo = UserInfo.getCurrentUserInfo();
			if (userInfo != null && userInfo.userId != null) {
				guid = userInfo.userId;
			}
			if (userInfo != null && userInfo.mobile != null) {
				mobile = userInfo.mobile;
			}
			ret.put("guid", guid);
			ret.put("mobile", mobile);
			deviceId = DeviceUtil.getDeviceID(getActivity());
			ret.put("device_id", deviceId);
		} catch (Exception e) {
			Log.e(TAG, "getCurUserInfo() error: ", e);
		}
		return ret;
	}

	/**
	 * Returns true only for status "0". A null status shows a toast and finishes the activity; "no
	 * auth" does the same, "no login" opens LoginActivity, and any other non-empty msg is shown as
	 * a toast. Every other path, including a caught exception, returns false, so callers stop
	 * processing the response.
	 */
	private boolean checkPermission(String status, String msg) {
		try {
			if (status == null) {
				App.showToast("请先获取课程授权");
				getActivity().finish();
				return false;
			}
			if (status.equalsIgnoreCase("0")) {
				return true;
			}
			if (msg != null) {
				if (msg.equalsIgnoreCase("no auth")) {
					Activity preActivity = getActivity();
					if (preActivity != null) {
						App.showToast("请先获取课程授权");
						preActivity.finish();
					}
				} else if (msg.equalsIgnoreCase("no login")) {
					App.showToast("请先登录");
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					getActivity().startActivity(intent);
				} else if (msg != null && !msg.isEmpty()) {
					App.showToast(msg);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "checkPermission() error: ", e);
		}
		return false;
	}

	/**
	 * Fetches the course's paper list, rebuilds paperMetas and paperMap from it, then requests
	 * every paper's question list.
	 */
	private void loadFSPMeta(final String year) {
		Map<String, String> userInfo = getCurUserInfo();
		String guid = userInfo.get("guid");
		String mobile = userInfo.get("mobile");
		String deviceId = userInfo.get("device_id");
		ZaxueService.getXXRFSPMeta(displayMode, year, guid, mobile, deviceId).compose(RxUtil.<XXRFSPMeta>mainAsync()).subscribe(new Action1<XXRFSPMeta>() {
			@Override
			public void call(XXRFSPMeta meta) {
				// An incomplete response is dropped without a toast.
				if (meta == null || meta.getStatus() == null || meta.getContent() == null) {
					return;
				}

				if (!checkPermission(meta.getStatus(), meta.getMsg())) {
					return;
				}

				// 加载试卷菜单列表
				try {
					// Sorting by parsed seq orders papers numerically, so seqs "10", "2", "1" give
					// 1, 2, 10. A repeated seq keeps only the later paper, and a non-numeric seq
					// throws before the fields below are replaced, leaving the previous lists in
					// place.
					TreeMap<Integer, XXRFSPMeta.PaperMeta> map = new TreeMap<>();
					for (XXRFSPMeta.PaperMeta paperMeta : meta.getContent().getPapers()) {
						map.put(Integer.parseInt(paperMeta.getSeq()), paperMeta);
					}
					// Fresh collections replace any earlier ones, for example on a reload after a
					// login change, so question lists already loaded are dropped until their
					// responses come back.
					paperMetas = new LinkedList<>();
					paperMap = new LinkedHashMap<>();

					for (Map.Entry<Integer, XXRFSPMeta.PaperMeta> m : map.entrySet()) {
						XXRFSPMeta.PaperMeta paperMeta = m.getValue();
						if (paperMeta == null) {
							continue;
						}

						paperMetas.add(paperMeta);
						paperMap.put(paperMeta.getId(), null);
					}
					// An existing curPaperId is kept across reloads; otherwise the first key, the
					// paper with the lowest seq, becomes current.
					if (curPaperId == null || curPaperId.isEmpty()) {
						// set the first paper id as current paper id
						for (Map.Entry<String, List<XXRFSPPaperMeta.QuestionMeta>> p : paperMap.entrySet()) {
							curPaperId = p.getKey();
							break;
						}
					}

					courseTitle = meta.getContent().getTitle();

					// Lets the PAPER_DATA_LOADED handler set the title from courseTitle and the
					// current paper's seq.
					EventBus.getDefault().post(new XXRFSPPaperEvent(XXRFSPPaperEvent.FSPPaperEventType.PAPER_DATA_LOADED, courseTitle, null));

					// load paper meta files for each paper
					for (String pid : paperMap.keySet()) {
						loadPaperMeta(year, pid);
					}
				} catch (Exception e) {
					Log.e(TAG, "loadFSPMeta() error", e);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				Log.e(TAG, "failed to get XXRFSPMeta", throwable);
				App.showToast("获取课程信息失败", App.ToastPosition.BOTTOM, 0);
			}
		});
	}

	/**
	 * Fetches one paper's questions, stores them in seq order under the paper_id from the
	 * response, and picks the first question if none is current.
	 */
	private void loadPaperMeta(final String year, final String paperId) {
		Map<String, String> userInfo = getCurUserInfo();
		String guid = userInfo.get("guid");
		String mobile = userInfo.get("mobile");
		String deviceId = userInfo.get("device_id");
		ZaxueService.getXXRFSPPaperMeta(displayMode, year, paperId, guid, mobile, deviceId).compose(RxUtil.<XXRFSPPaperMeta>mainAsync()).subscribe(new Action1<XXRFSPPaperMeta>() {
			@Override
			public void call(XXRFSPPaperMeta meta) {
				if (meta == null || meta.getStatus() == null || meta.getContent() == null) {
					return;
				}

				if (!checkPermission(meta.getStatus(), meta.getMsg())) {
					return;
				}

				try {
					// The map key comes from the response rather than the paperId argument.
					String paper_id = meta.getContent().getPaper_id();
					// sort questions by question seq.
					TreeMap<Integer, XXRFSPPaperMeta.QuestionMeta> tm = new TreeMap<>();
					for (XXRFSPPaperMeta.QuestionMeta q : meta.getContent().getQuestions()) {
						tm.put(Integer.parseInt(q.getSeq()), q);
					}
					List<XXRFSPPaperMeta.QuestionMeta> list = new LinkedList<>();
					for (Map.Entry<Integer, XXRFSPPaperMeta.QuestionMeta> t : tm.entrySet()) {
						list.add(t.getValue());
					}

					if (paperMap == null) {
						paperMap = new LinkedHashMap<>();
					}
					paperMap.put(paper_id, list);

					// Runs only while no question is current. It takes the list of curPaperId,
					// which may not be the paper in this response; if that list is still null,
					// get(0) throws, the error is logged, and curQuestionId stays null so a later
					// response retries. Setting curQuestionId here stops later responses from
					// doing the same.
					if (curQuestionId== null || curQuestionId.isEmpty()) {
						// choose the first question of current paper
						List<XXRFSPPaperMeta.QuestionMeta> questions = paperMap.get(curPaperId);
						curQuestionId = questions.get(0).getId();

						questionsToSelect = new LinkedList<>();
						for (XXRFSPPaperMeta.QuestionMeta q : questions) {
							String title = "第" + q.getSeq() + "题";
							boolean selected = curQuestionId.equals(q.getId());
							questionsToSelect.add(new XXRFSPQuestion(title, selected, q.getSeq()));
						}

						// load current select question data
						loadQuestionData(curYear, curPaperId, curQuestionId);
					}
				} catch (Exception e) {
					Log.e(TAG, "loadPaperMeta error", e);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				Log.e(TAG, "failed to get XXRFSPPaperMeta", throwable);
				// A failure is announced only for the current paper, so failures for the other
				// papers loading in the background only go to the log.
				if (year != null && year.equals(curYear)
					&& paperId != null && paperId.equals(curPaperId)) {
					App.showToast("获取试卷信息失败", App.ToastPosition.BOTTOM, 0);
				}
			}
		});
	}

	/**
	 * Fetches one question, joins its question, answer and analysis into one HTML string for the
	 * text view, and updates curPaperId, curQuestionId and the button state.
	 */
	private void loadQuestionData(final String year, final String paperId, final String questionId) {
		Map<String, String> userInfo = getCurUserInfo();
		String guid = userInfo.get("guid");
		String mobile = userInfo.get("mobile");
		String deviceId = userInfo.get("device_id");
		ZaxueService.getXXRFSPQuestionData(displayMode, year, paperId, questionId, guid, mobile, deviceId).compose(RxUtil.<XXRFSPQuestionData>mainAsync()).subscribe(new Action1<XXRFSPQuestionData>() {
			@Override
			public void call(XXRFSPQuestionData data) {
				if (data == null || data.getStatus() == null || data.getContent() == null) {
					return;
				}

				if (!checkPermission(data.getStatus(), data.getMsg())) {
					return;
				}

				if (questionContentTextView == null) {
					return;
				}

				try {
					// 先获取paper id及question id
					curPaperId = paperId;
					curQuestionId = data.getContent().getQuestion_id();

					String qNo = data.getContent().getQuestion_seq();
					StringBuilder indent = new StringBuilder();
					if (qNo != null) {
						// 回答问题的序号占两位，例如：26. xxx
						int qLen = 4 + 2 * (qNo.length() - 1);
						for (int i = 0; i < qLen; i++) {
							indent.append(" ");
						}
					}
					// 拼文章内容
					boolean isFirst = true;
					// Parts are added in the order question, answer, analysis; null or blank parts
					// are skipped, the first kept part follows the seq prefix directly, and each
					// later part starts with a newline and the indent.
					List<String> contents = new LinkedList<>();
					contents.add(data.getContent().getQuestion());
					contents.add(data.getContent().getAnswer());
					contents.add(data.getContent().getAnalyse());
					StringBuilder contentBuilder = new StringBuilder();
					// Any mode except "brief", null included, puts the seq and ". " in front, e.g.
					// "26. ".
					if (!"brief".equals(displayMode)) {
						contentBuilder.append(data.getContent().getQuestion_seq());
						contentBuilder.append(". ");
					}
					for (String c : contents) {
						if (c == null) {
							continue;
						}
						String trimmed = c.trim();
						if (trimmed.isEmpty()) {
							continue;
						}
						if (isFirst) {
							isFirst = false;
						} else {
							contentBuilder.append("\n");
							contentBuilder.append(indent);
						}
						contentBuilder.append(trimmed);
					}
					String qContent = contentBuilder.toString();
					// From API 24 the flags overload is used with legacy mode; older versions use
					// the one-argument form.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						questionContentTextView.setText(Html.fromHtml(qContent, Html.FROM_HTML_MODE_LEGACY));
					} else {
						if (questionContentTextView != null) {
							questionContentTextView.setText(Html.fromHtml(qContent));
						}
					}

					// Posts the first/mid/last event that enables or disables the prev and next
					// buttons.
					notifyQuestionChanged();
				} catch (Exception e) {
					Log.e(TAG, "loadQuestionData error: ", e);
					App.showToast("题目解析失败", App.ToastPosition.BOTTOM, 0);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				Log.e(TAG, "failed to get XXRFSPQuestionData", throwable);
				App.showToast("题目未找到", App.ToastPosition.BOTTOM, 0);
			}
		});
	}

	/**
	 * Prev and next ask for the neighbouring id in paperMap. At either end, or when the current id
	 * is not in the list, the current id comes back and the same question is requested again.
	 */
	@Override
	public void onClick(View v) {
		if (v == null) {
			return;
		}
		if (v.getId() == R.id.iv_back) {
			getActivity().finish();
		} else if (v.getId() == R.id.titlebar_layout || v.getId() == R.id.title_text) {
			showSelectPaperDialog();
		} else if (v.getId() == R.id.pre_subject_button) {
			String preQuestionId = getPreQuestionId();
			loadQuestionData(curYear, curPaperId, preQuestionId);
		} else if (v.getId() == R.id.next_subject_button) {
			String nextQuestionId = getNextQuestionId();
			loadQuestionData(curYear, curPaperId, nextQuestionId);
		} else if (v.getId() == R.id.select_subject_button) {
			showSelectQuestionDialog();
		}
	}

	/**
	 * The argument 3 is passed on as the popup width divisor. The popup is rebuilt on each open,
	 * so the selected row matches curPaperId.
	 */
	private void showSelectPaperDialog() {
		setPopup(3);
		middlePopup.show(titleTextView);
	}

	/**
	 * A new popup is built on every open from getItems, with the given width divisor; dismissing
	 * it posts SELECT_PAPER_DIALOG_HIDDEN, which swaps the tip image.
	 */
	private void setPopup(int widthDivisor) {
		middlePopup = new XXRFSPTopMiddlePopup(getActivity(), screenW, screenH, onItemClickListener, getItems(), widthDivisor);
		middlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				EventBus.getDefault().post(new XXRFSPPaperEvent(XXRFSPPaperEvent.FSPPaperEventType.SELECT_PAPER_DIALOG_HIDDEN));
			}
		});
	}

	/**
	 * Switches to the tapped paper only when its question list has loaded and its first question
	 * has a non-empty id; every other case, including a caught exception, ends at the "paper not
	 * found" toast. Both ids are set before the request, so prev/next already use the new paper
	 * while its content is loading.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			Log.d(TAG, "点击了选择试卷栏目中的栏目");
			middlePopup.dismiss();
			try {
				if (paperMetas != null && position >= 0 && position < paperMetas.size()) {
					XXRFSPMeta.PaperMeta paperMeta = paperMetas.get(position);
					if (paperMeta != null) {
						String selectPaperId = paperMeta.getId();
						if (selectPaperId != null && !selectPaperId.isEmpty() && paperMap.containsKey(selectPaperId)) {
							List<XXRFSPPaperMeta.QuestionMeta> questionMetas = paperMap.get(selectPaperId);
							if (questionMetas != null && !questionMetas.isEmpty()) {
								XXRFSPPaperMeta.QuestionMeta q = questionMetas.get(0);
								if (q != null) {
									String firstQuestionId = q.getId();
									if (firstQuestionId != null && !firstQuestionId.isEmpty()) {
										curPaperId = selectPaperId;
										curQuestionId = firstQuestionId;
										loadQuestionData(curYear, selectPaperId, firstQuestionId);
										return;
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				Log.e(TAG, "switch paper error", e);
			}
			App.showToast("未找到试卷", App.ToastPosition.BOTTOM, 0);
		}
	};

	/**
	 * Builds one row per entry of paperMetas in the same order, titled "试卷" plus the seq; the row
	 * whose id equals curPaperId, ignoring case, is marked selected.
	 */
	private ArrayList<PopupMenuItemData> getItems() {
		ArrayList<PopupMenuItemData> list = new ArrayList<>();
		if (paperMetas != null) {
			for (XXRFSPMeta.PaperMeta paperMeta : paperMetas) {
				if (paperMeta == null) {
					continue;
				}
				String title = "试卷" + paperMeta.getSeq();
				boolean selected = paperMeta.getId() != null && paperMeta.getId().equalsIgnoreCase(curPaperId);
				list.add(new PopupMenuItemData(title, selected));
			}
		}
		return list;

	}

	/**
	 * Asks ScreenUtils to measure the screen, then copies the size that App holds into the static
	 * fields.
	 */
	public void getScreenPixels() {
		ScreenUtils.calcScreenSize(getActivity());
		screenW = App.mScreenWidth;
		screenH = App.mScreenHeight;
	}

	/**
	 * Hiding first always clears dialogFragment, so the null check passes on every call and the
	 * rows are rebuilt from the current paper with the current selection. If the current paper's
	 * list is not loaded yet, the exception is logged and no dialog is shown.
	 */
	private void showSelectQuestionDialog() {
		if (getActivity() == null) {
			return;
		}

		try {
			hideSelectQuestionDialog();

			if (dialogFragment == null) {
				List<XXRFSPPaperMeta.QuestionMeta> questionMetas = paperMap.get(curPaperId);
				questionsToSelect = new LinkedList<>();
				for (XXRFSPPaperMeta.QuestionMeta q : questionMetas) {
					String title = "第" + q.getSeq() + "题";
					boolean selected = curQuestionId.equals(q.getId());
					questionsToSelect.add(new XXRFSPQuestion(title, selected, q.getSeq()));
				}
				dialogFragment = new XXRFSPSelectQuestionDialogFragment(questionsToSelect);
			}
			dialogFragment.show(getActivity().getFragmentManager(), "select_subject_dialog");
		} catch (Exception e) {
			Log.e(TAG, "showSelectQuestionDialog error", e);
		}
	}

	/**
	 * Finds the 1-based position of curQuestionId in the current paper's list. With 5 questions,
	 * position 1 posts FIRST, 5 posts LAST and 3 posts MID; a one-question list counts as first,
	 * because first is checked before last. An id that is not found gives MID, a null curPaperId
	 * gives FIRST, and a curPaperId with no entry in paperMap returns without posting anything.
	 */
	private void notifyQuestionChanged() {
		// 首先需要确定当前是第几题
		// without enough information the current question is treated as the first one
		boolean isFirstQuestion = true;
		boolean isLastQuestion = false;
		if (curPaperId != null && !curPaperId.isEmpty()) {
			if (paperMap == null || paperMap.isEmpty() || !paperMap.containsKey(curPaperId)) {
				return;
			}
			if (curQuestionId != null && !curQuestionId.isEmpty()) {
				List<XXRFSPPaperMeta.QuestionMeta> qmetas = paperMap.get(curPaperId);
				if (qmetas != null && !qmetas.isEmpty()) {
					int seq = 0;
					boolean found = false;
					for (XXRFSPPaperMeta.QuestionMeta q : qmetas) {
						seq++;
						if (curQuestionId.equals(q.getId())) {
							found = true;
							break;
						}
					}
					if (found) {
						isFirstQuestion = seq == 1;
						if (seq >= qmetas.size()) {
							isLastQuestion = true;
						}
					} else {
						isFirstQuestion = false;
					}
				}
			}
		}

		if (isFirstQuestion) {
			EventBus.getDefault().post(new XXRFSPQuestionEvent(XXRFSPQuestionEvent.FSPQuestionEventType.SHOWING_FIRST_QUESTION, null));
			// The first question also posts PAPER_DATA_LOADED again, so after a paper switch the
			// title shows the new paper's seq.
			EventBus.getDefault().post(new XXRFSPPaperEvent(XXRFSPPaperEvent.FSPPaperEventType.PAPER_DATA_LOADED, courseTitle, null));
		} else if (isLastQuestion) {
			EventBus.getDefault().post(new XXRFSPQuestionEvent(XXRFSPQuestionEvent.FSPQuestionEventType.SHOWING_LAST_QUESTION, null));
		} else {
			EventBus.getDefault().post(new XXRFSPQuestionEvent(XXRFSPQuestionEvent.FSPQuestionEventType.SHOWING_MID_QUESTION, null));
		}
	}

	/**
	 * Returns the id just before curQuestionId, or curQuestionId itself when it is first, not in
	 * the list, or the paper's list has not loaded.
	 */
	private String getPreQuestionId() {
		String pre = curQuestionId;
		if (paperMap == null || paperMap.isEmpty() || !paperMap.containsKey(curPaperId)) {
			return pre;
		}
		List<XXRFSPPaperMeta.QuestionMeta> qmetas = paperMap.get(curPaperId);
		if (qmetas == null || qmetas.isEmpty()) {
			return pre;
		}

		XXRFSPPaperMeta.QuestionMeta previous = null;
		for (XXRFSPPaperMeta.QuestionMeta q: qmetas) {
			if (curQuestionId.equals(q.getId())) {
				if (previous != null) {
					pre = previous.getId();
				}
				break;
			}
			previous = q;
		}
		return pre;
	}

	/**
	 * For the list a, b, c: current a gives b, and current c gives c, because no later entry is
	 * found.
	 */
	private String getNextQuestionId() {
		String next = curQuestionId;
		if (paperMap == null || paperMap.isEmpty() || !paperMap.containsKey(curPaperId)) {
			return next;
		}
		List<XXRFSPPaperMeta.QuestionMeta> qmetas = paperMap.get(curPaperId);
		if (qmetas == null || qmetas.isEmpty()) {
			return next;
		}

		boolean currentFound = false;
		for (XXRFSPPaperMeta.QuestionMeta q : qmetas) {
			if (curQuestionId.equals(q.getId())) {
				currentFound = true;
				continue;
			}
			if (currentFound) {
				next = q.getId();
				break;
			}
		}
		return next;
	}

	/**
	 * When no paper is current, takes the first paper and also sets curPaperId to it. Otherwise
	 * searches by exact id and returns null when nothing matches or paperMetas is null.
	 */
	private XXRFSPMeta.PaperMeta getCurPaperMeta() {
		if (paperMetas != null) {
			if (curPaperId == null || curPaperId.isEmpty()) {
				XXRFSPMeta.PaperMeta meta = paperMetas.get(0);
				curPaperId = meta.getId();
				return meta;
			} else {
				for (XXRFSPMeta.PaperMeta meta: paperMetas) {
					if (meta == null || meta.getId() == null) {
						continue;
					}
					if (meta.getId().equals(curPaperId)) {
						return meta;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Finds curQuestionId in the current paper's list; a failure such as a list that has not
	 * loaded is logged and gives null.
	 */
	private XXRFSPPaperMeta.QuestionMeta getCurQuestionMeta() {
		try {
			List<XXRFSPPaperMeta.QuestionMeta> qmetas = paperMap.get(curPaperId);
			for (XXRFSPPaperMeta.QuestionMeta q : qmetas) {
				if (q == null) {
					continue;
				}
				if (curQuestionId.equals(q.getId())) {
					return q;
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "getCurQuestionMeta error", e);
		}
		return null;
	}

	/**
	 * Compares seq as strings, so "05" does not match a question whose seq is "5"; a null list or
	 * null seq is logged and gives null.
	 */
	private XXRFSPPaperMeta.QuestionMeta getQuestionMetaBySeq(String seq) {
		try {
			List<XXRFSPPaperMeta.QuestionMeta> qmetas = paperMap.get(curPaperId);
			for (XXRFSPPaperMeta.QuestionMeta q : qmetas) {
				if (q == null) {
					continue;
				}
				if (seq.equals(q.getSeq())) {
					return q;
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "getQuestionMetaBySeq error", e);
		}
		return null;
	}

	/**
	 * Swaps the tip image as the paper popup is shown or hidden. On PAPER_DATA_LOADED it builds
	 * the title from the event's title, or "课程" when that is empty, plus the current paper's seq;
	 * course "X" and seq "2" give "X 试卷2". The scroll position is then reset to the top.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(XXRFSPPaperEvent event) {
		if (event == null) {
			return;
		}
		try {
			if (event.getType() == XXRFSPPaperEvent.FSPPaperEventType.SELECT_PAPER_DIALOG_SHOWN) {
				Picasso.with(getActivity()).load(R.mipmap.icon_main_activity_hide).into(selectPaperTipImage);
			} else if (event.getType() == XXRFSPPaperEvent.FSPPaperEventType.SELECT_PAPER_DIALOG_HIDDEN) {
				Picasso.with(getActivity()).load(R.mipmap.icon_main_activity_show).into(selectPaperTipImage);
			} else if (event.getType() == XXRFSPPaperEvent.FSPPaperEventType.PAPER_DATA_LOADED) {
				String paperTitle = event.getSelectedPaperTitle();
				if (paperTitle == null || paperTitle.isEmpty()) {
					paperTitle = "课程";
				}
				XXRFSPMeta.PaperMeta meta = getCurPaperMeta();
				if (meta != null && meta.getSeq() != null && !meta.getSeq().isEmpty()) {
					paperTitle = paperTitle + " " + "试卷" + meta.getSeq();
				}
				titleTextView.setText(paperTitle);
				selectPaperTipImage.setVisibility(View.VISIBLE);

				// reset the scroll offset to the top.
				questionContentScrollView.smoothScrollTo(0, 0);
			}
		} catch (Exception e) {
			Log.e(TAG, "onEvent error", e);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(XXRFSPQuestionEvent event) {
		if (event == null) {
			return;
		}

		try {
			String seq = event.getQuestionSeq();
			if (event.getType() == XXRFSPQuestionEvent.FSPQuestionEventType.SHOW_QUESTION_BY_SEQ) {
				if (event.getQuestionSeq() == null || event.getQuestionSeq().isEmpty()) {
					return;
				}
				XXRFSPPaperMeta.QuestionMeta qm = getQuestionMetaBySeq(seq);
				loadQuestionData(curYear, curPaperId, qm.getId());
				hideSelectQuestionDialog();
			} else if (event.getType() == XXRFSPQuestionEvent.FSPQuestionEventType.SHOWING_FIRST_QUESTION) {
				UIUtil.setImageButtonEnabled(getActivity(), false, prePageButton, R.mipmap.pre_page);
				UIUtil.setImageButtonEnabled(getActivity(), true, nextPageButton, R.mipmap.next_page);
			} else if (event.getType() == XXRFSPQuestionEvent.FSPQuestionEventType.SHOWING_LAST_QUESTION) {
				UIUtil.setImageButtonEnabled(getActivity(), true, prePageButton, R.mipmap.pre_page);
				UIUtil.setImageButtonEnabled(getActivity(), false, nextPageButton, R.mipmap.next_page);
			} else if (event.getType() == XXRFSPQuestionEvent.FSPQuestionEventType.SHOWING_MID_QUESTION) {
				UIUtil.setImageButtonEnabled(getActivity(), true, prePageButton, R.mipmap.pre_page);
				UIUtil.setImageButtonEnabled(getActivity(), true, nextPageButton, R.mipmap.next_page);
			}
		} catch (Exception e) {
			Log.e(TAG, "onEvent error", e);
		}
	}

	/**
	 * As a sticky subscriber it can also be handed the last posted login event when it is
	 * registered. curPaperId is kept, so the reload returns to the same paper.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(UserLoginStateChangeEvent event) {
		// reload fsp meta data when the login state changes
		loadFSPMeta(curYear);
	}

	/**
	 * Dismissing with state loss allowed also works after the activity has saved its state;
	 * nulling the field makes the next open build a new dialog.
	 */
	private void hideSelectQuestionDialog() {
		if (dialogFragment != null) {
			dialogFragment.dismissAllowingStateLoss();
			dialogFragment = null;
		}
	}
}
