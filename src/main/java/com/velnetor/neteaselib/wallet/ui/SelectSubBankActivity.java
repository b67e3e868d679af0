/*
 * Lets the user pick a province, a city and a branch in three dependent steps and hands the result
 * back to the GetDepositActivity found on the activity stack. Provinces come from that activity's
 * records. Cities and branches are fetched over HTTP using the chosen province's bankNo and the
 * chosen city's id. A single bottom dialog holding a wheel is rebuilt for each step: wheelType
 * tells fillWheel what to load into it and tells applyWheelSelection which field the centred item
 * sets. Changing an earlier choice clears the later ones, and when no branch list comes back the
 * page switches to a text field where the branch name is typed.
 */
package com.velnetor.neteaselib.wallet.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.velnetor.neteaselib.R;
import com.velnetor.neteaselib.base.display.DialogDisplay;
import com.velnetor.neteaselib.base.http.OkHttpModelCallBack;
import com.velnetor.neteaselib.base.manager.ActivityStack;
import com.velnetor.neteaselib.base.utils.ClickFilter;
import com.velnetor.neteaselib.base.utils.DisplayUtil2;
import com.velnetor.neteaselib.base.utils.KeyboardUtil;
import com.velnetor.neteaselib.base.utils.StringUtil;
import com.velnetor.neteaselib.base.utils.ToastUtil;
import com.velnetor.neteaselib.base.view.TitleBar;
import com.velnetor.neteaselib.wallet.event.DepositEvent;
import com.velnetor.neteaselib.wallet.http.WalletHttpManager;
import com.velnetor.neteaselib.wallet.http.model.BankBranch;
import com.velnetor.neteaselib.wallet.http.model.CityInfo;
import com.velnetor.neteaselib.wallet.http.model.CityListModel;
import com.velnetor.neteaselib.wallet.http.model.DepositRecord;
import com.velnetor.neteaselib.wallet.widget.WheelView;

import java.util.List;

public class SelectSubBankActivity extends BaseActivity {
    private LinearLayout provinceLayout, cityLayout, subBankLayout, inputSubBankLayout;
    private ViewAnimator viewAnimator;
    private TextView provinceText, cityText, subBankText;
    private EditText inputSubBankEdit;
    private Button confirmButton;

    /**
     * Index into provinceList of the chosen province, or -1 when there is none; the city row is
     * refused while it is negative, and both loaders read provinceList at this index.
     */
    private int provinceIndex = -1;
    /**
     * Index into cityList of the chosen city, or -1; the branch row is refused while it is
     * negative, and onConfirm reads cityList at this index.
     */
    private int cityIndex = -1;
    /**
     * Index of the chosen branch in branchList. It starts at 0 and is set to -1 when the province
     * or city changes, in which case fillWheel centres the wheel on item 0.
     */
    private int subBankIndex;
    /**
     * Read from GetDepositActivity.getFeeText and sent as the last argument of the branch request;
     * the local named areaCode inside loadBranches holds the city id instead.
     */
    private String areaCode;

    private List<DepositRecord> provinceList;
    List<CityInfo> cityList;
    List<BankBranch.Branch> branchList;

    private WheelView wheelView;
    private Dialog pickerDialog;

    /**
     * Set in onClick before the dialog is built, because fillWheel and applyWheelSelection both
     * branch on it.
     */
    private int wheelType = 0;  // 0：省，1：市，2：分行
    /**
     * Becomes true when a branch request succeeds and false again when a city is confirmed;
     * onConfirm reads it only to choose which toast to show when the typed branch is empty.
     */
    boolean inputMode = false;

    public static void start(Activity context) {
        Intent intent = new Intent(context, SelectSubBankActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_select_sub_bank;
    }

    @Override
    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);

        confirmButton = (Button) findViewById(R.id.btn_confirm);

        provinceLayout = (LinearLayout) findViewById(R.id.ll_province);
        cityLayout = (LinearLayout) findViewById(R.id.ll_city);
        subBankLayout = (LinearLayout) findViewById(R.id.ll_sub_bank);
        inputSubBankLayout = (LinearLayout) findViewById(R.id.ll_input_sub_bank);

