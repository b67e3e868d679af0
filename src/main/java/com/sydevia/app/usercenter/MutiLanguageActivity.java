/*
 * Lets the user pick an app language from a radio list whose positions are language indices 0 to
 * 4, and saves the choice only once the server accepts it. Each row click passes its index to
 * selectLanguage. That method converts the index with LanguageManage.getLanguageCode and sends it
 * through RestApi.setLanguage. On success it applies the locale to the application context, stores
 * the index and opens MainActivity. checkLanguageRadio keeps the radios in step with either the
 * pending or the saved index.
 */
package com.sydevia.app.usercenter;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.home.MainActivity;
import com.sydevia.app.rest.RestApi;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.QuickClickInterceptor;
import com.renrenex.core.utils.ToastUtil;

public class MutiLanguageActivity extends SydeviaBaseActivity {

	@BindView(R.id.system_btn)
	RadioButton sysRadio;

	@BindView(R.id.english_btn)
	RadioButton enRadio;

	@BindView(R.id.traditional_tw_btn)
	RadioButton twRadio;

	@BindView(R.id.traditional_hk_btn)
	RadioButton hkRadio;

	@BindView(R.id.japanese_btn)
	RadioButton jpRadio;

	private void selectLanguage(int type) {
		// The radio changes before the request and returns to the saved choice if the server call
		// fails. The locale and saved index change only on success.
		checkLanguageRadio(type);
		showLoadingDelayed();
		// Indices go through getLanguageCode, so 0 sends "zh_cn" and 3 sends "zh_tw", the same
		// code as 2.
		final String lang = LanguageManage.getLanguageCode(type);
		final Context context = this;
		final int languageIndex = type;

		RestApi.getContext().setLanguage(lang, new RequestCallback<Object>() {
			@Override
			public void onSuccess(Object response, Object extra) {
				// The code is recomputed from the captured index, giving the same value as lang,
				// and applied to the application context rather than this activity.
				LanguageManage.applyLocale(getApplicationContext(), LanguageManage.getLanguageCode(languageIndex));
				UserProfileService.setLanguage(languageIndex);
				hideLoadingSafely();
				openActivityInApp(MainActivity.class);
			}

			@Override
			public void onError(int errorCode, String message) {
				hideLoadingSafely();
				checkLanguageRadio(UserProfileService.getLanguage());
				ToastUtil.showToast(context, message);
			}
		});
	}

	/**
	 * All five radios are cleared first, so at most one stays checked; an index outside 0 to 4
	 * leaves none checked.
	 */
	private void checkLanguageRadio(int i) {
		sysRadio.setChecked(false);
		enRadio.setChecked(false);
		twRadio.setChecked(false);
		hkRadio.setChecked(false);
		jpRadio.setChecked(false);

		switch (i) {
			case 0:
				sysRadio.setChecked(true);
				break;
			case 1:
				enRadio.setChecked(true);
				break;
			case 2:
				twRadio.setChecked(true);
				break;
			case 3:
				hkRadio.setChecked(true);
				break;
			case 4:
				jpRadio.setChecked(true);
				break;
			default:
				break;
		}
	}

	/* ===================================================
	 * Override Methods
	 * ===================================================
	 * */

	@Override
	protected int getLayoutId() {
		return R.layout.activity_muti_language_layout;
	}

	@Override
	protected void initTitleBarLayout(TitleBarLayout titleBarLayout) {
		initTitleBar("", getString(R.string.muti_language), 0);
	}

	@Override
	protected void initView() {
		// Shows the saved index on entry; nothing is sent to the server until a row is clicked.
		final int languageIndex = UserProfileService.getLanguage();
		checkLanguageRadio(languageIndex);
	}

	@OnClick(R.id.according_system)
	void onAccordingSystemClick(RelativeLayout view) {
		QuickClickInterceptor.disableClick(view);
		selectLanguage(0);
	}

	@OnClick(R.id.english)
	void onEnglishClick(RelativeLayout view) {
		QuickClickInterceptor.disableClick(view);
		selectLanguage(1);
	}

	@OnClick(R.id.japanese)
	void onJapaneseClick(RelativeLayout view) {
		QuickClickInterceptor.disableClick(view);
		selectLanguage(4);
	}

	@OnClick(R.id.chinese_traditional_hk)
	void onTraditionalHKClick(RelativeLayout view) {
		QuickClickInterceptor.disableClick(view);
		selectLanguage(3);
	}

	@OnClick(R.id.chinese_traditional_tw)
	void onTraditionalTWClick(RelativeLayout view) {
		QuickClickInterceptor.disableClick(view);
		selectLanguage(2);
	}
}
