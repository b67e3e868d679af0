/*
 * Shows the detail of one money transfer and lets the user accept it or return it. start stores
 * the result callback in a static field and launches the screen with the order number. initData
 * fetches the detail through RpHttpManager, and a successful response is kept in transDetail and
 * drawn by renderTransDetail according to isSelf and transferType. The finish button calls
 * receiveTransfer, while the linked tail of the reback tip opens a confirm dialog whose onConfirm
 * calls rebackTransfer. Either successful action reports through notifyTransResult before the
 * screen closes.
 */
package com.velnetor.neteaselib.rp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.dialog.ConfirmDialog;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.model.BaseModel;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.rp.bean.TransAccountBean;
import com.velnetor.neteaselib.rp.http.RpHttpManager;
import com.velnetor.neteaselib.rp.http.model.TransDetailModel;
import com.velnetor.neteaselib.rp.utils.callback.TransAccountCallBack;
import com.velnetor.neteaselib.rp.widget.ActionBarView;
import com.velnetor.neteaselib.rp.widget.NoUnderClickableSpan;

/**
 * 转账详情
 */
public class TransDetailActivity extends TransBaseActivity implements ConfirmDialog.ConfirmDialogListener {

    private TextView stateText, moneyText, tipText, rebackTipText, timeText, collectTimeText;
    private ImageView stateIcon;
    private Button finishButton;
    private LinearLayout confirmCollectLayout;
    /**
     * Static, so every instance shares it and each call to start replaces it; notifyTransResult
     * reports to whichever callback was set last.
     */
    private static TransAccountCallBack transCallBack;    // 转账 处理结果回调

    private String transferOrderNo;
    private ConfirmDialog rebackDialog;
    /**
     * Null until a detail response succeeds; showRebackDialog and notifyTransResult check it
     * before reading from it.
     */
    TransDetailModel transDetail;
    /**
     * Attached in bindListeners to the tail of the reback tip, so tapping that text opens the
     * confirm dialog.
     */
    private NoUnderClickableSpan rebackSpan = new NoUnderClickableSpan() {
        @Override
        public void onClick(View widget) {
            showRebackDialog();
        }
    };

    /**
     * The callback is stored before launching because the new activity can reach it only through
     * the static field; the order number travels in the intent under the key transferOrder.
     */
    public static void start(Activity activity, String transferOrderNo, TransAccountCallBack callBack) {
        transCallBack = callBack;
        Intent intent = new Intent(activity, TransDetailActivity.class);
        intent.putExtra("transferOrder", transferOrderNo);
        activity.startActivity(intent);
    }


