/*
 * Shows a bottom-animated popup listing payment choices and reports the one picked through a
 * callback. The constructor inflates the frame and appends rows to one vertical container in a
 * fixed order: balance, each saved bank card, Alipay when flagged, then an add-card row when
 * flagged. Each row's click handler dismisses the popup and forwards a type code and index to the
 * listener given to setItemClickListener. The exit text dismisses and calls onExit directly, so a
 * listener must be set before exit is tapped.
 */
package com.velnetor.neteaselib.rp.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.utils.ImageLoader2;
import com.velnetor.neteaselib.base.utils.DisplayUtil2;
import com.velnetor.neteaselib.rp.http.model.BankCard;
import com.velnetor.neteaselib.rp.http.model.PayInfo;

import java.util.HashMap;
import java.util.List;

public class TransPayTypeCheckPopWindow extends PopupWindow {
    private Context context;
    HashMap<String, Drawable> drawableCache = new HashMap<>();
    View contentView;

    private TextView exitButton;
    private LinearLayout payTypeLayout;


    /**
     * Receives row and exit events; while null, row clicks only dismiss the popup.
     */
    OnClickListener itemClickListener = null;

    /**
     * payTypeInfo must be non-null, since the Alipay, add-card and height checks read its fields
     * directly. Width is screen width / 6 * 5 with integer division first (1080 px gives 900).
     * Height is screen height / 5 * 2 when at least one saved card exists (1920 px gives 768),
     * else screen height / 3 (640).
     */
    public TransPayTypeCheckPopWindow(final Activity activity, PayInfo payTypeInfo, String balanceStr, boolean isBalanceEnough) {
        super(activity);
        this.context = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.jrmf_rp_dialog_paytype, null);
        exitButton = (TextView) contentView.findViewById(R.id.tv_exit);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                itemClickListener.onExit();
            }
        });
        payTypeLayout = (LinearLayout) contentView.findViewById(R.id.layout_paytype);
        // Each helper appends to payTypeLayout, so this call order is the on-screen row order.
        addBalanceItem(inflater, isBalanceEnough, balanceStr);
        addBankCardItems(inflater, payTypeInfo);
        addAlipayItem(inflater, payTypeInfo);
        addBankCardAddItem(inflater, payTypeInfo);

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(DisplayUtil2.getScreenWidth(activity) / 6 * 5);
        // 设置弹出窗体的高
        if (payTypeInfo.myBankcards != null && payTypeInfo.myBankcards.size() > 0)
            this.setHeight(DisplayUtil2.getScreenHeight(activity) / 5 * 2);
        else
            this.setHeight(DisplayUtil2.getScreenHeight(activity) / 3);

        // 设置弹出窗体不获取焦点
        this.setFocusable(false);

        this.setAnimationStyle(R.style.Jrmf_Rp_AnimBottom);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 内容区域消费所有触摸事件
        contentView.setOnTouchListener(new View.OnTouchListener() {

            // Returning true marks every touch on the content as handled, so it does not pass
            // through the popup.
            public boolean onTouch(View v, MotionEvent event) {
                contentView.findViewById(R.id.pop_layout).getTop();
                event.getY();
                event.getAction();
                return true;
            }
        });

    }

    /**
     * Adds one row per saved card in list order and passes the card's position in myBankcards as
     * the index, so the callback can look the card up again. Nothing is added when the list is
     * null or empty.
     */
    private void addBankCardItems(LayoutInflater inflater, PayInfo payTypeInfo) {
        if (payTypeInfo != null) {
            List<BankCard> myBankCards = payTypeInfo.myBankcards;

            if (myBankCards != null && myBankCards.size() > 0) {
                for (int i = 0; i < myBankCards.size(); i++) {
                    LinearLayout layout = (LinearLayout) inflater.inflate(
                            R.layout.jrmf_rp_dialog_paytype_old_card_item, null);
                    LinearLayout bankLayout = (LinearLayout) layout.findViewById(R.id.bank_layout);
                    bankLayout.setOnClickListener(new MyOnClickListener(1, i));
                    ImageView bankIcon = (ImageView) layout.findViewById(R.id.iv_bank_icon);
                    TextView bankName = (TextView) layout.findViewById(R.id.tv_bank_name);
                    bankName.setText(myBankCards.get(i).bankName + "（"
                            + myBankCards.get(i).bankCardNoDesc + "）");
                    ImageLoader2.getInstance().displayImage(bankIcon, myBankCards.get(i).logo_url);
                    payTypeLayout.addView(layout);
                }
            }
        }
    }

    /**
     * Always adds the balance row with type 0 and index 0. The balance text is the same in both
     * branches; only colours, icon alpha and the enabled state differ.
     */
    private void addBalanceItem(LayoutInflater inflater, boolean isBalanceEnough,
                                String balanceStr) {
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.jrmf_rp_dialog_paytype_balance_item, null);
        LinearLayout bankLayout = (LinearLayout) layout.findViewById(R.id.bank_layout);
        bankLayout.setOnClickListener(new MyOnClickListener(0, 0));
        ImageView bankIcon = (ImageView) layout.findViewById(R.id.iv_bank_icon);
        ImageView bankIcon2 = (ImageView) layout.findViewById(R.id.iv_paytype_rmb);
        TextView bankName = (TextView) layout.findViewById(R.id.tv_bank_name);
        TextView balanceEt = (TextView) layout.findViewById(R.id.tv_paytype_balance);
        bankIcon.setBackgroundResource(R.drawable.jrmf_rp_ic_charge);

        if (isBalanceEnough) {
            balanceEt.setText(" " + balanceStr + " )");
            // mutate() gives this view its own drawable state, so the alpha change does not dim
            // other users of the same resource. 255 is fully opaque, while the other branch uses
            // 100 of 255, about 39%.
            bankIcon.getBackground().mutate().setAlpha(255);
            bankIcon2.getBackground().mutate().setAlpha(255);
            balanceEt.setTextColor(context.getResources().getColor(R.color.jrmf_rp_black));
            bankName.setTextColor(context.getResources().getColor(R.color.jrmf_rp_black));
        } else {
            bankIcon.getBackground().mutate().setAlpha(100);
            bankIcon2.getBackground().mutate().setAlpha(100);
            balanceEt.setText(" " + balanceStr + " )");
            bankName.setTextColor(context.getResources().getColor(R.color.jrmf_rp_gray));
            balanceEt.setTextColor(context.getResources().getColor(R.color.jrmf_rp_gray));
        }

        // A disabled view does not fire its click listener, so an insufficient balance cannot be
        // chosen.
        bankLayout.setEnabled(isBalanceEnough);

        payTypeLayout.addView(layout);
    }

    /**
     * Adds the Alipay row (type 2, index 0) only when isSupportAliPay is exactly "1"; null or any
     * other value leaves it out.
     */
    private void addAlipayItem(LayoutInflater inflater, PayInfo payTypeInfo) {
        if (payTypeInfo.isSupportAliPay != null && payTypeInfo.isSupportAliPay.equals("1")) {
            LinearLayout layout = (LinearLayout) inflater.inflate(
                    R.layout.jrmf_rp_dialog_paytype_old_card_item, null);
            LinearLayout bankLayout = (LinearLayout) layout.findViewById(R.id.bank_layout);
            bankLayout.setOnClickListener(new MyOnClickListener(2, 0));
            ImageView bankIcon = (ImageView) layout.findViewById(R.id.iv_bank_icon);
            TextView bankName = (TextView) layout.findViewById(R.id.tv_bank_name);
            bankIcon.setBackgroundResource(R.drawable.jrmf_rp_ic_alipay);
            bankName.setText("支付宝支付");
            payTypeLayout.addView(layout);
        }
    }

    /**
     * Adds the add-card row (type 4) only when isSupportMulCard equals "1"; it is the last row
     * appended.
     */
    private void addBankCardAddItem(LayoutInflater inflater, PayInfo payTypeInfo) {
        boolean isSupportMulCard = payTypeInfo.isSupportMulCard != null
                && payTypeInfo.isSupportMulCard
                .equals("1");
        if (isSupportMulCard) {
            LinearLayout layout = (LinearLayout) inflater.inflate(
                    R.layout.jrmf_rp_dialog_paytype_old_card_item, null);
            LinearLayout bankLayout = (LinearLayout) layout.findViewById(R.id.bank_layout);
            bankLayout.setOnClickListener(new MyOnClickListener(4, 0));
            ImageView bankIcon = (ImageView) layout.findViewById(R.id.iv_bank_icon);
            TextView bankName = (TextView) layout.findViewById(R.id.tv_bank_name);
            bankIcon.setBackgroundResource(R.drawable.jrmf_rp_ic_card);
            bankName.setText("添加银行卡支付");
            payTypeLayout.addView(layout);
        }
    }

    public void setItemClickListener(
            OnClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Row click handler holding the type code set by the add methods (0 balance, 1 saved card, 2
     * Alipay, 4 add card) and an index. It dismisses first, then notifies the listener if one is
     * set.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int type = -1;
        private int index = -1;

        private MyOnClickListener(int type, int index) {
            this.type = type;
            this.index = index;
        }

        public void onClick(View view) {
            dismiss();
            if (itemClickListener != null) {
                itemClickListener.onClick(type, index);
            }
        }
    }

    /**
     * onClick gets the type code and, for saved cards, the card's position in myBankcards; every
     * other row sends 0.
     */
    public interface OnClickListener {
        void onClick(int type, int number);

        void onExit();
    }

}
