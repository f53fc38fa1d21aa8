/*
 * Presents the cards valid for a set of courses and returns the user's choice to the caller.
 * onCreate reads the course ids, the query URL and any current card id from the Intent. initData
 * sends them to ZaxueService, and on success initView marks the current card and fills the
 * RecyclerView. A row tap or clear-selection ends with RESULT_OK carrying cardId and cardTitle,
 * while cancel ends without a result.
 */
package com.valdelio.ebooksystem.ui.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.payment.CardData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import rx.functions.Action1;

public class ChooseCardActivity extends AppCompatActivity {

    public static final int CHOOSE_CARD = 998;

    /**
     * Intent extra key for the URL that is queried for valid cards.
     */
    public static final String CHOOSE_CARD_URl = "choose_card_url";

    /**
     * CARD_ID is read from the launching Intent and also written to the result, while CARD_TITLE
     * appears only in the result.
     */
    public static final String CARD_ID = "card_id";
    public static final String CARD_TITLE = "card_title";

    @Bind(R.id.clearSelect)
    TextView clearSelect;

    @Bind(R.id.cardList)
    RecyclerView cardList;

    @Bind(R.id.cancel)
    TextView cancel;

    /**
     * The last response passed to initView. CardListItemViewHolder.onClick reads rows from it by
     * adapter position.
     */
    private CardData cardData;
    private ArrayList<String> courseListIds;
    private String chooseCardUrl;
    /**
     * The current selection: it is seeded from the Intent, replaced on a row tap and set to null
     * by clearSelect. cardTitle stays null until a row is tapped.
     */
    private String cardId;
    private String cardTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0x7F000000 is black at about half alpha, which dims what lies behind this window.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x7F000000));
        setContentView(R.layout.activity_choose_card);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        ButterKnife.bind(this);

        // Missing extras leave these fields null, and initData then skips the request.
        if (getIntent() != null) {
            courseListIds = getIntent().getStringArrayListExtra("course_ids");
            chooseCardUrl = getIntent().getStringExtra(CHOOSE_CARD_URl);
            cardId = getIntent().getStringExtra(CARD_ID);
        }

        initData();
    }


    private void initData() {
        // No request is made unless there is at least one course id and a non-empty URL. In that
        // case the list is never populated.
        if (courseListIds != null && courseListIds.size() > 0 && !TextUtils.isEmpty(chooseCardUrl)) {
            // course ids sent as a JSON string array
            String course_ids = "[\"" + TextUtils.join("\",\"", courseListIds) + "\"]";
            // The course ids 12 and 34, for example, are sent as the text ["12","34"].
            ZaxueService.getValidCardWithCourse(chooseCardUrl, course_ids)
                    .compose(RxUtil.mainAsync())
                    .subscribe(new Action1<CardData>() {
                        @Override
                        public void call(CardData cardData) {
                            initView(cardData);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    private void initView(CardData cardData) {
        this.cardData = cardData;

        // The response is stored before this check, so a null card array still replaces cardData.
        // When it returns here the RecyclerView gets no adapter.
        if (cardData == null || cardData.getValid_card_arr() == null) {
            return;
        }

        // Each card is flagged only if its id equals cardId, which clears every other flag. With
        // no cardId, the flags stay as the response set them.
        if (!TextUtils.isEmpty(cardId)) {
            for (CardData.ValidCardArrEntity id : cardData.getValid_card_arr()) {
                id.setSelected(cardId.equals(id.getCard_id()));
            }
        }

        cardList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        cardList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares the same cardData object, so the flags set above decide each row's
        // check mark.
        cardList.setAdapter(new CardListAdapter(this, cardData));
    }

    /**
     * Finishes without setResult, so the caller gets RESULT_CANCELED and no extras.
     */
    @OnClick(R.id.cancel)
    public void cancel() {
        finish();
    }

    /**
     * Returns RESULT_OK with a null card id and a null title.
     */
    @OnClick(R.id.clearSelect)
    public void clearSelect() {
        cardId = null;
        finishWithDataChange();
    }


    /**
     * Renders cardData's valid cards, and a null object or null array gives zero rows.
     */
    class CardListAdapter extends RecyclerView.Adapter<CardListItemViewHolder> {
        private LayoutInflater layoutInflater;
        private CardData cardData;

        public CardListAdapter(Context context, CardData cardData) {
            this.cardData = cardData;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public CardListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CardListItemViewHolder(layoutInflater.inflate(R.layout.choose_card_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(CardListItemViewHolder holder, int position) {
            CardData.ValidCardArrEntity cardArrEntity = cardData.getValid_card_arr().get(position);
            holder.cardName.setText(cardArrEntity.getTitle());
            // The check state comes from the entity, so a recycled row never keeps the previous
            // card's mark.
            holder.cardName.setChecked(cardArrEntity.isSelected());
        }

        @Override
        public int getItemCount() {
            return cardData == null || cardData.getValid_card_arr() == null ? 0 : cardData.getValid_card_arr().size();
        }
    }

    /**
     * An inner, non-static class, so a click writes straight into the activity's cardId and
     * cardTitle fields.
     */
    class CardListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.cardName)
        CheckedTextView cardName;

        CardListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            cardName.setChecked(true);
            cardId = cardData.getValid_card_arr().get(getAdapterPosition()).getCard_id();
            // The result carries the card's short title, while the row displays its full title.
            cardTitle = cardData.getValid_card_arr().get(getAdapterPosition()).getShort_title();
            finishWithDataChange();
        }
    }

    /**
     * Puts cardId and cardTitle under CARD_ID and CARD_TITLE with RESULT_OK, then closes. Either
     * value may be null.
     */
    public void finishWithDataChange() {
        Intent intent = new Intent();
        intent.putExtra(CARD_ID, cardId);
        intent.putExtra(CARD_TITLE, cardTitle);
        setResult(RESULT_OK,intent);
        finish();
    }

}
