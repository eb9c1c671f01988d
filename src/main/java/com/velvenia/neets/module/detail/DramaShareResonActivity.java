/*
 * Collects a short reason for putting a video into a column and submits it, then saves the
 * video–column link locally. A click on the right header button sends the column id, video id and
 * typed text as JSON through the presenter. The presenter answers through returnFail, which shows
 * a toast, or returnResult, which posts an AddItemSuccessEvent, writes the link to the default
 * Realm and closes the screen. The Realm opened in initComponent stays open until onDestroy, so
 * the write in returnResult needs the activity to still be alive.
 */
package com.velvenia.neets.module.detail;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvenia.neets.R;
import com.velvenia.neets.model.event.AddItemSuccessEvent;
import com.velvenia.neets.module.detail.bean.ItemDataBase;
import com.velvenia.neets.module.detail.bean.ItemDramaBean;
import com.velvenia.neets.module.detail.contract.ShareInventoryContract;
import com.velvenia.neets.module.detail.model.ShareInventoryModel;
import com.velvenia.neets.module.detail.presenter.ShareInventoryPresenter;
import com.velvenia.neets.module.login.model.Result;
import com.velvenia.neets.module.mvp.base.BaseMvpActivity;
import com.velvenia.neets.util.GsonUtil;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DramaShareResonActivity extends BaseMvpActivity<ShareInventoryPresenter, ShareInventoryModel> implements ShareInventoryContract.View {


	@BindView(R.id.public_heder_left)
	LinearLayout     publicHederLeft;
	@BindView(R.id.public_header_right)
	Button           publicHeaderRight;
	@BindView(R.id.edit_reson)
	EditText         editReson;
	@BindView(R.id.tv_describe)
	TextView         tvDescribe;


	/**
	 * Opened in initComponent and closed in onDestroy; returnResult's transaction relies on it
	 * still being open.
	 */
	private Realm realm;

	/**
	 * Both ids come from the launching intent's "colId" and "videoId" extras. Either is null if
	 * its extra is missing, and the null then goes into the request map and the Realm ids.
	 */
	private String columnId;
	private String videoId;


	@Override
	protected int getContentView() {
		return R.layout.activity_drama_share_reson;
	}

	@Override
	protected void initComponent() {
		columnId = getIntent().getStringExtra("colId");
		videoId = getIntent().getStringExtra("videoId");

		realm = Realm.getDefaultInstance();

	}

	@Override
	public void initPresenter() {
		mPresenter.setVM(this, mModel);
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		editReson.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shows the current length over 80, so typing "abc" shows "3/80". Nothing in this
				// class stops input past 80.
				tvDescribe.setText(editReson.getText().length() + "/80");
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@OnClick({R.id.public_heder_left, R.id.public_header_right})
	public void onViewClicked(View view) {
		// The map is built on every click, but only the right button fills and sends it.
		Map<String, String> params = new HashMap<>();
		switch (view.getId()) {
			case R.id.public_heder_left:
				finish();
				break;
			case R.id.public_header_right:
				params.put("colId", columnId);
				params.put("itemId", videoId);
				params.put("recommendReason", editReson.getText().toString());
				// Each click sends its own request; the reply comes back through returnResult or
				// returnFail.
				mPresenter.addItemToInventory(GsonUtil.getInstance().toJson(params));
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		realm.close();
	}

	@Override
	public void returnFail(String msg) {
		showToast(msg);
	}

	@Override
	public void returnResult(final Result result) {
		// The event is posted before the local save, so its subscribers run before the Realm row
		// exists.
		EventBus.getDefault().post(new AddItemSuccessEvent(true));
		showToast(result.getMessage());
		//同时保存视频到剧单
		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				// Finds the video's record by id. If there is none, a new record is created with a
				// single column link; if there is one, the column is appended only when it is not
				// already linked.
				ItemDataBase unique = realm.where(ItemDataBase.class).equalTo("id", videoId).findFirst();
				if (unique == null) {
					ItemDataBase itemBean = realm.createObject(ItemDataBase.class);
					itemBean.setId(videoId);

					ItemDramaBean object = realm.createObject(ItemDramaBean.class);
					object.setId(columnId);
					itemBean.getDramalist().add(object);
				} else {
					// This lookup searches only the columns linked to this video. A new column is created and
					// linked to the video only when no row with this id exists.
					ItemDramaBean object = unique.getDramalist().where().equalTo("id", columnId).findFirst();
					if (object == null) {
						ItemDramaBean beanObject = realm.createObject(ItemDramaBean.class);
						beanObject.setId(columnId);
						unique.getDramalist().add(beanObject);
					}
				}
			}
		});
		// executeTransaction runs synchronously, so the link is committed before the screen
		// closes.
		finish();
	}
}
