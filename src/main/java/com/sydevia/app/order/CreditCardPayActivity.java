/*
 * Lets the user pay an order by credit card, either with a saved card picked from a list or with a
 * new card's number, expiry and security code. onInitData reads the order id and price from the
 * launch bundle. initView attaches an adapter over the shared cards list and then fetches saved
 * cards, and the fetch result picks list mode or new-card mode through newCardMode. Row taps
 * update selectedCardId, a row's child click confirms and unbinds a card and then reloads, and the
 * pay button packs either the card id or the new card fields into a bundle for PayResultActivity.
 */
package com.sydevia.app.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.order.adapter.CreditCardListAdapter;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOCreditCards;
import com.google.common.collect.Lists;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.QuickClickInterceptor;
import com.renrenex.core.utils.TextUtil;
import com.renrenex.core.utils.TimeUtil;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.vondear.rxtools.view.dialog.RxDialogWheelYearMonthDay;

import java.util.Arrays;
import java.util.List;

/**
 * 信用卡支付頁面, 可使用已綁定的卡或輸入新卡支付, 綁定的卡以列表顯示, 可解綁
 */

public class CreditCardPayActivity extends SydeviaBaseActivity {

    @BindView(R.id.add_card_layout)
    LinearLayout mAddCardLayout;

    @BindView(R.id.card_number)
    EditText mCardNumber;

    @BindView(R.id.validity_period)
    TextView mValidityPeriod;

    @BindView(R.id.card_type)
    EditText mCardType;

    @BindView(R.id.save_switch)
    Switch mSwitch;

    @BindView(R.id.total_amount)
    TextView mTotalAmount;

    @BindView(R.id.card_list_layout)
    LinearLayout mCardListLayout;

    @BindView(R.id.card_list)
    RecyclerView mCardListView;

    /**
     * Created once in setupCardList; loadCards refreshes it with setNewData instead of building a
     * new one.
     */
    private CreditCardListAdapter cardListAdapter;

    private String orderId;
    private String orderPrice;

    /**
     * The same list is handed to the adapter and captured by the click listeners, so it is
     * refilled in place and never replaced; the listeners' positions then index the rows actually
     * shown.
     */
    private List<DTOCreditCards> cards = Lists.newArrayList();

    /**
     * True while the new-card form is showing, and it decides which fields onPayClick sends.
     * loadCards sets it to true when there are no saved cards, and onAddNewCardClick also sets it
     * to true.
     */
    private boolean newCardMode = false;
    /**
     * Mirrors the save switch and is reset to false on each switch to the new-card form; it is
     * sent as "1" or "0".
     */
    private boolean saveCard = false;
    /**
     * Id of the highlighted saved card, 0 until loadCards selects the first one; it is sent only
     * in list mode.
     */
    private int selectedCardId;

    @BindView(R.id.use_new_card)
    TextView mNewCard;

