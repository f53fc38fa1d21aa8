/*
 * Base fragment that records a subclass instance through init and turns lifecycle and ViewPager
 * visibility changes into onVisible and onInvisible calls on it, which start and end analytics
 * page timing. A fragment never given a visibility hint reports on every resume and pause; once
 * setUserVisibleHint has been called it reports only while the hint is true. EventBus registration
 * spans onStart to onStop when enabled, and ButterKnife is unbound in onDestroyView when a view
 * was bound.
 */
package com.valdelio.ebooksystem.ui;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.utils.Trace;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment
{
	/**
	 * Null until init; every dispatch below checks it and skips while it is unset.
	 */
	BaseFragment subFragment = null;
	/**
	 * Non-null only after a binding init, and that is what makes onDestroyView unbind.
	 */
	private View butterKnifeView;
	boolean	regEventBus;
	boolean	enableUMAnalytics;

	/**
	 * 在tab切换中需要注意判定resume 避免多进行一次OnResume()
	 */
	private boolean isViewCreated;
	private boolean isResumed;
	private boolean isVisibleToUser;
	/**
	 * Becomes true on the first setUserVisibleHint call and is never reset, so from then on resume
	 * and pause depend on isVisibleToUser.
	 */
	private boolean inViewPager;

	/**
	 * Sets the flags first, then binds through the view overload.
	 */
	public void init(@NonNull BaseFragment subFragment, boolean enableUMAnalytics, boolean regEventBus,
                     View butterKnifeView)
	{
		this.butterKnifeView = butterKnifeView;
		init(subFragment, enableUMAnalytics, regEventBus);
		init(subFragment, butterKnifeView);
	}


	public void init(BaseFragment subFragment, boolean enableUMAnalytics, boolean regEventBus)
	{
		this.init(subFragment, enableUMAnalytics);
		this.regEventBus = regEventBus;
	}

	public void init(BaseFragment subFragment, boolean enableUMAnalytics) {
		this.subFragment = subFragment;
		this.enableUMAnalytics = enableUMAnalytics;
	}

	/**
	 * Binds immediately, so view must be the inflated layout root holding the annotated views.
	 */
	public void init(BaseFragment subFragment, View view)
	{
		this.init(subFragment);
		this.butterKnifeView = view;
		ButterKnife.bind(subFragment, view);
	}


	/**
	 * Changes only the instance; both flags keep their values.
	 */
	public void init(BaseFragment subFragment) {
		this.subFragment = subFragment;
	}

	@Nullable
	public BaseFragment getSubFragment()
	{
		if (subFragment == null)
		{
			Trace.e("SubFragment Undefined in " + this.getClass().getSimpleName());
		}
		return subFragment;
	}

	public void setRegEventBus(boolean regEventBus)
	{
		this.regEventBus = regEventBus;
	}

	public void setEnableUMAnalytics(boolean enableUMAnalytics)
	{
		this.enableUMAnalytics = enableUMAnalytics;
	}

	/**
	 * Default page name is the simple class name, with an error log; start and end use the same
	 * call.
	 */
	public String getUMTag()
	{
		Trace.e("Tag Undefined in " + this.getClass().getSimpleName());
		return this.getClass().getSimpleName();
	}

	/**
	 * Subclasses that override this must call super, or page timing never starts.
	 */
	@CallSuper
	public void onVisible() {
		// Fragment start time
		if (this.enableUMAnalytics && this.getSubFragment() != null) {
			MobclickAgent.onPageStart(this.getSubFragment().getUMTag());
			Trace.e("PageStart " + this.getSubFragment().getUMTag());
		}
	}

	@CallSuper
	public void onInvisible() {
		// Fragment end time
		if (this.enableUMAnalytics && this.getSubFragment() != null)
			MobclickAgent.onPageEnd(this.getSubFragment().getUMTag());
	}

	@Override
	public void onStart()
	{
		super.onStart();
		if (this.regEventBus) {
			// Registers on every start without checking; onStop unregisters, so each start and
			// stop stays paired.
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		this.isViewCreated = true;
	}


	@Override
	public void onResume()
	{
		super.onResume();
		this.isResumed = true;
		// Outside a pager inViewPager is false and this always reports; in a pager, a resumed but
		// hidden tab is skipped until setUserVisibleHint(true) reports it.
		if ((!this.inViewPager || this.isVisibleToUser) && this.getSubFragment() != null) {
			// UMeng Page Analytics same as Activity
			this.getSubFragment().onVisible();
		}

	}

	@Override
	public void onPause()
	{
		super.onPause();
		this.isResumed = false;
		if ((!this.inViewPager || this.isVisibleToUser) && this.getSubFragment() != null) {
			// UMeng Page Analytics same as Activity
			this.getSubFragment().onInvisible();
		}
	}

	@Override
	public void onStop()
	{
		// Unregisters before super.onStop.
		if (this.regEventBus) {
			EventBus.getDefault().unregister(this);
		}
		super.onStop();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (this.butterKnifeView != null && this.getSubFragment() != null) {
			ButterKnife.unbind(this.getSubFragment());
		}
	}


	/**
	 * 在ViewPager中切换时根据可见状态分发onVisible()/onInvisible()
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		// Set before anything else, so from this call on resume and pause follow the hint.
		this.inViewPager = true;
		super.setUserVisibleHint(isVisibleToUser);
		this.isVisibleToUser = isVisibleToUser;
		// Runs only once the view exists; a resumed fragment starts timing, otherwise onInvisible
		// is called.
		if (isVisibleToUser && isViewCreated
				&& getSubFragment() != null)
		{
			if (isResumed)
			{
				getSubFragment().onVisible();
			}else {
				getSubFragment().onInvisible();
			}
		}
		// Going hidden while resumed ends the page timing that onResume or the visible hint
		// started.
		if(!isVisibleToUser && isResumed
				&& getSubFragment() != null)

		{
			getSubFragment().onInvisible();
		}
	}

}
