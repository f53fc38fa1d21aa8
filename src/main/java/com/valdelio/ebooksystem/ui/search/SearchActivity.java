/*
 * Runs the search screen: a query box above a container whose fragment switches between a main
 * page, a suggestion list and results. Typing updates the clear button at once. After 300 ms
 * without a change, the text fetches suggestions if the box has focus, or brings back the main
 * page if the box is empty. Searches from the keyboard, the intent extras or a SearchEvent all go
 * through search(word, url), which stops any pending suggestion request, fills the box, hides the
 * keyboard and shows the result fragment.
 */
package com.valdelio.ebooksystem.ui.search;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.event.SearchEvent;
import com.valdelio.ebooksystem.model.search.SearchSuggestion;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Use for search
 */
public class SearchActivity extends BaseActivity {
    /**
     * Intent extra keys; a non-empty QUERY_URL makes onCreate search at once with it and
     * QUERY_WORD.
     */
    public static final String QUERY_WORD = "query_word";
    public static final String QUERY_URL = "query_url";
    @Bind(R.id.query)
    EditText queryET;

    @Bind(R.id.clearSearchText)
    ImageView clearSearchText;

    /**
     * Latest suggestion request; search unsubscribes it so that a late suggestion reply cannot
     * replace the results page.
     */
    private Subscription suggestionSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        super.init(this,true,true,true);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        // A URL extra takes precedence; otherwise the main fragment is added only on a fresh
        // start, because on recreation the fragment manager restores the previous one.
        if(getIntent()!=null && !TextUtils.isEmpty(getIntent().getStringExtra(QUERY_URL))){
            search(getIntent().getExtras().getString(QUERY_WORD),getIntent().getExtras().getString(QUERY_URL));
        }else{
            if (savedInstanceState == null) {
                showSearchMainFragment();
            }
        }
        // Subscribed after the first fragment is chosen; this subscription is not stored in a
        // field.
        observeQueryEditText();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnTextChanged(R.id.query)
    public void queryTextChanged() {
        // The clear button is shown only while there is text.
        boolean isNotEmpty = (queryET.getText().length() > 0);
        clearSearchText.setVisibility(isNotEmpty ? View.VISIBLE : View.GONE);
    }


    private void observeQueryEditText(){
        // RxBinding's textChangeEvents also emits the current text on subscribe, so this block
        // runs once shortly after onCreate; debounce emits off the main thread, so observeOn is
        // needed before views are touched.
        RxTextView.textChangeEvents(queryET)
                .debounce(300,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        // Suggestions are fetched only while the query box holds focus and has
                        // text.
                        if(getCurrentFocus()!=null && getCurrentFocus().getId()==R.id.query && queryET.getText().length()>0){
                            getSearchSuggestion(textViewTextChangeEvent.text().toString());
                        }
                        // An empty box brings back the main page unless that page is already
                        // shown, which avoids replacing it on every debounced event.
                        if(TextUtils.isEmpty(queryET.getText())  && !(getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof SearchFragmentMain) ){
                            showSearchMainFragment();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void getSearchSuggestion(String text){
        // Replies that are null, or whose suggestion list is missing or empty, are dropped, and
        // the current fragment stays in place.
        suggestionSubscription = ZaxueService.getSearchSuggestion(text)
                .compose(RxUtil.<SearchSuggestion>mainAsync())
                .filter(new Func1<SearchSuggestion, Boolean>() {
                    @Override
                    public Boolean call(SearchSuggestion searchSuggestion) {
                        return searchSuggestion!=null && searchSuggestion.getSuggestion_query()!=null && searchSuggestion.getSuggestion_query().size()>0;
                    }
                })
                .subscribe(new Action1<SearchSuggestion>() {
                    @Override
                    public void call(SearchSuggestion searchSuggestion) {
                        showSearchSuggestion(searchSuggestion);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }


    private void showSearchSuggestion(SearchSuggestion suggestion){
        // Each accepted reply replaces the container's fragment with a new suggestion list.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment,SearchFragmentSuggestionList.newInstance(suggestion.getSuggestion_query())).commit();
    }

    private void showSearchMainFragment(){
        // Focus is requested first because showKeyboard does nothing when no view has focus.
        queryET.requestFocus();
        showKeyboard();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment,new SearchFragmentMain()).commit();
    }

    @OnEditorAction(R.id.query)
    public boolean search() {
        // An empty box is ignored, but true is still returned so the editor action counts as
        // handled.
        if (queryET.getText().length() > 0) {
            search(queryET.getText().toString(),null);
        }
        return true;
    }

    @OnClick(R.id.clearSearchText)
    public void clearSearchText() {
        queryET.setText("");
        queryET.requestFocus();
        showSearchMainFragment();
    }

    @OnClick(R.id.cancelSearch)
    public void cancelSearch() {
        finish();
    }

    public void search(String word,String url){
        // A word or a URL is required; with only a URL, the word is its q query parameter, so a
        // URL ending in ?q=java gives java. If parsing throws, word stays null and the search
        // still proceeds.
        if (word != null || url != null)
        {
            if(word==null){
               try {
            	   word=Uri.parse(url).getQueryParameter("q");
               }catch (Exception e){
            	   e.printStackTrace();
               }
            }
            // Focus is cleared before setText so that the debounced watcher does not fetch
            // suggestions for this text.
            queryET.clearFocus();
            if (suggestionSubscription != null) {
                suggestionSubscription.unsubscribe();
            }
            queryET.setText(word);
            hideKeyboard();
            // Both word and url go to the result fragment; url is null when the search came from
            // the keyboard.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment,SearchFragmentResult.newInstance(word,url)).commit();
         }
    }


    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_IMPLICIT_ONLY hides the keyboard only if it was not shown explicitly.
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
    
    private void showKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT is a request that the system may decline.
            imm.showSoftInput(queryET, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public String getUMTag() {
        return "search";
    }

    @Subscribe
    public void onEventMainThread(SearchEvent event) {
        // With no threadMode given, EventBus delivers this on the thread that posted the event,
        // and it follows the same path as any other search.
        search(event.getQuery(), event.getUrl());
    }
}
