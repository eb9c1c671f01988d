/*
 * Supplies ready-made view animations. Three factories return 500 ms vertical slides measured in
 * fractions of the view's own height, which the caller must start. Two fade helpers build an alpha
 * animation, keep its end state and start it on the view at once. The scale helper loads an
 * animation resource and starts it immediately.
 */
package com.velvenia.neets.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.velvenia.neets.R;

public class AnimationUtil {

	private static final String TAG = AnimationUtil.class.getSimpleName();

	/**
	 * Y轴 0 - 1f 位移 (移动到屏幕底部 隐藏)
	 * @return TranslateAnimation 对象
	 */
	public static TranslateAnimation moveToViewBottom() {
		// Y goes from 0 to 1.0 of the view's own height, so the view ends one full height below
		// its start; fill-after is not set, so it returns to place once finished unless the caller
		// hides it.
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		mHiddenAction.setDuration(500);
		return mHiddenAction;
	}

	/**
	 * Y轴 1f - 0 位移 (从下方 移动到 原位置)
	 * @return TranslateAnimation 对象
	 */
	public static TranslateAnimation moveToViewLocation() {
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		mHiddenAction.setDuration(500);
		return mHiddenAction;

	}

	/**
	 * Y轴 1 - 0 位移 (从下方 移动到 原位置)
	 * @return TranslateAnimation 对象
	 */
	public static TranslateAnimation formTopToLocation() {
		// Starts one view height below and slides up to its place over 500 ms.
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		mHiddenAction.setDuration(500);
		return mHiddenAction;
	}

	/**
	 * 设置透明度变化的隐藏View的动画
	 *
	 * @param view 需要隐藏动画View
	 * @param startOffset 动画时长
	 */
	public static void setHideAnimation(View view, int startOffset) {
		// A null view or negative value does nothing; the value is used as the duration in
		// milliseconds.
		if (null == view || startOffset < 0) {
			return;
		}
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(startOffset);
		animation.setFillAfter(true);  //执行动画完是否继续停留 动画时的状态
		view.startAnimation(animation);
	}

	/**
	 * 设置透明度变化的显示View的动画
	 *
	 * @param view 需要显示动画View
	 * @param startOffset 动画时长
	 */
	public static void setShowAnimation(View view, int startOffset) {
		if (null == view || startOffset < 0) {
			return;
		}
		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(startOffset);
		animation.setFillAfter(true);  //执行动画完是否继续停留 动画时的状态;
		view.startAnimation(animation);
	}

	public static void setScaleAnimation(Context context, View view){
		// The scale resource is loaded anew on each call, and a null view throws here since it is
		// not checked.
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale));
	}
}
