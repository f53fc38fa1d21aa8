/*
 * Fills a course detail page's book panel and enote panel from CourseDetailData fetched from
 * dataUrl. newInstance keeps the url in a field and in the arguments. The first onVisible calls
 * initData, which fetches and caches mCourseDetailData. initView runs both from onCreateView and
 * from the fetch callback, so whichever comes second finds both the data and the views present.
 * Each panel is made visible only when its part of the data exists. The buy action routes the book
 * url with SYSTEM_BROWSER as its default type, and the enote action shows a toast and opens a
 * copy-link share.
 */
package com.valdelio.ebooksystem.ui.course;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.TagEntity;
import com.valdelio.ebooksystem.model.detail.CourseDetailData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseFragment;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.ShareManager;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

public class CourseDetailFragmentBooks extends BaseFragment  {

    @Bind(R.id.bookCover)
    ImageView bookCover;
    @Bind(R.id.bookTitle)
    TextView bookTitle;
    @Bind(R.id.bookAuthorHolder)
    LinearLayout bookAuthorHolder;
    @Bind(R.id.bookAction)
    TextView bookAction;
    @Bind(R.id.bookInfoHolder)
    RelativeLayout bookInfoHolder;
    @Bind(R.id.enoteCover)
    ImageView enoteCover;
    @Bind(R.id.enoteTitle)
    TextView enoteTitle;
    @Bind(R.id.enoteSize)
    TextView enoteSize;
    @Bind(R.id.enoteAction)
    TextView enoteAction;
    @Bind(R.id.enoteInfoHolder)
    RelativeLayout enoteInfoHolder;

    /**
     * Set directly by newInstance; after recreation only the argument copy remains, so initData
     * falls back to it when this is null.
     */
    private String dataUrl;
    /**
     * Non-null once a fetch succeeded; initData uses it to skip fetching again and initView to
     * decide whether there is anything to fill.
     */
    private CourseDetailData mCourseDetailData;

    public static CourseDetailFragmentBooks newInstance(String dataUrl) {
        CourseDetailFragmentBooks fragment = new CourseDetailFragmentBooks();
        fragment.dataUrl = dataUrl;
        Bundle args = new Bundle();
        args.putString("dataUrl", dataUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_course_detail_books, container, false);
        super.init(this, rootView);
        ButterKnife.bind(this, rootView);
        // Fills views at once if data is already cached from an earlier view; with no data yet
        // this does nothing and the fetch callback fills them later.
        initView();
        return rootView;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        initData();
    }

    private void initData() {
        // A failed fetch leaves this null, so the next onVisible tries again.
        if (mCourseDetailData != null) return;
        if (dataUrl == null && getArguments() != null) dataUrl = getArguments().getString("dataUrl");
        Log.e("TAG", "dataUrl-222--" + dataUrl);
        ZaxueService.getCourseDetailData(dataUrl).compose(RxUtil.<CourseDetailData>mainAsync())
                .subscribe(new Action1<CourseDetailData>() {
                    @Override
                    public void call(CourseDetailData courseDetailData) {
                        mCourseDetailData = courseDetailData;
                        // bookCover is null before binding and after unbinding, so views are
                        // touched only while they exist; otherwise onCreateView fills them later
                        // from the cached data.
                        if (bookCover != null) initView();
                    }
                }, new Action1<Throwable>() {
                    // Errors are ignored; mCourseDetailData stays null, so the next onVisible
                    // retries.
                    @Override
                    public void call(Throwable e) {
                    }
                });
    }

    private void initView() {
        if (mCourseDetailData != null) {
            if (mCourseDetailData.getRealbook_info() != null) {
                final CourseDetailData.RealbookInfoEntity data = mCourseDetailData.getRealbook_info();
                Picasso.with(getActivity()).load(data.getImg_src()).error(R.mipmap.bg_book_default).into(bookCover);
                bookTitle.setText(data.getTitle());
                if (data.getAuthor() != null) {
                    // One clickable TextView per author, each routing to its own author's url;
                    // they are appended to whatever the holder already contains.
                    for (final TagEntity authorEntity : data.getAuthor()) {
                        TextView textView = new TextView(getActivity());
                        textView.setText(authorEntity.getTitle());
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router router = new Router(authorEntity.getUrl(), authorEntity.getUrl_op());
                                router.action(getActivity());
                            }
                        });
                        bookAuthorHolder.addView(textView);
                    }
                }
                // The price comes first, then a space and the label, e.g. money 39 gives "39 购买".
                bookAction.setText(data.getMoney() + " 购买");
                bookAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getActivity(), "details_info_book_buy");
                        try {
                            Router router = new Router(data.getUrl(), data.getUrl_op());
                            // Any exception from building or running the route is caught, so a bad
                            // link only prints a stack trace.
                            router.setDefaultType(Router.Type.SYSTEM_BROWSER).action(getActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Shown only after its cover, title, authors and action have been set.
                bookInfoHolder.setVisibility(View.VISIBLE);
            }
            if (mCourseDetailData.getEnotes_info() != null) {
                final CourseDetailData.EnotesInfoEntity data = mCourseDetailData.getEnotes_info();
                Picasso.with(getActivity()).load(data.getImg_src()).error(R.mipmap.bg_book_default).into(enoteCover);
                enoteTitle.setText(data.getTitle());
                enoteSize.setText(data.getFilesize());
                // Logs an analytics event, shows a toast, then passes title, getDes value, image
                // and url to ShareManager's copy-link share.
                enoteAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getActivity(), "details_info_book_send");
                        App.showToast("获取链接后，请用电脑QQ或浏览器下载电子讲义。");
                        ShareManager mShareManager = new ShareManager(getActivity());
                        mShareManager.shareBrowserCopyLink(data.getTitle(), data.getDes(), data.getImg_src(), data.getUrl());
                    }
                });
                enoteInfoHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this bookCover is null, which is what the fetch callback checks before touching
        // views.
        ButterKnife.unbind(this);
    }
}
