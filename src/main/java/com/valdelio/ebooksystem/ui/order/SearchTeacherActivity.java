/*
 * Lets the user pick a teacher for an order by live search. onCreate reads the order id from the
 * launching intent and starts a text-change stream on the query box, which waits for a typing
 * pause, asks ZaxueService for matching teachers and lists the returned items. Tapping a row opens
 * ServeEvaluateActivity with the order id and that teacher's guid and nickname. The screen closes
 * itself when a sticky FinishServeEvaluateEvent arrives, which it can only receive between onStart
 * and onStop while registered with EventBus.
 */
package com.valdelio.ebooksystem.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.event.FinishServeEvaluateEvent;
import com.valdelio.ebooksystem.model.order.SearchTeacherData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchTeacherActivity extends BaseActivity {
    @Bind(R.id.top_center_tv)
    TextView title;
    @Bind(R.id.query)
    EditText query;
    @Bind(R.id.searchTeacherListView)
    ListView resultListView;
    @Bind(R.id.clearSearchText)
    ImageView clearSearchText;
    /**
     * The list last shown, read by onItemSelected to map a tapped position back to its item; null
     * until the first search result arrives.
     */
    private ArrayList<SearchTeacherData.ItemsEntity> mData;
    private SearchTeacherAdapter adapter;
    /**
     * Fixed values sent unchanged with every search request.
     */
    private String sn = "0";
    private String rn = "999";
    /**
     * Stays null if the intent carries no extras, and is then passed on as null.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_teacher);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
        title.setText("服务评价");
        // getExtras returns null when the intent has none, so the catch logs the resulting
        // exception instead of crashing the screen.
        try {
            Bundle bundle = getIntent().getExtras();
            orderId = (String) bundle.get("orderId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must follow ButterKnife.bind, because the stream reads query and clearSearchText.
        searchTeacher();
    }


    /**
     * Builds a new adapter for every result and keeps mData pointing at the same list, so
     * positions from the click handler match the rows shown.
     */
    private void showResultView(ArrayList<SearchTeacherData.ItemsEntity> data) {
        mData = data;
        adapter = new SearchTeacherAdapter(SearchTeacherActivity.this, data);
        resultListView.setAdapter(adapter);
    }

    private void searchTeacher() {
        // textChanges emits the current text as soon as it is subscribed, so a search for the
        // empty string runs when the screen opens.
        RxTextView.textChanges(query).subscribeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(final CharSequence charSequence) {
                        // Used only for its side effect of showing the clear icon while the box
                        // has text and hiding it otherwise; it returns true so no text is dropped.
                        final boolean isNotEmpty = (query.getText().length() > 0);
                        clearSearchText.setVisibility(isNotEmpty ? View.VISIBLE : View.GONE);
                        return true;
                    }
                })
                .debounce(150, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .switchMap(new Func1<CharSequence, Observable<SearchTeacherData>>() {
                    @Override
                    public Observable<SearchTeacherData> call(CharSequence charSequence) {
                        return ZaxueService.searchTeacher(charSequence.toString(), sn, rn)
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorResumeNext(new Func1<Throwable, Observable<SearchTeacherData>>() {
                                    @Override
                                    public Observable<SearchTeacherData> call(Throwable throwable) {
                                        // A failed request shows a toast and completes empty,
                                        // keeping the outer text stream alive for the next query.
                                        Toast.makeText(SearchTeacherActivity.this, "搜索失败", Toast.LENGTH_SHORT).show();
                                        return Observable.<SearchTeacherData>empty();
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Func1<SearchTeacherData, ArrayList<SearchTeacherData.ItemsEntity>>() {
                    @Override
                    public ArrayList<SearchTeacherData.ItemsEntity> call(SearchTeacherData searchTeacherData) {
                        // If getItems returns null, the adapter shows no rows, since its getCount
                        // treats a null list as zero.
                        return searchTeacherData.getItems();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<SearchTeacherData.ItemsEntity>>() {
                    @Override
                    public void call(ArrayList<SearchTeacherData.ItemsEntity> searchTeacherData) {
                        showResultView(searchTeacherData);
                    }
                }, new Action1<Throwable>() {
                    // Search request errors are handled inside switchMap; any other error ends the
                    // whole text-change subscription, so later typing triggers no more searches.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Reads the row from mData, which showResultView sets together with the adapter, so the
     * position maps to the row the user tapped.
     */
    @OnItemClick(R.id.searchTeacherListView)
    void onItemSelected(int position) {
        Intent intent = new Intent(SearchTeacherActivity.this, ServeEvaluateActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("teacherId", mData.get(position).getKefu_guid());
        intent.putExtra("kefu_nick_name", mData.get(position).getKefu_nick_name());
        startActivity(intent);
    }

    @OnClick(R.id.clearSearchText)
    public void clearSearchText() {
        // Setting empty text fires the text stream, which hides the clear icon and runs a fresh
        // search for the empty query.
        query.setText("");
        query.requestFocus();
    }

    @OnClick(R.id.include_top_back_img)
    public void setBack() {
        finish();
    }

    /**
     * Being sticky, an event posted while this screen was unregistered is still delivered when it
     * registers; removing it afterwards stops it from closing later instances.
     */
    @Subscribe(sticky = true)
    public void handleEvent(FinishServeEvaluateEvent event) {
        finish();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here pairs with unregister in onStop, so events arrive only while the
        // screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