        provinceText = (TextView) findViewById(R.id.tv_province);
        cityText = (TextView) findViewById(R.id.tv_city);
        subBankText = (TextView) findViewById(R.id.tv_sub_bank);

        inputSubBankEdit = (EditText) findViewById(R.id.et_input_sub_bank);
        viewAnimator = (ViewAnimator) findViewById(R.id.viewAnim);
    }

    @Override
    protected void initData(Bundle bundle) {
        titleBar.setTitle("选择支行");
        // Without the deposit page on the stack, provinceIndex stays -1 and the city row is
        // refused.
        GetDepositActivity activity = ActivityStack.getInstance().findActivity(GetDepositActivity.class);
        if (activity == null) return;
        provinceList = activity.getRecords();

        areaCode = activity.getFeeText();

        if (provinceList == null) return;

        // A non-null list must hold at least one record, because get(0) is read without a size
        // check. Province 0 is preselected so the city row can be opened at once.
        provinceText.setText(provinceList.get(0).bankName);
        provinceIndex = 0;
    }

    @Override
    public void bindListeners() {
        titleBar.getIvBack().setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        provinceLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        subBankLayout.setOnClickListener(this);
    }

    /**
     * Checks the province label, then the city label, then the branch, and shows a toast for the
     * first one that is empty. When all three are set, it builds a DepositEvent from the chosen
     * province record and city and passes it to the deposit page. The page then finishes even if
     * the deposit page is gone.
     */
    private void onConfirm() {
        int messageId;
        if (StringUtil.isEmpty(provinceText.getText().toString().trim())) {
            messageId = R.string.jrmf_w_no_sel_province;
            ToastUtil.showShortToast(activity, getString(messageId));
            return;
        }
        if (StringUtil.isEmpty(cityText.getText().toString().trim())) {
            messageId = R.string.jrmf_w_no_sel_city;
            ToastUtil.showShortToast(activity, getString(messageId));
            return;
        }
        String branch;
        // With a fetched branch list the branch comes from the picked label; otherwise it comes
        // from the text field that fillWheel shows when no branches were returned.
        if (branchList != null && branchList.size() > 0) {
            branch = subBankText.getText().toString().trim();
            if (StringUtil.isEmpty(branch)) {
                messageId = R.string.jrmf_w_no_sel_branch;
                ToastUtil.showShortToast(activity, getString(messageId));
                return;
            }
        } else {
            branch = inputSubBankEdit.getText().toString().trim();

            if (StringUtil.isEmpty(branch)) {
                int subString;
                if (inputMode)
                    subString = R.string.jrmf_w_no_input_branch;
                else
                    subString = R.string.jrmf_w_no_sel_branch;

                ToastUtil.showShortToast(activity, getString(subString));
                return;
            }
        }

        GetDepositActivity activity = ActivityStack.getInstance().findActivity(GetDepositActivity.class);
        if (activity != null) {
            // The city label is only ever filled by applyWheelSelection, which sets cityIndex at
            // the same time, so passing the empty-label check above means a city index was
            // recorded.
            DepositRecord record = provinceList.get(provinceIndex);
            CityInfo city = cityList.get(cityIndex);
            DepositEvent event = new DepositEvent();
            event.provinceId = record.bankNo;
            event.province = record.bankName;
            event.cityId = city.id;
            event.city = city.areaName;
            event.branchName = branch;

            activity.onDepositEvent(event);
        }

        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back)
            finish();
        else if (id == R.id.btn_confirm) {
            // Presses flagged by ClickFilter.isFastClick are ignored, so repeated taps do not
            // submit twice.
            if (ClickFilter.isFastClick()) return;
            onConfirm();
        } else if (id == R.id.ll_province) {
            wheelType = 0;
            // The province list is already in memory, so the picker opens without a request.
            initStatusBar();
        } else if (id == R.id.ll_city) {
            if (provinceIndex >= 0) {
                wheelType = 1;
                loadCities();
            } else {
                ToastUtil.showShortToast(activity, "请先选择省");
            }
        } else if (id == R.id.ll_sub_bank) {
            if (cityIndex >= 0) {
                wheelType = 2;
                loadBranches();
            } else {
                ToastUtil.showShortToast(activity, "请先选择市");
            }
        } else if (id == R.id.tv_quit) {
            pickerDialog.dismiss();
        } else if (id == R.id.tv_confirm) {
            applyWheelSelection();
        }

    }

    /**
     * Shows a loading dialog and requests the cities of the chosen province by its bankNo. On
     * success handleCityResult stores them and opens the picker; on failure the loading dialog is
     * dismissed and a network-error toast is shown.
     */
    private void loadCities() {
        String provinceNo = provinceList.get(provinceIndex).bankNo;
        DialogDisplay.getInstance().showLoading(this, "加载中...", this);
        WalletHttpManager.requestCityList(activity, userId, thirdToken, provinceNo, new OkHttpModelCallBack<CityListModel>() {

            @Override
            public void onSuccess(CityListModel cityList) {
                handleCityResult(cityList);
            }

            @Override
            public void onFail(String errMsg) {
                DialogDisplay.getInstance().dismissLoading(activity);
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
            }
        });
    }

    /**
     * Requests branches for the chosen province's bankNo, the chosen city's id and the field
     * areaCode. this.areaCode is needed because the local variable of the same name shadows the
     * field.
     */
    private void loadBranches() {
        String provinceNo = provinceList.get(provinceIndex).bankNo;
        String areaCode = cityList.get(cityIndex).id;
        DialogDisplay.getInstance().showLoading(this, "加载中...", this);
        WalletHttpManager.requestBankBranches(activity, userId, thirdToken, provinceNo, areaCode, this.areaCode, new OkHttpModelCallBack<BankBranch>() {

            @Override
            public void onSuccess(BankBranch branch) {
                handleBranchResult(branch);
            }

            @Override
            public void onFail(String errMsg) {
                DialogDisplay.getInstance().dismissLoading(activity);
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
            }
        });
    }

    /**
     * Dismisses the loading dialog in every case. Only a successful model replaces cityList and
     * rebuilds the picker; a refusal from the server shows its respmsg.
     */
    public void handleCityResult(CityListModel result) {
        DialogDisplay.getInstance().dismissLoading(activity);
        if (result == null) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
        } else {
            if (result.isSuccess()) {
                cityList = result.cityList;
                SelectSubBankActivity.this.initStatusBar();
            } else {
                ToastUtil.showShortToast(activity, result.respmsg);
            }
        }
    }

    /**
     * A refusal shows the generic network error, not respmsg. A successful result with a null or
     * empty bankArea still reaches initStatusBar, where fillWheel switches to manual input.
     */
    public void handleBranchResult(BankBranch result) {
        DialogDisplay.getInstance().dismissLoading(activity);
        if (result == null) {
            ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
        } else {
            if (result.isSuccess()) {
                inputMode = true;
                branchList = result.bankArea;
                SelectSubBankActivity.this.initStatusBar();
            } else {
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_net_error_l));
            }
        }
    }

    /**
     * Dismisses any open picker and inflates a fresh dialog, fills its wheel for the current
     * wheelType, and docks it at the bottom at screen width and 300dp high. It is shown only if
     * the wheel received items, so an empty list leaves just the toast or the input field set up
     * by fillWheel.
     */
    public void initStatusBar() {
        if (pickerDialog != null) {
            pickerDialog.dismiss();
            pickerDialog = null;
        }
        pickerDialog = new Dialog(SelectSubBankActivity.this, R.style.Jrmf_w_ActionSheetDialogStyle);

        View view = LayoutInflater.from(SelectSubBankActivity.this).inflate(R.layout.jrmf_w_dialog_select_sub_bank, null);

        wheelView = (WheelView) view.findViewById(R.id.wheelView);
        wheelView.setLineColor(getResources().getColor(R.color.jrmf_b_title_bar_color));
        View tvQuit = view.findViewById(R.id.tv_quit);
        View tvConfirm = view.findViewById(R.id.tv_confirm);
        // Both dialog buttons route to this activity's onClick, told apart by their ids.
        tvConfirm.setOnClickListener(this);
        tvQuit.setOnClickListener(this);


        // Must run after the wheel is looked up and before the size check below, which decides
        // whether the dialog is shown.
        fillWheel();

        WindowManager.LayoutParams wl = pickerDialog.getWindow().getAttributes();
        pickerDialog.setContentView(view);
        Window window = pickerDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        wl.height = DisplayUtil2.dp2px(this, 300);
        wl.width = DisplayUtil2.getScreenWidth(this);
        window.setAttributes(window.getAttributes());

        if (wheelView.getDataSize() > 0) {
            pickerDialog.show();
        }
    }

    /**
     * Adds the names from the list selected by wheelType to the new wheel and centres the current
     * choice, or item 0. Provinces always wrap; cities and branches wrap only when there are more
     * than five. For branches it also picks the animator child: 0 when a list exists, or 1 with
     * the focused text field and keyboard when the list is null or empty.
     */
    private void fillWheel() {
        if (wheelType == 0) {
            if (provinceList == null) return;
            for (int i = 0; i < provinceList.size(); i++) {
                wheelView.addItem(provinceList.get(i).bankName);
            }
            wheelView.setCircle(true);
            wheelView.setCenterItem(provinceIndex >= 0 ? provinceIndex : 0);
        } else if (wheelType == 1) {
            if (cityList == null || cityList.size() <= 0) {
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_no_city));
                return;
            }
            updateWheelCircle(cityList);
            for (int i = 0; i < cityList.size(); i++) {
                wheelView.addItem(cityList.get(i).areaName);
            }
            wheelView.setCenterItem(cityIndex >= 0 ? cityIndex : 0);
        } else {
            if (branchList == null || branchList.size() <= 0) {
                ToastUtil.showShortToast(activity, getString(R.string.jrmf_w_no_branch));
                viewAnimator.setDisplayedChild(1);

                KeyboardUtil.showKeyboard(inputSubBankEdit);
                return;
            } else {
                viewAnimator.setDisplayedChild(0);
            }

            updateWheelCircle(branchList);
            for (int i = 0; i < branchList.size(); i++) {
                wheelView.addItem(branchList.get(i).name);
            }
            wheelView.setCenterItem(subBankIndex >= 0 ? subBankIndex : 0);
        }
    }

    /**
     * For example, 6 cities wrap and 5 do not; a null or empty list leaves the current wrap
     * setting as it is.
     */
    private void updateWheelCircle(List list) {
        if (list == null || (list.size() <= 0)) {
            return;
        }

        if (list.size() > 5) {
            wheelView.setCircle(true);
        } else {
            wheelView.setCircle(false);
        }

    }

    /**
     * Copies the centred wheel item into the label for the current wheelType and records its
     * index, then closes the dialog. Nothing happens when the wheel has no centred item.
     */
    private void applyWheelSelection() {
        String string = (String) wheelView.getCenterItem();
        if (string == null) return;

        if (wheelType == 0) {
            provinceText.setText(string);
            // The old index is compared before the assignment below overwrites it; picking the
            // same province again keeps the city and branch.
            if (provinceIndex != wheelView.getCenterIndex()) {
                cityText.setText("");
                cityIndex = -1;
                subBankText.setText("");
                subBankIndex = -1;
                viewAnimator.setDisplayedChild(0);
            }
            provinceIndex = wheelView.getCenterIndex();
        } else if (wheelType == 1) {
            cityText.setText(string);
            // Confirming any city clears the branch label. A different city also drops branchList
            // and the typed text, so onConfirm cannot send a branch from the previous city.
            subBankText.setText("");
            inputMode = false;
            if (cityIndex != wheelView.getCenterIndex()) {
                subBankIndex = -1;
                branchList = null;
                inputSubBankEdit.setText("");
                viewAnimator.setDisplayedChild(0);
            }
            cityIndex = wheelView.getCenterIndex();

        } else if (wheelType == 2) {
            subBankText.setText(string);
            subBankIndex = wheelView.getCenterIndex();
        }

        pickerDialog.dismiss();
    }
}
