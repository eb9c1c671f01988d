/*
 * Builds a horizontally scrolling tab strip for a ViewPager: a scroll view holds a row of
 * fixed-width title TextViews separated by thin dividers, with an optional full-width bottom line
 * and an indicator bar that follows the selected page. setViewPager must come first, because it
 * stores the pager, fixes the tab width, builds the titles and installs both the page listener and
 * the strip's scroll listener. setNavLine comes after it and reads that width. While the pager is
 * dragged, updateNavLine places the indicator; whenever the strip itself scrolls, the scroll
 * listener recomputes it from currentPage and the accumulated scroll.
 */
package com.velvenia.neets.widget.CustomView;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 支持横向滑动的导航控件
 */
public class NavitationFollowScrollLayout extends RelativeLayout {

	/**
	 * For n titles, createTitles adds n title views and n-1 divider views in alternation, so on an
	 * empty row title i is child 2*i.
	 */
	private LinearLayout tabContainer;
    private ViewPager viewPager;
    private OnNaPageChangeListener pageChangeListener;
    private OnTitleClickListener titleClickListener;
	private ScrollObserverView scrollView;
	/**
	 * Stays null until setViewPager; setNavLine and both styling methods check it to know whether
	 * titles exist yet.
	 */
	private TextView[] titleViews;
	/**
	 * Pixel width of one tab, set in setNavLine only when titles already exist, otherwise 0; the
	 * bar itself is drawn narrower by edgeMargin on each side.
	 */
	private int navLineWidth = 0;
	/**
	 * Color resource ids rather than color values; they are resolved through
	 * getResources().getColor each time a title is styled.
	 */
	private int normalColor = 0;
	private int selectedColor = 0;
	/**
	 * Passed to TextView.setTextSize, which reads them as sp.
	 */
	private int normalTextSize = 16;
	private int selectedTextSize = 16;
	/**
	 * Pixel inset of the indicator from each side of its tab.
	 */
	private int edgeMargin = 0;
	/**
	 * Subtracted from every scroll target and added to the indicator's left margin; it is derived
	 * from pageOffset, so while pageOffset is 0 it stays 0.
	 */
	private int scrollOffset = 0;
	/**
	 * Last page reported by onPageSelected; title clicks and the scroll listener read it.
	 */
	private int currentPage = 0;
	private float tabWidthDp = 0;
	private int pageCount = 0;
	private View navLine;
	private View bgLine;
	/**
	 * Running sum of scroll steps; since lastScrollX starts at 0 and each step adds l minus the
	 * previous l, the sum equals the strip's current scrollX.
	 */
	private int totalScrollDelta = 0;
	private int lastScrollX = 0;
	/**
	 * Static, so all instances share it and every constructor resets it.
	 */
	private static int pageOffset = 0;

	public NavitationFollowScrollLayout(Context context) {
		this(context, null);
	}

