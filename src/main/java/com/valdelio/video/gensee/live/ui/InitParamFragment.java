/*
 * A login form that collects the parameters for joining a Gensee live or on-demand session,
 * keeping one saved set of values for each mode in private SharedPreferences. Choosing a play type
 * in the first spinner reloads the text fields and the service-type spinner from that mode's keys
 * through bindData. A click builds an InitParam with getInitParam, and only if it is valid saves
 * the form, hands the parameters to ConfigApp and opens the live player or the VOD activity.
 * preferences must be set in onCreate before onCreateView binds any data.
 */
package com.valdelio.video.gensee.live.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.valdelio.video.R;
import com.valdelio.video.gensee.live.config.ConfigApp;
import com.valdelio.video.gensee.vod.VodActivity;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.utils.GenseeLog;

import java.util.ArrayList;
import java.util.List;

public class InitParamFragment extends Fragment  implements View.OnClickListener {
	private static final String TAG = "JoinInfoFragment";
	/**
	 * Suffix added to every per-mode preference key for the on-demand set, so both sets live side
	 * by side: the live domain is stored under "PARAMS_DOMAIN" and the on-demand one under
	 * "PARAMS_DOMAIN_vod".
	 */
	private static final String EXTRA = "_vod";

	private SharedPreferences preferences;
	private EditText mEditDomain;
	private EditText mEditNumber;
	private EditText mEditAccount;
	private EditText mEditAccountPwd;
	private EditText mEditNickName;
	private EditText mEditJoinPwd;
	private EditText mEditK;

	private Button mBtnJoin;
	private Spinner mSpinner;
	private Spinner mSpinnerPlayType;
	/**
	 * Defaults that stay in effect until a spinner callback overwrites them; getInitParam and
	 * saveData read whatever the callbacks last set.
	 */
	private ServiceType serviceType = ServiceType.WEBCAST;
	private String playType = "直播(live)";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GenseeLog.i(TAG, "onCreate");
		// Created here because onCreateView passes this field straight to bindPlayType.
		preferences = getActivity().getSharedPreferences("DemoPrefereced", Context.MODE_PRIVATE);		
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		GenseeLog.i(TAG, "onCreateView");
		View view = inflater.inflate(R.layout.login, null);
		mEditDomain = (EditText) view.findViewById(R.id.gs_domin);
		mEditNumber = (EditText) view.findViewById(R.id.gs_numble);
		mEditAccount = (EditText) view.findViewById(R.id.gs_account);
		mEditAccountPwd = (EditText) view.findViewById(R.id.gs_account_psw);
		mEditNickName = (EditText) view.findViewById(R.id.gs_nickroom);
		mEditJoinPwd = (EditText) view.findViewById(R.id.gs_nickname_psw);
		mEditK = (EditText) view.findViewById(R.id.editK);
		mSpinner = (Spinner)view.findViewById(R.id.Spinner01);
		mSpinnerPlayType = (Spinner)view.findViewById(R.id.SpinnerPlayType);
		mBtnJoin = (Button)view.findViewById(R.id.gs_bnt_room_join);
		mBtnJoin.setOnClickListener(this);
		