    /**
     * Row positions delivered by the adapter are used directly as indexes into cardList, so
     * cardList must be the list the adapter displays.
     */
    private void setupCardList(final List<DTOCreditCards> cardList) {

        cardListAdapter = new CreditCardListAdapter(cardList);

        mCardListView.setLayoutManager(new LinearLayoutManager(this));
        mCardListView.setAdapter(cardListAdapter);

        cardListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlights the tapped row and records its card id, so that card is used if the
                // user pays now.
                cardListAdapter.setSelectedPosition(position);
                selectedCardId = cardList.get(position).getId();
            }
        });

        // A click on a clickable child view of a row opens the unbind confirmation for that row's
        // card.
        cardListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showUnbindDialog(cardList.get(position).getId());
            }
        });
    }

    /**
     * Builds a title-less confirm dialog: confirming unbinds the card and closes the dialog, while
     * cancelling only closes it.
     */
    private void showUnbindDialog(final int cardId) {
        final RxDialogSureCancel dialog = new RxDialogSureCancel(this);
        dialog.getTitleView().setVisibility(View.GONE);
        dialog.setContent(getString(R.string.unbind_credit_card_hint));
        dialog.setSure(getString(R.string.confirm));
        dialog.setCancel(getString(R.string.cancel_button));
        dialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindCard(cardId);
                dialog.cancel();
            }
        });
        dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    private void unbindCard(int id) {
        // The id is sent as a string. On true the list reloads, which switches to the new-card
        // form if the last card was removed; on false a failure toast shows.
        RestApi.getContext().removeCreditCard(id + "", new RequestCallback<Boolean>() {
            @Override
            public void onError(int statusCode, String message) {
                showToast(message);
            }

            @Override
            public void onSuccess(Object context, Boolean commonResult) {
                if (commonResult) {
                    loadCards();
                } else {
                    showToast(getString(R.string.unbind_credit_card_defeated));
                }
            }
        });
    }

    private void loadCards() {
        // Fetches the saved cards and switches the screen between the card list and the new-card
        // form.
        RestApi.getContext().getCreditCards(new RequestCallback<DTOCreditCards[]>() {
            @Override
            public void onError(int statusCode, String message) {
                showToast(message);
            }

            @Override
            public void onSuccess(Object context, DTOCreditCards[] commonResult) {
                // No saved cards (a null or empty result) shows only the entry form and hides the
                // "use new card" link, because there is no list to go back to.
                if (commonResult == null || commonResult.length == 0) {
                    mAddCardLayout.setVisibility(View.VISIBLE);
                    mCardListLayout.setVisibility(View.GONE);
                    mNewCard.setVisibility(View.GONE);
                    newCardMode = true;
                } else {
                    mAddCardLayout.setVisibility(View.GONE);
                    mCardListLayout.setVisibility(View.VISIBLE);
                    mNewCard.setVisibility(View.VISIBLE);
                    newCardMode = false;
                    // Refills the shared list in place so the adapter and the captured listeners
                    // keep seeing the same data.
                    cards.clear();
                    cards.addAll(Arrays.asList(commonResult));
                    cardListAdapter.setNewData(cards);
                    // Preselects the first card so paying without a tap still has a card; with
                    // three cards, row 0 is highlighted and its id is stored.
                    cardListAdapter.setSelectedPosition(0);
                    selectedCardId = cards.get(0).getId();
                }
            }
        });
    }

    private void showExpiryPicker() {

        // Reuses a year-month-day wheel dialog as an expiry picker, with years running from the
        // current year to 30 years later.
        final RxDialogWheelYearMonthDay picker = new RxDialogWheelYearMonthDay(this,
                TimeUtil.getCurrentYear(), TimeUtil.getCurrentYear() + 30);
        // This depends on the dialog's view tree. The parent of picker.getCheckBoxDay() must be a LinearLayout
        // inside a RelativeLayout whose child 0 is a TextView, or the casts throw.
        picker.getCheckBoxDay().setChecked(true);
        // Hides the whole row that holds the day checkbox so the option is not shown.
        LinearLayout layout = (LinearLayout) picker.getCheckBoxDay().getParent();
        layout.setVisibility(View.GONE);
        // Reuses the dialog's existing title view for the expiry prompt.
        TextView title = (TextView) ((RelativeLayout) layout.getParent()).getChildAt(0);
        title.setText(R.string.select_credit_card_expire);
        // With the day wheel hidden, only the month and year wheels remain.
        picker.getDayView().setVisibility(View.GONE);
        // Index 0 is the current year, the first year in the range.
        picker.getYearView().setCurrentItem(0);

        picker.getSureView().setText(R.string.sure);
        picker.getCancleView().setText(R.string.cancel_text);

        picker.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String year = String.valueOf(picker.getSelectorYear());
                // Keeps the last two digits of the year after the month and a slash; for example,
                // year 2031 gives "31", so the text ends in "/31".
                String expiry = picker.getSelectorMonth() + "/" + year.substring(year.length() - 2, year.length());
                mValidityPeriod.setText(expiry);
                picker.dismiss();
            }
        });

        picker.getCancleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.dismiss();
            }
        });

        picker.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_card_layout;
    }

    @Override
    protected void onInitData(Bundle argument) {
        super.onInitData(argument);
        // The bundle must contain "id" and "orderPrice"; the price is later shown exactly as
        // received.
        orderId = argument.getString("id");
        orderPrice = argument.getString("orderPrice");
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
        initTitleBar("", getString(R.string.credit_card_pay), 0);
    }

    @Override
    protected void initView() {

        //加载用户保存的银行卡
        setupCardList(cards);
        // Runs after setupCardList because its success path calls setNewData on cardListAdapter.
        loadCards();
        mTotalAmount.setText(getString(R.string.need_pay) + orderPrice);

        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only this listener copies the switch state, and onPayClick reads the copy.
                saveCard = isChecked;
            }
        });
    }

    @OnClick(R.id.use_new_card)
    void onAddNewCardClick(TextView view) {
        QuickClickInterceptor.disableClick(view);
        mAddCardLayout.setVisibility(View.VISIBLE);
        mCardListLayout.setVisibility(View.GONE);
        mNewCard.setVisibility(View.GONE);
        mSwitch.setChecked(false);
        saveCard = false;
        newCardMode = true;
    }

    @OnClick(R.id.pay_btn)
    void onPayClick(TextView view) {

        QuickClickInterceptor.disableClick(view);

        Bundle arg = new Bundle();
        arg.putString("order_id", orderId);
        arg.putString("type", "2");
        arg.putBoolean("isNewCard", newCardMode);

        if (newCardMode) {
            String cardNumber = mCardNumber.getText().toString().trim();
            // The expiry text comes from the picker; it is lowercased but not trimmed.
            String expire = mValidityPeriod.getText().toString().toLowerCase();
            String safeCode = mCardType.getText().toString().trim();

            // If any of the three fields is empty, a toast is shown and nothing opens.
            if (!TextUtil.allNotEmpty(cardNumber, expire, safeCode)) {
                showToast(getString(R.string.please_complete_card_info));
                return;
            }
            // Only the length of the trimmed text is checked, not whether it is all digits. For
            // example, 15 characters shows the length hint, and 16 or more is accepted.
            if(cardNumber.length() >= 16){
                arg.putString("card_number", cardNumber);
                arg.putString("card_expire", expire);
                arg.putString("security_code", safeCode);
                arg.putString("is_save", saveCard ? "1" : "0");
            } else {
                showToast(getString(R.string.card_number_length_hint));
                return;
            }
        } else {
            // Saved-card mode sends only the selected id as a string; for example, id 42 becomes
            // "42".
            arg.putString("card_id", selectedCardId + "");
        }

        openActivityInstance(PayResultActivity.class, arg);
    }

    @OnClick(R.id.validity_period)
    void onValidityPeriodClick() {
        // The validity field opens the picker instead of taking typed input.
        showExpiryPicker();
    }
}