	public NavitationFollowScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NavitationFollowScrollLayout(Context context, AttributeSet attrs,
                                        int defStyle) {
		super(context, attrs, defStyle);
		// dip2px of 0 is (int)(0 * density + 0.5) = 0.
		pageOffset = dip2px(context, 0);
		tabContainer = new LinearLayout(context);
		tabContainer.setLayoutParams(new LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		tabContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabContainer.setGravity(Gravity.CENTER_VERTICAL);

		LayoutParams params = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The scroll view is added first, so views added later (bgLine, navLine) are drawn on top
		// of it.
		scrollView = new ScrollObserverView(context);
		scrollView.addView(tabContainer, params);
		scrollView.setHorizontalScrollBarEnabled(false);
		this.addView(scrollView);

	}

	/**
	 * 设置标题点击事件
	 * 
	 * @param titleClickListener
	 *            事件监听器
	 */
	public void setOnTitleClickListener(OnTitleClickListener titleClickListener) {
		this.titleClickListener = titleClickListener;
	}

	/**
	 * 设置页卡切换事件
	 * 
	 * @param pageChangeListener
	 *            事件监听器
	 */
	public void setOnNaPageChangeListener(
			OnNaPageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}

	/**
	 * 创建标题栏文字控件，以及每个标题栏的分割线
	 * @param context
	 * @param titles
	 * @param smoothScroll
	 * @param spacesColor
	 * @param spacesWidthDp
	 * @param bottomSpacesMarginDpX
	 * @param bottomSpacesMarginDpY
	 */
	private void createTitles(Context context, String[] titles,
			final boolean smoothScroll, int spacesColor, float spacesWidthDp,
			float bottomSpacesMarginDpX, float bottomSpacesMarginDpY) {

		// Views are appended to tabContainer, so calling this again without removetitle keeps the
		// old titles ahead of the new ones.
		titleViews = new TextView[titles.length];

		// 标题栏
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				dip2px(context, this.tabWidthDp),
				ViewGroup.LayoutParams.MATCH_PARENT);
		titleParams.gravity = Gravity.CENTER;

		// 标题栏分割线
		LinearLayout.LayoutParams spacesParams = new LinearLayout.LayoutParams(
				dip2px(context, spacesWidthDp), ViewGroup.LayoutParams.MATCH_PARENT);

        // bottomSpacesMarginDpX becomes the divider's top margin and bottomSpacesMarginDpY its
        // bottom margin, shortening it vertically.
        spacesParams.setMargins(0, dip2px(context, bottomSpacesMarginDpX), 0, dip2px(context, bottomSpacesMarginDpY));
		for (int i = 0; i < titles.length; i++) {
			TextView titleView = new TextView(context);
			titleView.setText(titles[i]);
			titleView.setGravity(Gravity.CENTER);
			titleViews[i] = titleView;
			final int position = i;
			titleViews[position].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Selecting the page the pager already shows triggers no onPageSelected, so
					// the strip is scrolled here directly: 240 px tabs, position 2 and
					// scrollOffset 0 give a target of 480.
					if (currentPage == position) {
						scrollView.smoothScrollTo(dip2px(getContext(),
								NavitationFollowScrollLayout.this.tabWidthDp)
								* position - scrollOffset, 0);
					}

					// With pageOffset at 0 the caller's smoothScroll choice applies; any other
					// value forces an instant jump.
					if (pageOffset == 0) {
						viewPager.setCurrentItem(position, smoothScroll);
					} else {
						viewPager.setCurrentItem(position, false);
					}
					if (titleClickListener != null) {
						titleClickListener.onTitleClick(v);
					}
				}
			});
			tabContainer.addView(titleView, titleParams);

			// Dividers go only between titles, never after the last one.
			if (i < titles.length - 1) {
				View spacesView = new View(context);
				spacesView.setBackgroundColor(spacesColor);
				tabContainer.addView(spacesView, spacesParams);
			}

		}
	}



	/**
	 * 移除标题栏
	 */
	public void removetitle() {
		// Removes titles and dividers from the row only; titleViews, pageCount and the pager
		// listener keep their values.
		tabContainer.removeAllViews();
	}

	/**
	 * 创建导航栏下横线
	 * @param context
	 * @param height
	 * @param color
	 */
	public void setBgLine(Context context, int height, int color) {
		// height is in dp and color is a color resource id; call this before setNavLine so the
		// indicator, added later, is drawn above this line.
		int tempHeight = dip2px(context, height);
		LayoutParams bgLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, tempHeight);
		bgLine = new View(context);
		bgLine.setLayoutParams(bgLayoutParams);
		bgLine.setBackgroundColor(context.getResources().getColor(color));

		LayoutParams bgLineLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, tempHeight);
		bgLineLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		this.addView(bgLine, bgLineLayoutParams);
	}

	/**
	 * 创建导航线下滑块
	 * @param context
	 * @param height
	 * @param color
	 */
	public void setNavLine(Activity context, int height, int color) {
		// Before setViewPager has built titles, navLineWidth stays 0 and the indicator has no
		// width.
		if (titleViews != null) {
			navLineWidth = dip2px(context, tabWidthDp);
		}
		int tempHeight = dip2px(context, height);
		LayoutParams navLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, tempHeight);
		navLine = new View(context);
		navLine.setLayoutParams(navLayoutParams);
		navLine.setBackgroundColor(context.getResources().getColor(color));
		LayoutParams navLineLayoutParams = new LayoutParams(navLineWidth,
				tempHeight);
		navLineLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		this.addView(navLine, navLineLayoutParams);

		// Applies updateNavLine's inset width and margins once, so the bar is shaped before the
		// first page event.
		updateNavLine(navLine, navLineWidth, edgeMargin, 0, scrollView);
	}

	/**
	 * 关联ViewPager，必须调用的方法。
	 * 
	 * @param viewPager
	 *            ViewPager
	 * @param normalColor
	 *            标题的普通状态颜色值
	 * @param selectedColor
	 *            标题的选中状态颜色值
	 * @param edgeMarginDp
	 *            导航横线间距
	 * @param smoothScroll
	 *            位置切换时，是否有动画效果
	 * @param spacesColor
	 *            标题栏之间分割线与背景色
	 * @param spacesWidthDp
	 *            标题栏之间分割线宽
	 * @param bottomSpacesMarginDpX
	 *            标题栏之间分割线上下距离
	 * @param bottomSpacesMarginDpY
	 *            标题栏之间分割线上下距离
	 * @param titles
	 *            数据源
	 */
	public void setViewPager(Context context, String[] titles,
			ViewPager viewPager, int normalColor, int selectedColor,
			int normalTextSize, int selectedTextSize, int edgeMarginDp,
			final boolean smoothScroll, int spacesColor, float spacesWidthDp,
			float bottomSpacesMarginDpX, float bottomSpacesMarginDpY, int extraTabWidthDp) {

		this.viewPager = viewPager;
		this.normalColor = normalColor;
		this.selectedColor = selectedColor;
		this.normalTextSize = normalTextSize;
		this.selectedTextSize = selectedTextSize;
		// Only edgeMargin is converted to pixels here; colors stay resource ids and sizes stay sp.
		this.edgeMargin = dip2px(context, edgeMarginDp);
		// Each title is spacesWidthDp + extraTabWidthDp dp wide, while each divider is spacesWidthDp wide. For
		// example, 1 and 79 give 80 dp titles.
		this.tabWidthDp = spacesWidthDp + extraTabWidthDp;
		// Used by updateNavLine to right-align the bar near the end of the strip.
		pageCount = titles.length;

		// 初始选中第一项
		viewPager.setCurrentItem(0);

		this.createTitles(context, titles, smoothScroll, spacesColor,
				spacesWidthDp, bottomSpacesMarginDpX, bottomSpacesMarginDpY);
		// Every title gets the normal style first, then index 0 is restyled as selected.
		this.updateTitleColors(context, normalColor, normalTextSize);
		this.updateSelectedTitle(context, selectedColor, selectedTextSize, 0);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// With pageOffset at 0 both branches give 0; on page 0 the offset would otherwise
				// grow from 0 to pageOffset as the drag advances.
				if (position == 0) {
					scrollOffset = (int) (positionOffset * pageOffset);
				} else {
					scrollOffset = pageOffset;
				}
				// positionOffset runs from 0 to 1 between position and position+1, so the bar
				// moves continuously during a drag.
				updateNavLine(navLine, navLineWidth, positionOffset, position,
						scrollView);

				if (pageChangeListener != null) {
					pageChangeListener.onPageScrolled(position, positionOffset,
							positionOffsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				// Must be set before smoothScrollTo, because the scroll listener reads it to place
				// the bar under the new tab as the strip moves.
				currentPage = position;

				updateSelectedTitle(context, selectedColor, selectedTextSize,
						position);
				if (position == 0) {
					scrollOffset = 0;
				} else {
					scrollOffset = pageOffset;
				}
				// Puts the selected tab at the strip's left edge, e.g. 240 px tabs and page 3 give
				// 720; HorizontalScrollView clamps targets past its maximum scroll.
				scrollView.smoothScrollTo(
						dip2px(context,
								NavitationFollowScrollLayout.this.tabWidthDp)
								* position - scrollOffset, 0);

				if (pageChangeListener != null) {
					pageChangeListener.onPageSelected(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

				if (pageChangeListener != null) {
					pageChangeListener.onPageScrollStateChanged(state);
				}
			}
		});

		// Runs for user scrolls and for smoothScrollTo alike, and reads navLine, so setNavLine
		// must have been called before the strip scrolls.
		scrollView.setOnScrollChangedListener(new OnScrollChangedListener() {

			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				int detla = l - lastScrollX;
				lastScrollX = l;
				totalScrollDelta = totalScrollDelta + detla;
				LayoutParams navLineLayoutParams1 = (LayoutParams) navLine
						.getLayoutParams();
				// With width already set to navLineWidth - 2*edgeMargin, this reduces to
				// edgeMargin + currentPage*navLineWidth - scrollX: edgeMargin 10, navLineWidth
				// 240, page 2, scrollX 300 gives 30 - 300 + 440 + 20 = 190.
				navLineLayoutParams1.setMargins(edgeMargin * 1
						* (currentPage + 1) - totalScrollDelta
						+ navLineLayoutParams1.width * currentPage + currentPage
						* edgeMargin * 1, 0, 0, 0);
				navLine.requestLayout();
			}
		});
	}

	/**
	 * 刷新导航条
	 * 
	 * @param navLine
	 *            导航条
	 * @param navLineWidth
	 *            导航条宽度
	 * @param positionOffset
	 *            切换状态
	 * @param position
	 *            页面位置
	 * @param scrollView
	 *            标题栏
	 */
	private void updateNavLine(View navLine, int navLineWidth,
			float positionOffset, int position, HorizontalScrollView scrollView) {
		// Content x of the drag position: 240 px tabs, position 1 and offset 0.5 give 240 + 120 =
		// 360.
		int positionX = (int) (dip2px(getContext(), tabWidthDp) * position + dip2px(
				getContext(), tabWidthDp) * positionOffset);

		// True when a view's width measured from positionX reaches past the row's end, meaning the
		// strip cannot bring that tab to its left edge, so the bar must travel across the view
		// instead.
		if (positionX + scrollView.getWidth() >= tabContainer.getWidth()
				+ scrollOffset) {
			LayoutParams navLineLayoutParams = (LayoutParams) navLine
					.getLayoutParams();
			// Right-aligns the remaining tabs: view width 1080, 5 pages, 240 px tabs and position
			// 3 give 1080 - 2*240 = 600, and offset 0.5 adds 120.
			int newPositionX = scrollView.getWidth()
					- (pageCount - position) * navLineWidth
					+ (int) (navLineWidth * positionOffset);
			// Inset on both sides: a 240 px tab with edgeMargin 10 gets a 220 px bar.
			navLineLayoutParams.width = navLineWidth - edgeMargin * 2;
			navLineLayoutParams.setMargins(newPositionX + edgeMargin, 0,
					edgeMargin, 0);
			navLine.requestLayout();
		} else {
			LayoutParams navLineLayoutParams = (LayoutParams) navLine
					.getLayoutParams();
			navLineLayoutParams.width = navLineWidth - edgeMargin * 2;
			// Keeps the bar at the view's left edge plus the inset, matching onPageSelected
			// scrolling the selected tab to that edge.
			navLineLayoutParams.setMargins(scrollOffset + edgeMargin, 0,
					edgeMargin, 0);
			navLine.requestLayout();
		}
	}

	/**
	 * 设置所有标题的字体颜色与大小
	 * @param context
	 * @param color
	 * @param textSize
	 */
	private void updateTitleColors(Context context, int color, int textSize) {
		// Does nothing before titles exist.
		if (titleViews != null) {
			int count = titleViews.length;
			for (int i = 0; i < count; i++) {
				titleViews[i].setTextColor(context.getResources().getColor(
						color));
				titleViews[i].setTextSize(textSize);
			}
		}
	}

	/**
	 * 更新标题栏字体颜色
	 * 
	 * @param context
	 * @param selectedColor
	 * @param selectedTextSize
	 * @param seletedPostition
	 */
	private void updateSelectedTitle(Context context, int selectedColor,
			int selectedTextSize, int seletedPostition) {
		if (titleViews != null) {
			int count = this.titleViews.length;
			for (int i = 0; i < count; i++) {
				// Only the title at seletedPostition gets the selected style; an index outside the
				// array leaves every title in the normal style.
				if (i == seletedPostition) {
					titleViews[i].setTextColor(context.getResources().getColor(
							selectedColor));
					titleViews[i].setTextSize(selectedTextSize);
				} else {
					titleViews[i].setTextColor(context.getResources().getColor(
							normalColor));
					titleViews[i].setTextSize(normalTextSize);
				}
			}
		}
	}

	/**
	 *
	 * 页卡切换监听 包装ViewPager.OnPageChangeListener，会替换掉ViewPager原有的
	 * OnPageChangeListener实例方法
	 * 
	 */
	public static interface OnNaPageChangeListener {

		/**
		 * 滑动状态改变
		 * 
		 * @param state
		 *            返回状态
		 */
		public void onPageScrollStateChanged(int state);

		/**
		 * 页面滑动
		 * 
		 * @param position
		 *            当前页
		 * @param positionOffset
		 *            当前页偏移的百分比
		 * @param positionOffsetPixels
		 *            当前页偏移的像素位置
		 */
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		/**
		 * 页面选中
		 * 
		 * @param position
		 *            当前页
		 */
		public void onPageSelected(int position);
	}

	/**
	 * 标题点击监听
	 * 
	 * 回调参数 View
	 * 
	 */
	public static interface OnTitleClickListener {
		/**
		 * Receives the tapped title view after the pager has been told to switch.
		 */
		public void onTitleClick(View v);
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating: 80 dp at density 3.0 gives 240,
	 * and 1 dp at density 1.5 gives 2.
	 */
	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * l and oldl are the new and previous horizontal scroll offsets of the strip.
	 */
	public static interface OnScrollChangedListener {
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}

	/**
	 * Forwards each scroll change to a single listener after the base class has handled it.
	 */
	private class ScrollObserverView extends HorizontalScrollView {
		private OnScrollChangedListener listener;

		public ScrollObserverView(Context context) {
			super(context);
		}

		public void setOnScrollChangedListener(OnScrollChangedListener listener) {
			this.listener = listener;
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			super.onScrollChanged(l, t, oldl, oldt);
			// Stays null until setViewPager installs the listener.
			if (listener != null) {
				listener.onScrollChanged(l, t, oldl, oldt);
			}
		}
	}

}
