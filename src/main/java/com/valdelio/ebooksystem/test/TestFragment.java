/*
 * Builds a debug menu as a list view in which each row opens another screen of the app. onCreate
 * fills testItems with a title and a click handler per entry. onCreateView then attaches an
 * adapter that reads that same list to draw the rows and bind each handler to its row. The list is
 * built only once per fragment instance, and the adapter is created on each view creation.
 */
package com.valdelio.ebooksystem.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Def;
import com.valdelio.ebooksystem.model.UrlOperation;
import com.valdelio.ebooksystem.ui.account.LoginActivity;
import com.valdelio.ebooksystem.ui.main.MainActivity;
import com.valdelio.ebooksystem.ui.web.CommonWebPageActivity;
import com.valdelio.ebooksystem.video.live.gensee.GenseeLiveActivity;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.XXRFSPActivity;

import java.util.LinkedList;
import java.util.List;

public class TestFragment extends Fragment {
    /**
     * Filled in onCreate and read by the adapter; it stays null if the fragment had no activity at
     * creation time.
     */
    private List<TestItem> testItems;
    private ListView testListView;

    /**
     * One menu row: title and desc are shown in the row, and onClickListener runs when the row is
     * tapped.
     */
    public static class TestItem {
        public String title;
        public String desc;
        public String image;
        public View.OnClickListener onClickListener;
        public TestItem(String title, String desc, String image, View.OnClickListener onClickListener) {
            this.title = title;
            this.desc = desc;
            this.image = image;
            this.onClickListener = onClickListener;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is captured once as a final local so the anonymous listeners below can use
        // it when tapped.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The insertion order below is the row order on screen, because the adapter indexes this
        // list by position.
        testItems = new LinkedList<TestItem>();
        testItems.add(new TestItem("四套卷解析-精简版", null, null, new View.OnClickListener() { @Override public void onClick(View v) {
            Intent intent = new Intent(activity, XXRFSPActivity.class);
            intent.putExtra("tn_xxr", "XXR_4_PAPERS_BRIEF");
            activity.startActivity(intent);
        } }));
        testItems.add(new TestItem("四套卷解析-逐题版", null, null, new View.OnClickListener() { @Override public void onClick(View v) {
            Intent intent = new Intent(activity, XXRFSPActivity.class);
            intent.putExtra("tn_xxr", "XXR_4_PAPERS_TEXT");
            activity.startActivity(intent);
        } }));
        testItems.add(new TestItem("四套卷课程-网页版", null, null, new View.OnClickListener() { @Override public void onClick(View v) {
            Intent intent = new Intent(activity, CommonWebPageActivity.class);
            intent.putExtra("url", "http://api.example/cq-login/test.html");
            intent.putExtra("need_titlebar", UrlOperation.ShowHeadType.SHOW_ALL);
            activity.startActivity(intent);
        } }));
        testItems.add(new TestItem("快速登录", null, null, new View.OnClickListener() { @Override public void onClick(View v) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } }));

        testItems.add(new TestItem("跳转至我的课程", null, null, new View.OnClickListener() { @Override public void onClick(View v) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra(Def.KEY_AUTHOR_CODE, Def.VALUE_AUTHOR_CODE);
            // Starts the activity through the fragment rather than through the captured activity,
            // and passes the author code extra to MainActivity.
            startActivity(intent);
        } }));

        testItems.add(new TestItem("直播", null, null, new View.OnClickListener() { @Override public void onClick(View v) {
            // Looks up the fragment's activity at tap time instead of using the captured one.
            Intent intent = new Intent(TestFragment.this.getActivity(), GenseeLiveActivity.class);
            TestFragment.this.getActivity().startActivity(intent);
        } }));

        testItems.add(new TestItem("频道", null, null, new View.OnClickListener() { @Override public void onClick(View v) {
            Intent intent = new Intent(TestFragment.this.getActivity(), TestOnlineActivity.class);
            TestFragment.this.getActivity().startActivity(intent);
        } }));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.test_fragment, container, false);
        testListView = (ListView) root.findViewById(R.id.test_listview);
        // The adapter gets the current activity only for its LayoutInflater, and reads rows from
        // the enclosing fragment's testItems on each call.
        testListView.setAdapter(new TestFragmentListViewAdapter(getActivity()));
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public class TestFragmentListViewAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;

        public TestFragmentListViewAdapter(Context context) {
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Reports 0 rows when onCreate returned early and left testItems null, so the list
            // draws empty instead of failing.
            return TestFragment.this.testItems != null ? TestFragment.this.testItems.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            // Returns null for a missing list or an out-of-range position instead of throwing.
            return (TestFragment.this.testItems != null && i >= 0 && i < TestFragment.this.testItems.size())
                    ? TestFragment.this.testItems.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as its id, since items carry no id of their own.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row is inflated and its child views are cached in a ViewHolder tag. A recycled
            // row reuses the cached views and skips findViewById.
            if (view == null) {
                view = this.layoutInflater.inflate(R.layout.test_fragment_listview_item, null);
                holder = new ViewHolder();
                holder.image = (ImageView)view.findViewById(R.id.image);
                holder.title = (TextView)view.findViewById(R.id.title);
                holder.desc = (TextView)view.findViewById(R.id.desc);
                view.setTag(holder);
            }
            else {
                holder = (ViewHolder)view.getTag();
            }
            TestItem testItem = (TestItem) this.getItem(i);
            if (testItem != null) {
                holder.title.setText(testItem.title);
                holder.desc.setText(testItem.desc);
                // The listener is set on every bind, because a recycled row would otherwise keep
                // the handler of the item it showed before.
                view.setOnClickListener(testItem.onClickListener);
            }

            return view;
        }

        public final class ViewHolder {
            public ImageView image;
            public TextView title;
            public TextView desc;
        }
    }
}
