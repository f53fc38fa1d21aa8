/*
 * Runs the checkout screen for a set of courses. onCreate reads the course ids from the intent,
 * registers the WeChat API and calls initData. initData asks the server for the cart and either
 * renders it or routes to the server's redirect and marks the cart for reload in onResume. The
 * loaded cart is kept in pageData, which the list adapter, chooseCard and buy all read, so none of
 * them acts before it arrives. Card and pay type choices are made in child activities whose
 * results return through onActivityResult; buy then sends the ids, card id and pay type, and
 * branches on the returned status to open a result screen, open a payment screen or start a WeChat
 * payment.
 */
package com.valdelio.ebooksystem.ui.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.event.FinshPayActivityEvent;
import com.valdelio.ebooksystem.model.payment.PayResult;
import com.valdelio.ebooksystem.model.payment.ShoppingCartPageData;
import com.valdelio.ebooksystem.payment.PaymentActivity;
import com.valdelio.ebooksystem.payment.weixinPay.WeiXinResultOrder;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class PurchaseActivity extends BaseActivity {

    private final String TAG = PurchaseActivity.class.getSimpleName();

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.courseList)
    RecyclerView courseList;
    /* card */
    @Bind(R.id.chooseCard)
    TextView chooseCard;
    /* price detail */
    @Bind(R.id.totalPriceName)
    TextView totalPriceName;
    @Bind(R.id.totalPrice)
    TextView totalPrice;
    @Bind(R.id.cardDiscountName)
    TextView cardDiscountName;
    @Bind(R.id.cardDiscount)
    TextView cardDiscount;
    @Bind(R.id.zxCoinName)
    TextView zxCoinName;
    @Bind(R.id.zxCoin)
    TextView zxCoin;
    @Bind(R.id.priceDetail)
    RelativeLayout priceDetail;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.buy)
    Button buy;
    @Bind(R.id.chooseCardState)
    TextView chooseCardState;
    @Bind(R.id.card)
    TextView card;
    @Bind(R.id.payTypeState)
    TextView payTypeState;

    /**
     * Intent extra key for the string list of course ids; chooseCard forwards the ids under the
     * same literal key.
     */
    public static final String COURSE_IDS = "course_ids";

    /**
     * Read once in onCreate and joined into every request, so the launching intent must supply the
     * extra before initData runs.
     */
    private ArrayList<String> courseListIds;
    /**
     * Set only by initView; recalcPriceData redraws the prices from its own response without
     * replacing this, so the adapter, chooseCard and buy keep reading the cart from the last
     * initData.
     */
    private ShoppingCartPageData pageData;
    /**
     * Null until a card is chosen; while it is empty, initCardView shows the availability text
     * instead of a card name.
     */
    private String cardTitle;

    /**
     * Null until the card chooser returns a result, so buy sends no card id unless the user picked
     * one.
     */
    private String cardId;
    /**
     * Pay type code sent by buy; it starts at "3" and is replaced by the code returned from
     * SelectPayTypeActivity.
     */
    private String payType = "3";
    /**
     * Created in prepareWXPay, which onCreate calls before any buy can run, so payByWX always has
     * an instance.
     */
    private IWXAPI wxApi;

    private String request_str;
    private String order_id;//订单ID

    /**
     * Set when the cart load fails and the user is routed away, so returning to this screen
     * reloads the cart.
     */
    private boolean refreshWhenBack;
    private boolean askWhetherPayed;

    /**
     * setContentView must come before ButterKnife.bind so the ids exist, and bind must come before
     * initData because its callbacks write to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_activity);
        super.init(this,true,true);
        ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(true).statusBarColor(R.color.bg_orange).init();
        ButterKnife.bind(this);

        if (getIntent() != null) {
            // Stays null when the intent carries no such extra.
            courseListIds = getIntent().getStringArrayListExtra(COURSE_IDS);
        }

        prepareWXPay();

        initData();
    }

    private void initData() {
        // The ids go out as one quoted string inside brackets: ids 12 and 34 become ["12,34"], not
        // two elements. No card id is sent on this first load.
        ZaxueService.getShoppingCartWithCourse("index.php?c=salectrl&m=get_shopping_cart","[\"" + TextUtils.join(",", courseListIds) + "\"]",null)
                .compose(RxUtil.<ShoppingCartPageData>mainAsync())
                .subscribe(new Action1<ShoppingCartPageData>() {
                    @Override
                    public void call(ShoppingCartPageData shoppingCartPageData) {
                        // Status "0" renders the cart; any other status shows the server message
                        // and follows the redirect URL instead.
                        if (shoppingCartPageData.getStatus().equals("0")) {
                            initView(shoppingCartPageData);
                        } else {
                            App.showToast(shoppingCartPageData.getMsg());

                            refreshWhenBack = true;
                            Router router = new Router(shoppingCartPageData.getRedirect_url(), null);
                            router.action(PurchaseActivity.this);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Load errors are only logged, so the screen stays unfilled until a later
                        // reload.
                        Log.e(TAG, "[initData] error", throwable);
                    }
                });
    }

    private void initView(ShoppingCartPageData shoppingCartPageData) {
        // Assigned before the adapter is built because the adapter reads pageData on every call
        // rather than copying it.
        pageData = shoppingCartPageData;

        if (shoppingCartPageData != null) {
            courseList.setLayoutManager(new LinearLayoutManager(this));
            // A fresh adapter is installed on each load instead of calling notify, so the new cart
            // is shown in full.
            CourseListAdapter adpt = new CourseListAdapter();
            courseList.setAdapter(adpt);

            initCardView(shoppingCartPageData);
            initPriceView(shoppingCartPageData);
        }
    }

    /**
     * Redraws the card row from the available count and cardTitle. With 2 valid cards, both views
     * are enabled and the text is the count followed by the available suffix; with 0, both are
     * disabled and show the none text. Once a card title is set, it replaces the state text in the
     * row.
     */
    private void initCardView(ShoppingCartPageData shoppingCartPageData) {
        int availableCardCount = shoppingCartPageData.getValid_card_num();

        chooseCard.setEnabled(availableCardCount > 0);

        chooseCardState.setEnabled(availableCardCount > 0);
        chooseCardState.setText(availableCardCount > 0 ? availableCardCount + "可用" : "无可用");
        if (TextUtils.isEmpty(cardTitle)) {
            card.setVisibility(View.INVISIBLE);
            chooseCardState.setVisibility(View.VISIBLE);
        } else {
            card.setText(cardTitle);
            card.setVisibility(View.VISIBLE);
            chooseCardState.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Discount rows are set to GONE rather than INVISIBLE when their fee is 0 or less, so the
     * price block closes up. Visibility is decided by the numeric fee, but the shown amount comes
     * from the matching string getter: a card fee of 5 shows "-￥" plus getCard_feeStr().
     */
    private void initPriceView(ShoppingCartPageData shoppingCartPageData) {
        totalPrice.setText(" ￥" + shoppingCartPageData.getTotal_fee());

        if (shoppingCartPageData.getCard_fee() > 0) {
            cardDiscountName.setVisibility(View.VISIBLE);
            cardDiscount.setVisibility(View.VISIBLE);

            cardDiscount.setText("-￥" + shoppingCartPageData.getCard_feeStr());
        } else {
            cardDiscountName.setVisibility(View.GONE);
            cardDiscount.setVisibility(View.GONE);
        }

        if (shoppingCartPageData.getSurplus_score_fee() > 0) {
            zxCoinName.setVisibility(View.VISIBLE);
            zxCoin.setVisibility(View.VISIBLE);

            zxCoin.setText("-￥" + shoppingCartPageData.getSurplus_score_feeStr());
        } else {
            zxCoinName.setVisibility(View.GONE);
            zxCoin.setVisibility(View.GONE);
        }

        money.setText("￥" + shoppingCartPageData.getMoney_fee());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Cleared before reloading, so the cart is reloaded once per failed load.
        if (refreshWhenBack) {
            refreshWhenBack = false;
            initData();
        }
    }

    /**
     * Reads rows from pageData.getRes_arr() on each call and keeps no list of its own.
     */
    class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.CourseListItemHolder> {

        @Override
        public CourseListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CourseListItemHolder(LayoutInflater.from(PurchaseActivity.this).inflate(R.layout.course_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(CourseListItemHolder holder, int position) {
            // Only the title, cover and special price are filled; the other holder views keep
            // whatever the layout gives them. Picasso loads the cover asynchronously into the
            // recycled view.
            ShoppingCartPageData.ResArrEntity itemData = pageData.getRes_arr().get(position);
            holder.courseTitle.setText(itemData.getTitle());

            Picasso.with(PurchaseActivity.this)
                    .load(itemData.getImg_src())
                    .into(holder.coverPic);

            holder.priceSpecial.setText("￥" + itemData.getPrice());
        }

        @Override
        public int getItemCount() {
            // Reports 0 while no cart or row list exists, so the list draws empty instead of
            // failing.
            return (pageData != null && pageData.getRes_arr() != null) ? pageData.getRes_arr().size() : 0;
        }

        class CourseListItemHolder extends RecyclerView.ViewHolder {


            @Bind(R.id.coverPic)
            ImageView coverPic;
            @Bind(R.id.watchCount)
            TextView watchCount;
            @Bind(R.id.courseTitle)
            TextView courseTitle;
            @Bind(R.id.courseTagHolder)
            LinearLayout courseTagHolder;
            @Bind(R.id.score)
            TextView score;
            @Bind(R.id.length)
            TextView length;
            @Bind(R.id.price)
            TextView price;
            @Bind(R.id.priceOrigin)
            TextView priceOrigin;
            @Bind(R.id.priceSpecial)
            TextView priceSpecial;

            /**
             * Holder fields are filled from the item view here, so they are ready before
             * onBindViewHolder uses them.
             */
            CourseListItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }



    /**
     * Does nothing until the cart is loaded. Non-ASYNC router types are run directly; an ASYNC
     * type opens ChooseCardActivity with the select URL, the ids and the current card id, and the
     * choice returns under CHOOSE_CARD.
     */
    @OnClick(R.id.chooseCard)
    public void chooseCard() {
        if (pageData != null) {
            Router router = new Router(pageData.getSelect_url(), pageData.getSelect_url_op());
            if (router.getType() != Router.Type.ASYNC) {
                router.action(this);
            } else {
                Intent intent = new Intent(this, ChooseCardActivity.class);
                intent.putExtra("choose_card_url", pageData.getSelect_url());
                intent.putStringArrayListExtra("course_ids", courseListIds);
                intent.putExtra("card_id", cardId);

                startActivityForResult(intent, ChooseCardActivity.CHOOSE_CARD);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. CHOOSE_CARD stores the card, refetches prices and
        // redraws the card row; 997 is the code that selectPayType uses; everything else,
        // including cancellations, goes to super.
        if (requestCode == ChooseCardActivity.CHOOSE_CARD && resultCode == Activity.RESULT_OK) {
            cardId = data.getStringExtra("card_id");
            cardTitle = data.getStringExtra("card_title");

            // The price request is asynchronous, so the card row below is redrawn before the new
            // prices arrive, using the count from the last loaded cart.
            recalcPriceData(cardId);

            initCardView(pageData);
        } else if (requestCode == 997 && resultCode == Activity.RESULT_OK) {
            payTypeState.setText(data.getStringExtra("payTypeName"));
            payType = data.getStringExtra("payTypeCode");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Passes the current code so the chooser can start from it; the request code 997 must match
     * the branch in onActivityResult.
     */
    @OnClick(R.id.selectPayType)
    public void selectPayType() {
        Intent intent = new Intent(this, SelectPayTypeActivity.class);
        intent.putExtra("payTypeCode", payType);
        startActivityForResult(intent, 997);
    }

    /**
     * Same request shape as initData, sent to the calc endpoint with the chosen card id; only the
     * price views are redrawn from the answer, and errors go to ErrorManager.
     */
    private void recalcPriceData(String cardId) {
        ZaxueService.getShoppingCartWithCourse("index.php?c=salectrl&m=calc_pay_method", "[\"" + TextUtils.join(",", courseListIds) + "\"]", cardId)
                .compose(RxUtil.<ShoppingCartPageData>mainAsync())
                .subscribe(new Action1<ShoppingCartPageData>() {
                    @Override
                    public void call(ShoppingCartPageData shoppingCartPageData) {
                        initPriceView(shoppingCartPageData);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorManager.handle(throwable);
                    }
                });
    }


    @OnClick(R.id.buy)
    public void buy() {

        // Same single-string array format as the cart request. Nothing is sent until pageData is
        // loaded, since its async URL is needed.
        if (pageData == null) {
            return;
        }
        String courseIds = "[\"" + TextUtils.join(",", courseListIds) + "\"]";
        ZaxueService.payWithCard(pageData.getQuick_pay_async_url(), courseIds, cardId, payType)
                .compose(RxUtil.<PayResult>mainAsync())
                .subscribe(new Action1<PayResult>() {
                    @Override
                    public void call(PayResult payResult) {
                        // Status "0" opens PaymentResultActivity, "-4" opens PaymentActivity with
                        // the server's request string, and "-5" starts a WeChat payment. Any other
                        // non-zero status only sets askWhetherPayed. Each branch that opens a
                        // screen or pays uses the first cart row's image, so the cart must hold at
                        // least one course.
                        if(payResult != null){
                            if (payResult.getStatus().equals("0")) {
                                Intent paymentActivityIntent = new Intent(PurchaseActivity.this, PaymentResultActivity.class);
                                String imageUrl = pageData.getRes_arr().get(0).getImg_src();

                                paymentActivityIntent.putExtra("image_url",imageUrl);

                                paymentActivityIntent.putExtra("from", "yue");
                                paymentActivityIntent.putExtra("order_id", payResult.getOrder_id());
                                startActivity(paymentActivityIntent);

                            } else {
                                askWhetherPayed = true;
                                if ("-4".equals(payResult.getStatus())) {
                                    Intent paymentActivityIntent = new Intent(PurchaseActivity.this, PaymentActivity.class);
                                    String imageUrl = pageData.getRes_arr().get(0).getImg_src();
                                    paymentActivityIntent.putExtra("image_url", imageUrl);
                                    paymentActivityIntent.putExtra("request_str", payResult.getRequest_str());

                                    paymentActivityIntent.putExtra("order_id", payResult.getOrder_id());
                                    startActivity(paymentActivityIntent);
                                } else if ("-5".equals(payResult.getStatus())) {

                                    ShoppingCartPageData.ResArrEntity tmp = pageData.getRes_arr().get(0);
                                    // The order id and image are put in WeiXinResultOrder's static
                                    // fields before payByWX runs, so they are in place when the
                                    // request leaves this screen.
                                    WeiXinResultOrder.orderID = payResult.getOrder_id();
                                    WeiXinResultOrder.imgUrl = tmp.getImg_src();

                                    PayResult.WeixinPayBean wxBean = payResult.getWeixinPayBean();
                                    payByWX(wxBean.getAppID(), wxBean.getPartnerid(), wxBean.getPrepayid(), wxBean.getPackage1(), wxBean.getNoncestr(),
                                            wxBean.getTimestamp(),wxBean.getSign());
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorManager.handle(throwable);
                        Log.e(TAG, "[buy] error", throwable);
                    }
                });
    }

    /**
     * The registration result is only logged; payByWX still tries to send even if registration
     * failed.
     */
    private void prepareWXPay() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        boolean isRegisted = wxApi.registerApp("YOUR_WECHAT_APP_ID");
        Log.d(TAG, "[prepareWXPay] " + (isRegisted ? "succeed" : "failed"));
    }

    /**
     * Copies the seven server values into a PayReq field by field; sendReq's return value only
     * says whether the request was handed off, and it is logged, not acted on.
     */
    private void payByWX(String appId, String mch_id, String prepay_id, String packageValue,
                         String nonceStr, String timeStamp, String sign) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = mch_id;
        req.prepayId = prepay_id;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;

        boolean isSend = wxApi.sendReq(req);
        Log.d(TAG, "[payByWX] " + (isSend ? "succeed" : "failed"));
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    /**
     * sticky=true delivers an event posted before this subscriber was registered as soon as
     * registration happens, so the screen still closes if the event arrived earlier.
     */
    @Subscribe(sticky=true)
    public void onEventMainThread(FinshPayActivityEvent success) {
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public String getUMTag() {
        return "order";
    }
}
