/*
 * Builds a bottom popup listing payment options, stacked into one LinearLayout in a fixed order:
 * balance, Alipay, each bound card, WeChat, then add-card. The choice is reported through
 * OnClickListener as a type code plus a card index. The constructor builds the content through
 * initPopWindow, then sizes the popup from the screen size and whether bound cards exist. Each
 * item click dismisses the popup before calling the listener, and the exit text dismisses and
 * calls onExit, so setOnItemClickListener should be called before the popup is shown.
 */
package com.velnetor.neteaselib.rp.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.utils.DisplayUtil2;
import com.velnetor.neteaselib.base.utils.ImageLoader2;
import com.velnetor.neteaselib.rp.http.model.BankCard;
import com.velnetor.neteaselib.rp.http.model.PayInfo;

import java.util.List;

public class BasePayTypeCheckPopWindow extends PopupWindow{

    private Context context;
	View contentView;
	private TextView exitView;
	private LinearLayout payTypeLayout;
	OnClickListener itemClickListener = null;
	
	
	public BasePayTypeCheckPopWindow(Activity context, PayInfo payInfo, String balance, boolean isShowBankCard) {
		super(context);
		this.context = context;
		// 获取LayoutInflater实例
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Must run before setContentView, because contentView is only assigned inside
		// initPopWindow.
		initPopWindow(inflater,payInfo,balance,isShowBankCard);
		// 设置弹出窗体的View
		setContentView(contentView);

		// 设置弹出窗体的宽
		setWidth(DisplayUtil2.getScreenWidth(context) / 6 * 5);

		// Width above is five sixths of screen width in integer math, e.g. 1080/6*5 = 900 px.
		// Height is two fifths of screen height when bound cards exist, else one third, e.g. 1920
		// px gives 768 or 640. payInfo must be non-null here.
		int height =0;
        if(payInfo.myBankcards!=null&&payInfo.myBankcards.size()>0){
            height = DisplayUtil2.getScreenHeight(context) / 5 * 2;
        }else{
            height = DisplayUtil2.getScreenHeight(context) / 3;
        }
		// 设置弹出窗体的高
		setHeight(height);

		// Non-focusable, so key events, including Back, go to the underlying window rather than to
		// this popup.
		setFocusable(false);
		setAnimationStyle(R.style.Jrmf_Rp_AnimBottom);

		// 实例化一个全透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		setBackgroundDrawable(dw);

		// Returning true consumes every touch that reaches the content view, so none passes on.
		contentView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				contentView.findViewById(R.id.pop_layout).getTop();
				event.getY();
				event.getAction();
				return true;
			}
		});
	}

	/**
	 * The call order below fixes the order of the rows on screen.
	 */
	private void initPopWindow(LayoutInflater inflater, PayInfo payInfo, String balance, boolean isShowBankCard){
        contentView = inflater
				.inflate(R.layout.jrmf_rp_dialog_paytype, null);
        exitView = contentView.findViewById(R.id.tv_exit);
        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                itemClickListener.onExit();
            }
        });
        payTypeLayout = contentView.findViewById(R.id.layout_paytype);
        addBalanceItem(inflater,isShowBankCard,balance);
        addAliPayItem(inflater,payInfo);
        addOldCards(inflater, payInfo);
        addWeChatItem(inflater,payInfo);
        addBankCardItem(inflater,payInfo);
    }

    /**
     * 添加老卡item
     * @param inflater
     * @param payInfo
     */
    private void addOldCards(LayoutInflater inflater,PayInfo payInfo) {
        // Adds one row per bound card; the loop index i is sent as bankCardIndex with type 1, so
        // it matches the card's position in payInfo.myBankcards.
        if(payInfo!=null&&payInfo.myBankcards!=null&&payInfo.myBankcards.size()>0){
            List<BankCard> myBankcards = payInfo.myBankcards;
            for (int i =0;i<myBankcards.size();i++) {
                View itemView = inflater
                        .inflate(R.layout.jrmf_rp_dialog_paytype_old_card_item, null);
                LinearLayout layout_bank_item = itemView.findViewById(R.id.bank_layout);
                layout_bank_item.setOnClickListener(new MyOnClickListener(1, i));
                ImageView iv_bank_icon = itemView.findViewById(R.id.iv_bank_icon);
                TextView tv_bank_name = itemView.findViewById(R.id.tv_bank_name);
                // Label is the bank name followed by the card description in full-width
                // parentheses.
                tv_bank_name.setText(myBankcards.get(i).bankName+"（"+myBankcards.get(i).bankCardNoDesc+"）");
                ImageLoader2.getInstance().displayImage(iv_bank_icon, myBankcards.get(i).logo_url);
                payTypeLayout.addView(itemView);
            }
        }
    }

    /**
     * 添加余额item
     * @param inflater
     * @param isShowBankCard
     * @param balance
     */
    private void addBalanceItem(LayoutInflater inflater,boolean isShowBankCard,String balance) {
        // The balance row is always added, but it is usable only when isShowBankCard is true.
        View itemView = inflater.inflate(
                R.layout.jrmf_rp_dialog_paytype_balance_item, null);
        LinearLayout layout_bank_item = itemView.findViewById(R.id.bank_layout);
        layout_bank_item.setOnClickListener(new MyOnClickListener(0,0));
        ImageView iv_bank_icon = itemView.findViewById(R.id.iv_bank_icon);
        ImageView iv_rmb = itemView.findViewById(R.id.iv_paytype_rmb);
        TextView tv_bank_name= itemView.findViewById(R.id.tv_bank_name);
        TextView tv_paytype_balance= itemView.findViewById(R.id.tv_paytype_balance);

        iv_bank_icon.setBackgroundResource(R.drawable.jrmf_rp_ic_charge);

        if(isShowBankCard){

            // Text is the balance between a leading space and " )", e.g. "12.00" shows as " 12.00
            // )".
            tv_paytype_balance.setText(" "+balance + " )");
            // mutate() gives this row its own drawable state, so changing the alpha does not alter
            // other views that use the same drawable resource.
            iv_bank_icon.getBackground().mutate().setAlpha(255);
            iv_rmb.getBackground().mutate().setAlpha(255);
            tv_paytype_balance.setTextColor(context.getResources().getColor(
                    R.color.jrmf_rp_black));
            tv_bank_name.setTextColor(context.getResources().getColor(
                    R.color.jrmf_rp_black));
        }else{
            // When disabled, the icons drop to alpha 100 of 255 and the texts turn gray, so the
            // row looks inactive.
            iv_bank_icon.getBackground().mutate().setAlpha(100);
            iv_rmb.getBackground().mutate().setAlpha(100);
            tv_paytype_balance
                    .setText(" "+balance + " )");
            tv_bank_name.setTextColor(context.getResources().getColor(
                    R.color.jrmf_rp_gray));
            tv_paytype_balance.setTextColor(context.getResources().getColor(
                    R.color.jrmf_rp_gray));

        }
        // A disabled row does not fire its click listener, so type 0 cannot be reported when
        // isShowBankCard is false.
        layout_bank_item.setEnabled(isShowBankCard);
        payTypeLayout.addView(itemView);
    }

    /**
     * 添加微信支付item
     * @param inflater
     * @param payInfo
     */
    private void addWeChatItem(LayoutInflater inflater, PayInfo payInfo) {
        // Only the exact string "1" shows the WeChat row; null or any other value omits it.
        if(payInfo.isSupportWeChatPay!=null&&payInfo.isSupportWeChatPay.equals("1")){
            View itemView = inflater
                    .inflate(R.layout.jrmf_rp_dialog_paytype_old_card_item, null);
            LinearLayout layout_bank_item = itemView.findViewById(R.id.bank_layout);
            layout_bank_item.setOnClickListener(new MyOnClickListener(3, 0));
            ImageView iv_bank_icon = itemView.findViewById(R.id.iv_bank_icon);
            TextView tv_bank_name= itemView.findViewById(R.id.tv_bank_name);
            iv_bank_icon.setBackgroundResource(R.drawable.jrmf_rp_ic_wx);
            tv_bank_name.setText("微信支付");
            payTypeLayout.addView(itemView);
        }
    }

    /**
     * 添加支付宝支付item
     * @param inflater
     * @param payInfo
     */
    private void addAliPayItem(LayoutInflater inflater, PayInfo payInfo) {
        Log.i("===========",payInfo.toString()+"  "+payInfo.isSupportAliPay);
        // Same rule as WeChat: the Alipay row appears only when isSupportAliPay equals "1".
        if(payInfo.isSupportAliPay!=null&&payInfo.isSupportAliPay.equals("1")){

            View itemView = inflater
                    .inflate(R.layout.jrmf_rp_dialog_paytype_old_card_item, null);
            LinearLayout layout_bank_item = itemView.findViewById(R.id.bank_layout);
            layout_bank_item.setOnClickListener(new MyOnClickListener(2, 0));
            ImageView iv_bank_icon = itemView.findViewById(R.id.iv_bank_icon);
            TextView tv_bank_name= itemView.findViewById(R.id.tv_bank_name);
            iv_bank_icon.setBackgroundResource(R.drawable.jrmf_rp_ic_alipay);
            tv_bank_name.setText("支付宝支付");
            payTypeLayout.addView(itemView);
        }
    }

    /**
     * 添加银行卡支付item
     * @param inflater
     * @param payInfo
     */
    private void addBankCardItem(LayoutInflater inflater, PayInfo payInfo) {

        // The add-card row appears when no cards are bound, or when isSupportMulCard is "1". For
        // example, one bound card with isSupportMulCard "0" shows no add-card row.
        boolean isEmptyCards = payInfo.myBankcards == null || payInfo.myBankcards.size() <=0;
        boolean canBindNewCards= payInfo.isSupportMulCard!=null&&payInfo.isSupportMulCard.equals("1");
        if(isEmptyCards||canBindNewCards){
            View itemView = inflater
                    .inflate(R.layout.jrmf_rp_dialog_paytype_old_card_item, null);
            LinearLayout layout_bank_item = itemView.findViewById(R.id.bank_layout);
            layout_bank_item.setOnClickListener(new MyOnClickListener(4, 0));
            ImageView iv_bank_icon = itemView.findViewById(R.id.iv_bank_icon);
            TextView tv_bank_name= itemView.findViewById(R.id.tv_bank_name);
            iv_bank_icon.setBackgroundResource(R.drawable.jrmf_rp_ic_card);
            tv_bank_name.setText("添加银行卡支付");
            payTypeLayout.addView(itemView);
        }
    }

    public void setOnItemClickListener(OnClickListener clickListener) {
		this.itemClickListener = clickListener;
	}
	
	public interface OnClickListener {
		public void onClick(int paytype,int bankCardIndex);

		void onExit();
	}


	/**
	 * Carries the fixed type code and card index of one row. Non-card rows use index 0.
	 */
	private class MyOnClickListener implements View.OnClickListener{

        // 支付方式：0余额，1已绑银行卡，2支付宝，3微信，4添加银行卡
        private int type = -1;
        private int index = -1;

        private MyOnClickListener(int type, int index){
            this.type = type;
            this.index = index;
        }
		@Override
		public void onClick(View v) {
			// Dismisses before notifying, so the popup is already closed when the listener runs,
			// even if no listener was set.
			dismiss();
			if(itemClickListener != null){
				itemClickListener.onClick(type,index);
			}
		}
	}
}