		// Must run after every findViewById above, because the spinner callbacks write into these
		// fields.
		bindPlayType(preferences);
		return view;
	}

	public void bindPlayType(final SharedPreferences preferences){
		GenseeLog.i(TAG, "bindData");
		List<String> strList = new ArrayList<String>();
		strList.add("直播(live)");			
		strList.add("点播(vod)");

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, strList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinnerPlayType.setAdapter(adapter);
		// The listener is installed before setSelection below, so the restored or user-chosen play
		// type reaches bindData and loads the matching key set ("" for live, EXTRA for on-demand).
		mSpinnerPlayType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				switch(position){
				case 0:
					playType = "直播(live)";	
					bindData(preferences, "");
					break;
				case 1:
					playType = "点播(vod)";		
					bindData(preferences, EXTRA);
					break;				
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		// The play type is saved without a suffix, so it is shared by both modes and reopens the
		// form in the last mode used; any saved value other than the live label selects index 1.
		playType = preferences.getString("PARAMS_PLAY_TYPE","直播(live)");
		mSpinnerPlayType.setSelection("直播(live)".equals(playType)?0:1);
	}
	
	/**
	 * Fills six text fields from the keys for one mode, with missing keys showing as empty text;
	 * the mEditK field is not refilled here. The service spinner's adapter and listener are
	 * rebuilt on every call.
	 */
	private void bindData(final SharedPreferences preferences, String extra) {
		mEditDomain.setText(preferences.getString("PARAMS_DOMAIN" + extra, ""));
		mEditNumber.setText(preferences.getString("PARAMS_NUMBER" + extra, ""));
		mEditAccount.setText(preferences.getString("PARAMS_ACCOUNT" + extra, ""));
		mEditAccountPwd.setText(preferences.getString("PARAMS_PWD" + extra, ""));
		mEditNickName.setText(preferences.getString("PARAMS_NICKNAME" + extra, ""));
		mEditJoinPwd.setText(preferences.getString("PARAMS_JOINPWD" + extra, ""));
		
		List<String> strList = new ArrayList<String>();
		strList.add(getString(R.string.webcast_type));			
		strList.add(getString(R.string.training_type));

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, strList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinner.setAdapter(adapter);
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				switch(position){
				case 0:
					serviceType = ServiceType.WEBCAST;	
					break;
				case 1:
					serviceType = ServiceType.TRAINING;		
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		// With no saved value the default is WEBCAST, giving index 0; any stored value that
		// differs from WEBCAST's selects index 1, TRAINING.
		String sType = preferences.getString("PARAMS_SERVICE" + extra, ServiceType.WEBCAST.getValue());
		mSpinner.setSelection(ServiceType.WEBCAST.getValue().equals(sType)?0:1);
	}

	/**
	 * Writes the current form under the key set picked by playType, using the same names bindData
	 * reads plus PARAMS_k. commit writes synchronously before onClick goes on to start the next
	 * activity.
	 */
	public void saveData(final SharedPreferences preferences) {
		String domain = mEditDomain.getText().toString();
		String number = mEditNumber.getText().toString();
		String account = mEditAccount.getText().toString();
		String accountPwd = mEditAccountPwd.getText().toString();
		String joinPwd = mEditJoinPwd.getText().toString();
		String nickName = mEditNickName.getText().toString();
		String k = mEditK.getText().toString();
		String playDomain = "PARAMS_DOMAIN";
		String playNumber = "PARAMS_NUMBER";
		String playAccount = "PARAMS_ACCOUNT";
		String playAccountPwd = "PARAMS_PWD";
		String playNickName = "PARAMS_NICKNAME";
		String playJoinPwd = "PARAMS_JOINPWD";
		String playK = "PARAMS_k";
		String playServiceType = "PARAMS_SERVICE";
		
		// Only the exact on-demand label switches to suffixed keys; any other playType writes to
		// the live keys.
		if("点播(vod)".equals(playType)){
			playDomain = "PARAMS_DOMAIN" + EXTRA;
			playNumber = "PARAMS_NUMBER" + EXTRA;
			playAccount = "PARAMS_ACCOUNT" + EXTRA;
			playAccountPwd = "PARAMS_PWD" + EXTRA;
			playNickName = "PARAMS_NICKNAME" + EXTRA;
			playJoinPwd = "PARAMS_JOINPWD" + EXTRA;
			playK = "PARAMS_k" + EXTRA;
			playServiceType = "PARAMS_SERVICE" + EXTRA;
		}
		
		preferences.edit()
				.putString("PARAMS_PLAY_TYPE", playType)
				.putString(playServiceType, serviceType.getValue())
				.putString(playDomain, domain)
				.putString(playNumber, number)
				.putString(playAccount, account)
				.putString(playAccountPwd, accountPwd)
				.putString(playNickName, nickName)
				.putString(playJoinPwd, joinPwd)
				.putString(playK, k)
				.commit();
	}

	@Override
	public void onClick(View v) {
		try {
			// A null result means validation failed and a toast was already shown, so nothing is
			// saved or started.
			InitParam joinInfo = getInitParam();
			if (null == joinInfo) {
				return;
			}
			saveData(preferences);
			// The parameters are stored before the activity starts, since the intent carries no
			// extras.
			ConfigApp.getIns().setInitParam(joinInfo);

			Intent intent = new Intent();
			if("直播(live)".equals(playType)){
				intent.setClass(getActivity(), ZXLivePlayerActivity.class);
			}else{
				intent.setClass(getActivity(), VodActivity.class);
			}
			getActivity().startActivity(intent);
		} catch (Exception e) {
			Log.e(TAG, "failed to start live", e);
			return;
		}
	}

	/**
	 * Returns null when domain, number or nickname is empty. Account, both passwords and the k
	 * value may be empty, and only k is trimmed, so a domain of spaces passes the check.
	 */
	public InitParam getInitParam() {
		String domain = mEditDomain.getText().toString();
		String number = mEditNumber.getText().toString();
		String account = mEditAccount.getText().toString();
		String accountPwd = mEditAccountPwd.getText().toString();
	
		String nickName = mEditNickName.getText().toString();
		String joinPwd = mEditJoinPwd.getText().toString();
		String k = mEditK.getText().toString().trim();
	
		if ("".equals(domain) || "".equals(number) || "".equals(nickName)) {
			toastMsg("域名/编号/昵称 都不能为空");
			return null;
		}
	
	
		InitParam joinInfo = new InitParam();
		joinInfo.setDomain(domain);
		// A value that is exactly 8 characters long and parses as a long goes to setNumber, and
		// anything else goes to setLiveId: "12345678" becomes a number, while "1234567" or
		// "abc12345" become a live id.
		if (8 == number.length() && isNumber(number)) {
			joinInfo.setNumber(number);// 纯数字 直播编号是8位
		} else {
			joinInfo.setLiveId(number);
		}
		joinInfo.setLoginAccount(account);
		joinInfo.setLoginPwd(accountPwd);
		joinInfo.setNickName(nickName);
		joinInfo.setJoinPwd(joinPwd);
		
		joinInfo.setServiceType(serviceType);
		joinInfo.setK(k);
		return joinInfo;
	}

	private void toastMsg(String tip) {
		Toast.makeText(getActivity(), tip, Toast.LENGTH_SHORT).show();
	}

	/**
	 * True when Long.parseLong accepts the whole string, so digits with a leading minus sign also
	 * count; the stack trace is printed on every rejection.
	 */
	private boolean isNumber(String str) {
		try {
			Long.parseLong(str);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
