/*
 * Lists search suggestions as one-line rows and routes a tapped suggestion either to an in-app
 * search, by posting a SearchEvent, or to Router.action. The rows come from the list handed to
 * newInstance, which an anonymous adapter set in onCreate reads directly. onViewCreated then
 * styles the list's divider.
 */
package com.valdelio.ebooksystem.ui.search;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.event.SearchEvent;
import com.valdelio.ebooksystem.model.search.SearchSuggestion;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchFragmentSuggestionList extends ListFragment {
    /**
     * Held per instance, so each fragment keeps the list passed to its own newInstance call.
     */
    private List<SearchSuggestion.SuggestionQueryEntity> suggestionList;

    public static SearchFragmentSuggestionList newInstance(List<SearchSuggestion.SuggestionQueryEntity> list) {
        SearchFragmentSuggestionList f = new SearchFragmentSuggestionList();
        // The list is not stored in the arguments, so a recreated fragment starts with an
        // empty list.
        f.suggestionList = list;
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Only the recreated path gets an empty fallback, so newInstance needs a non-null list,
        // since getCount calls size on this field.
        if (suggestionList == null && savedInstanceState != null) {
            suggestionList = Collections.emptyList();
        }
        // The adapter reads the field on each call, so its rows follow whatever list the field
        // holds.
        setListAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return suggestionList.size();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused; the row layout's root must be a TextView for the cast
                // below.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.search_list_item, parent, false);
                }

                ((TextView) convertView).setText(suggestionList.get(position).getQuery());
                return convertView;
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Context.getDrawable exists only from Lollipop (API 21), so older devices go through
        // Resources.getDrawable; both load the gray color resource.
        Drawable divider = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? getActivity().getResources().getDrawable(R.color.line_gray)
                : getActivity().getDrawable(R.color.line_gray);
        getListView().setDivider(divider);
        // This call must follow setDivider, which resets the height to the drawable's intrinsic
        // value; a color drawable has none, so 1 pixel is set here.
        getListView().setDividerHeight(1);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Uses the same routing as the main search page: NATIVE_SEARCH posts a SearchEvent with
        // the query and URL, and every other type goes to Router.action.
        final SearchSuggestion.SuggestionQueryEntity entity = suggestionList.get(position);
        Router router = new Router(entity.getUrl(), entity.getUrl_op());
        if (router.getType() == Router.Type.NATIVE_SEARCH) {
            EventBus.getDefault().post(new SearchEvent(entity.getQuery(), entity.getUrl()));
        } else {
            router.action(getActivity());
        }
    }

}