    /**
     * Chooses the icon, texts and rows from isSelf and transferType: 0 pending, 1 received, 2
     * returned, 3 returned after expiry. A type outside 0 to 3 changes no view, and any row a
     * branch does not set keeps its layout text.
     */
    private void renderTransDetail(TransDetailModel transDetail){
        if(transDetail.isSelf){ // 自己转出界面
            if(transDetail.transferType == 0){  // 待收钱
                stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.jrmf_rp_ic_trans_wait));
                stateText.setText(String.format(getString(R.string.jrmf_trans_wait), StringUtil.abbreviate(transDetail.username)));
                tipText.setText("一天内朋友未确认，将退还给你");
                moneyText.setText(transDetail.amount);
                timeText.setText("转账时间:"+transDetail.transferTime);
                // Only the pending state hides the second time row, because no deal time exists
                // yet.
                collectTimeText.setVisibility(View.GONE);
            }else if(transDetail.transferType == 1){    // 已收钱
                stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.jrmf_rp_ic_trans_succ));
                stateText.setText(String.format(getString(R.string.jrmf_trans_succ), StringUtil.abbreviate(transDetail.username)));
                moneyText.setText(transDetail.amount);
                timeText.setText("转账时间:"+transDetail.transferTime);
                collectTimeText.setText("收钱时间:"+transDetail.dealTime);
            }else if(transDetail.transferType == 2){    // 已退还
                stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.jrmf_rp_ic_trans_reback));
                stateText.setText(String.format(getString(R.string.jrmf_trans_raback), StringUtil.abbreviate(transDetail.username)));
                moneyText.setText(transDetail.amount);
                tipText.setText("已退款到钱包");
                timeText.setText("转账时间:"+transDetail.transferTime);
                collectTimeText.setText("退还时间:"+transDetail.dealTime);
            }else if(transDetail.transferType == 3){    // 已退款（过期）
                stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.jrmf_rp_ic_trans_fail));
                stateText.setText("已退还（过期）)");
                moneyText.setText(transDetail.amount);
                tipText.setText("已退款到钱包");
                timeText.setText("转账时间:"+transDetail.transferTime);
                collectTimeText.setText("退还时间:"+transDetail.dealTime);
            }
        }else{ // 朋友转出界面
            if(transDetail.transferType == 0){  // 待收钱
                stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.jrmf_rp_ic_trans_wait));
                stateText.setText("待确认收钱");
                moneyText.setText(transDetail.amount);
                // The confirm-collect layout is made visible only here, so only a pending transfer
                // from someone else offers the receive action.
                confirmCollectLayout.setVisibility(View.VISIBLE);
                timeText.setText("转账时间:"+transDetail.transferTime);
                collectTimeText.setVisibility(View.GONE);
            }
            // These are separate ifs rather than else-if, but the type values exclude each other,
            // so at most one runs; types 2 and 3 share one display here, unlike the sender's view.
            if(transDetail.transferType == 1){    // 已收钱
                stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.jrmf_rp_ic_trans_succ));
                stateText.setText("已收钱");
                moneyText.setText(transDetail.amount);
                tipText.setText("已存入，您可在钱包中查看");
                timeText.setText("转账时间:"+transDetail.transferTime);
                collectTimeText.setText("收钱时间:"+transDetail.dealTime);
            }
            if(transDetail.transferType == 2 || transDetail.transferType == 3){    // 已退还
                stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.jrmf_rp_ic_trans_reback));
                stateText.setText("已退还");
                moneyText.setText(transDetail.amount);
                timeText.setText("转账时间:"+transDetail.transferTime);
                collectTimeText.setText("退还时间:"+transDetail.dealTime);
            }
        }
    }

    /**
     * 转账详情
     */
    private void requestTransDetail(String transferOrderNo){
        // The loading dialog is dismissed in both callbacks, so it is cleared whether the request
        // succeeds, is refused or fails.
        DialogDisplay.getInstance().showLoading(context, getString(R.string.loading));
        RpHttpManager.getTransferDetail(context, userId, thirdToken, transferOrderNo, new OkHttpModelCallBack<TransDetailModel>() {
            @Override
            public void onSuccess(TransDetailModel transDetail) {
                DialogDisplay.getInstance().dismissLoading(context);
                if (transDetail.isSuccess()) {
                    // Storing the model before rendering lets the reback link and the result
                    // callback use it later; a refused response leaves the field unchanged.
                    TransDetailActivity.this.transDetail = transDetail;
                    renderTransDetail(transDetail);
                } else {
                    ToastUtil.showShortToast(context, transDetail.respmsg);
                }
            }

            @Override
            public void onFail(String error) {
                DialogDisplay.getInstance().dismissLoading(context);
                ToastUtil.showShortToast(context, getString(R.string.network_error));
            }
        });
    }

    /**
     * 通知转账结果
     * @param transType 1-收钱，2-退款
     */
    final void notifyTransResult(String transType){
        // The result is packed into the bank-account bean: bankCode holds the type, bankName the
        // amount, accountName the order number and accountNumber a label. For example, transType
        // "1" gives the label 已收钱 and any other value gives 已退还; the amount is null if the detail
        // never loaded.
        TransAccountBean transAccountBean =  new TransAccountBean();
        transAccountBean.setBankCode(transType);
        transAccountBean.setBankName(transDetail != null ? transDetail.amount : null);
        transAccountBean.setAccountName(transferOrderNo);
        transAccountBean.setAccountNumber("1".equals(transType)?"已收钱":"已退还");
        // If start was called without a callback, the result is dropped and nothing is reported.
        if(transCallBack!=null){
            transCallBack.transResult(transAccountBean);
        }
    }

    /**
     * 收钱
     */
    private void requestReceiveMoney(){
        // Started by the finish button, using the order number set in initData.
        DialogDisplay.getInstance().showLoading(context, getString(R.string.loading));
        RpHttpManager.receiveTransfer(context, userId, thirdToken, transferOrderNo, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                DialogDisplay.getInstance().dismissLoading(context);
                if (model.isSuccess()) {
                    // The callback is notified before finish, so the caller receives the result
                    // before this screen closes.
                    notifyTransResult("1");
                    finish();
                } else {
                    ToastUtil.showShortToast(context, model.respmsg);
                }
            }

            @Override
            public void onFail(String error) {
                DialogDisplay.getInstance().dismissLoading(context);
                ToastUtil.showShortToast(context, getString(R.string.network_error));
            }
        });
    }

    /**
     * 显示退款弹窗
     */
    final void showRebackDialog(){
        // The prompt formats transDetail.sendUserName, so nothing is shown until the detail has
        // loaded.
        if (transDetail == null) {
            return;
        }
        // This activity is the dialog's listener, so its buttons come back as onConfirm and
        // onCancel; the reference is kept so that onCancel can dismiss it.
        rebackDialog = DialogDisplay.getInstance().showConfirmDialog(context, String.format(getString(R.string.jrmf_reback_dialog), transDetail.sendUserName), getString(R.string.jrmf_quit) ,getString(R.string.jrmf_confirm),this);
        rebackDialog.show(getSupportFragmentManager(),this.getClass().getSimpleName());
    }

    /**
     * 退款
     */
    private void requestReback(){
        // Runs only from onConfirm, after the user accepts the dialog; success reports type 2.
        DialogDisplay.getInstance().showLoading(context, getString(R.string.loading));
        RpHttpManager.rebackTransfer(context, userId, thirdToken, transferOrderNo, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                DialogDisplay.getInstance().dismissLoading(context);
                if (model.isSuccess()) {
                    notifyTransResult("2");
                    finish();
                } else {
                    ToastUtil.showShortToast(context, model.respmsg);
                }
            }

            @Override
            public void onFail(String error) {
                DialogDisplay.getInstance().dismissLoading(context);
                ToastUtil.showShortToast(context, getString(R.string.network_error));
            }
        });
    }

    @Override
    public void initViews() {
        // actionBarView is inherited rather than declared here, and bindListeners reads its back
        // icon, so it has to be found here first.
        actionBarView = (ActionBarView) findViewById(R.id.actionbar);
        stateText = (TextView) findViewById(R.id.tv_trans_state);
        moneyText = (TextView) findViewById(R.id.tv_trans_money);
        tipText = (TextView) findViewById(R.id.tv_trans_tip);
        rebackTipText = (TextView) findViewById(R.id.tv_trans_reback_tip);
        timeText = (TextView) findViewById(R.id.tv_trans_time);
        collectTimeText = (TextView) findViewById(R.id.tv_collect_money_time);
        stateIcon = (ImageView) findViewById(R.id.iv_trans_state);
        finishButton = (Button) findViewById(R.id.btn_trans_finish);
        confirmCollectLayout = (LinearLayout) findViewById(R.id.ll_confirm_collect_money);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The order number comes only from the extras that start puts. When there are none, no
        // detail request is made.
        if(savedInstanceState!=null){
            // Reads the same transferOrder key that start writes into the intent extras.
            transferOrderNo = savedInstanceState.getString("transferOrder");
            requestTransDetail(transferOrderNo);
        }
    }

    @Override
    public void bindListeners() {
        // onClick(int) below compares the id it receives against the ids of these two views.
        actionBarView.getIvBack().setOnClickListener(this);
        finishButton.setOnClickListener(this);
        String rebackTip = getString(R.string.jrmf_reback_tip);
        SpannableString spannableString = new SpannableString(rebackTip);
        // The jrmf_reback_tip string must contain this phrase; if it is missing, indexOf returns
        // -1, which setSpan rejects with an IndexOutOfBoundsException.
        int startIndex = rebackTip.indexOf("立即退还");
        // Both spans run from the phrase to the end of the string, so any text after the phrase is
        // also clickable and coloured.
        spannableString.setSpan(rebackSpan, startIndex, rebackTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_5b6a91)), startIndex, rebackTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rebackTipText.setText(spannableString);
        // 让可点击的文字生效，并去掉点击时的背景高亮
        rebackTipText.setMovementMethod(LinkMovementMethod.getInstance());
        rebackTipText.setHighlightColor(0);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.jrmf_rp_activity_trans_detail;
    }

    @Override
    public void onCancel() {
        // Null until the dialog has been shown once, hence the check.
        if(rebackDialog!=null){
            rebackDialog.dismiss();
        }
    }

    @Override
    public void onClick(int v) {
        // Any other id is ignored.
        if (v == R.id.iv_back) {
            finish();
        } else if (v == R.id.btn_trans_finish) {
            requestReceiveMoney();
        }
    }

    @Override
    public void onConfirm() {
        // Confirming the dialog starts the return request.
        requestReback();
    }

}
