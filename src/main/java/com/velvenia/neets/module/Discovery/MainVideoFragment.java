/*
 * Shows a two-column grid of short videos and lets a logged-in user pick or record one video to
 * post. The video list comes from a JSON string embedded in the class, not from the network. The
 * JSON is parsed on an io thread, shuffled, and handed to MainVideoAdapter on the main thread,
 * both on first display and on each pull-to-refresh. A publish click checks login, then opens the
 * PictureSelector gallery with request code 188. onActivityResult receives the chosen media and
 * forwards each item to AddTopicVideoActivity as a Parcelable extra.
 */
package com.velvenia.neets.module.Discovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.reflect.TypeToken;
import com.velvenia.neets.R;
import com.velvenia.neets.model.MainVIdeoBean;
import com.velvenia.neets.module.Discovery.adapter.MainVideoAdapter;
import com.velvenia.neets.module.community.AddTopicVideoActivity;
import com.velvenia.neets.module.mvp.base.BaseFragment;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.module.mvp.rx.RxSubscriber;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.Logger;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainVideoFragment extends BaseFragment {
  /**
   * JSON array that loadVideos parses with Gson into List<MainVIdeoBean>. Each object has id,
   * title, video_url, video_duration and img_url keys, so any field rename in MainVIdeoBean must
   * keep these names or its Gson mapping in step. Every load parses this string again into a new
   * list, so shuffling one result never changes the next.
   */
  public static final String data = "[\n" +
      "  {\n" +
      "    \"id\": 689,\n" +
      "    \"title\": \"石原里美【高岭之花】船戏来了，十元超级会撩，美出新高度，不过这颜值对比，画面太有视觉冲击了\",\n" +
      "    \"video_url\": \"http://media.example/2019-01-23/PYCzPA9ARLNafCjfSnjKZ9y5W35CS4Wr.mp4\",\n" +
      "    \"video_duration\": 75,\n" +
      "    \"img_url\": \"https://media.example/short-video/EsLga7MmtkDajEoZNJGbsM.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 778,\n" +
      "    \"title\": \"日本街头搞笑，这个男人火了，网友：鬼知道我看了多少遍 \",\n" +
      "    \"video_url\": \"http://media.example/2019-01-24/1kYNn6GqFdku2HIiNgQxvsJbrgCgBP2y.mp4\",\n" +
      "    \"video_duration\": 79,\n" +
      "    \"img_url\": \"https://media.example/short-video/4SeGD4SbjuNR7YP8tS912W.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 722,\n" +
      "    \"title\": \"【无法成为野兽的我们】觉醒的gakki！可以说是很帅了！\",\n" +
      "    \"video_url\": \"http://media.example/2019-01-23/y7YalPmrpD6vOz2yo4fm2VwEdvRngy2u.mp4\",\n" +
      "    \"video_duration\": 299,\n" +
      "    \"img_url\": \"https://media.example/short-video/4T1aq64epNzzDZFwRZYbLD.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 779,\n" +
      "    \"title\": \"日本街头美食圣诞龙虾 \",\n" +
      "    \"video_url\": \"http://media.example/2019-01-24/eyTVronbvDhCzgb3inowAT6S0VBSpbxF.mp4\",\n" +
      "    \"video_duration\": 271,\n" +
      "    \"img_url\": \"https://media.example/short-video/TRKvJwK7Y8x4nHrBuVPUc4.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 641,\n" +
      "    \"title\": \"【新垣结衣】咋还报上胸围了呢，这是在面试律师还是模特儿呀\",\n" +
      "    \"video_url\": \"http://media.example/2019-01-23/mxZg0gSknLTCrHyCnG9M5T2XHP8VfxfS.mp4\",\n" +
      "    \"video_duration\": 97,\n" +
      "    \"img_url\": \"https://media.example/short-video/WDi1HENRgywVXDYTbhQ1Nh.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 786,\n" +
      "    \"title\": \"我是大哥大里佛祖梗是啥，勇者义彦第一季佛祖所有片段cut，佛祖超可爱 \",\n" +
      "    \"video_url\": \"http://media.example/2019-01-24/NC2FiyYkVNUXsBp3QdehDnzY7YfMN4iF.mp4\",\n" +
      "    \"video_duration\": 1301,\n" +
      "    \"img_url\": \"https://media.example/short-video/Akg2v2adcUa3Z5733JR3RX.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 15,\n" +
      "    \"title\": \"《春与夏推理事件簿》你的容貌震人心魄，一笑一颦皆治愈\",\n" +
      "    \"video_url\": \"http://media.example/2019-01-15/DXXXVkv1GkQhMrj8I504Uknc82uUXyvb.mp4\",\n" +
      "    \"video_duration\": 22,\n" +
      "    \"img_url\": \"https://media.example/short-video/CrpmZNBVhey9j1oY5jgMxh.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 627,\n" +
      "    \"title\": \"【魔幻日剧】当你甩了深田恭子之后....（深田恭子）\",\n" +
      "    \"video_url\": \"http://media.example/2019-01-23/aSx7ATKAn6AFbjaPA5Tzp9Toec8cpI75.mp4\",\n" +
      "    \"video_duration\": 111,\n" +
      "    \"img_url\": \"https://media.example/short-video/BTkiBWXNFG66w4yebHCmK2.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 656,\n" +
      "    \"title\": \"【综艺混剪】真。栗三岁（全程高萌）\",\n" +
      "    \"video_url\": \"http://media.example/2019-01-23/CORGUHvElvDCym7GFamHZeRpkKoparPV.mp4\",\n" +
      "    \"video_duration\": 703,\n" +
      "    \"img_url\": \"https://media.example/short-video/2R4tKbMown2txVPGC7Tz1B.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 593,\n" +
      "    \"title\": \"【日剧哥哥太爱我怎么办高甜cut02】\",\n" +
      "    \"video_url\": \"http://media.example/2019-01-22/hnemmmhBils4gwxG9KiktcqcVeAAWU7H.mp4\",\n" +
      "    \"video_duration\": 276,\n" +
      "    \"img_url\": \"https://media.example/short-video/XuFsaTu4Kkj5DGmHtKXTzo.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 675,\n" +
      "    \"title\": \"出租车司机是无面人【日本无节操爆笑整人综艺】\",\n" +
      "    \"video_url\": \"http://media.example/2019-01-23/EEX9iiIMPvQHCI4ch3g9r1iGVVTsoRdG.mp4\",\n" +
      "    \"video_duration\": 125,\n" +
      "    \"img_url\": \"https://media.example/short-video/J3EXgk9dwZ8AJ9fZDZrqnx.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 653,\n" +
      "    \"title\": \"【失恋巧克力职人】终于睡到了妖精！\",\n" +
      "    \"video_url\": \"http://media.example/2019-01-23/zyQF7kWcXiguRGrAB5gkKhIPvsaH0rtF.mp4\",\n" +
      "    \"video_duration\": 329,\n" +
      "    \"img_url\": \"https://media.example/short-video/EiFNz7JsGugVQhMpc8PK2K.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 237,\n" +
      "    \"title\": \"可爱映的平价服装搭配\",\n" +
      "    \"video_url\": \"http://media.example/2019-01-17/oeqdDypTZY5R9hvdZ8RiZNktiGj4Rrjd.mp4\",\n" +
      "    \"video_duration\": 407,\n" +
      "    \"img_url\": \"https://media.example/short-video/6Ww79XrMZEcXtYScjSTcPC.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 239,\n" +
      "    \"title\": \"可爱映的专属秋意穿搭\",\n" +
      "    \"video_url\": \"http://media.example/2019-01-17/iJb9Jys9VwWaKlrHXitb5CCU5VyhSh3B.mp4\",\n" +
      "    \"video_duration\": 337,\n" +
      "    \"img_url\": \"https://media.example/short-video/G3ebMw8xP5rwv3Bgo1HAmc.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 630,\n" +
      "    \"title\": \"【日本每日流行速报】吃下这颗糖！！佐野雏子＆古川雄辉的求婚微电影！潘婷日本广告\",\n" +
      "    \"video_url\": \"http://media.example/2019-01-23/KqWFtK1nppHOPFeHkz9i5ep4hwUvtf2F.mp4\",\n" +
      "    \"video_duration\": 286,\n" +
      "    \"img_url\": \"https://media.example/short-video/HdGeu79YrveHFfd8XpdA32.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 634,\n" +
      "    \"title\": \"【日剧剪辑】沙雕律师当庭诅咒！承诺3倍奉还？ \",\n" +
      "    \"video_url\": \"http://media.example/2019-01-23/HNop5uKiu6kq6C3OLO1eOlMcd0ZEeWli.mp4\",\n" +
      "    \"video_duration\": 112,\n" +
      "    \"img_url\": \"https://media.example/short-video/PyHwFExNKuckEUeEnQZDpz.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 575,\n" +
      "    \"title\": \"当3年A班全体师生遇上霓虹洗脑神曲《U.S.A》时...... \",\n" +
      "    \"video_url\": \"http://media.example/2019-01-22/oqu4mLzakn5GGrZQouq3GF1t3dXjpVzA.mp4\",\n" +
      "    \"video_duration\": 110,\n" +
      "    \"img_url\": \"https://media.example/btiFl6f55fhSEdugc5VqUb1V4fA=/lgk6zekD-K1Vo37GLB_RHbCvA7ut\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 607,\n" +
      "    \"title\": \"【大熊猫】香香～小公主快①岁了！超可爱瞬间TOP5 \",\n" +
      "    \"video_url\": \"http://media.example/2019-01-22/w4bhzrWRT5tQalk4TAT3gaDJoYCo6Hys.mp4\",\n" +
      "    \"video_duration\": 268,\n" +
      "    \"img_url\": \"https://media.example/short-video/HmubGAtRosfHYRFVm1WMTj.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 771,\n" +
      "    \"title\": \"女装和猫化的山田孝之见过吗，比起女装还是更喜欢猫化 \",\n" +
      "    \"video_url\": \"http://media.example/2019-01-24/b7MJtfnj5xkxKUgp18snnW8NXkyHmPZx.mp4\",\n" +
      "    \"video_duration\": 349,\n" +
      "    \"img_url\": \"https://media.example/short-video/4Hd6QQTjfNE22kJUhy25TC.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 462,\n" +
      "    \"title\": \"日本战国的终结之战\",\n" +
      "    \"video_url\": \"http://media.example/2019-01-18/YleicH0KzcCgjjzOaJnlWmogzOUbGoZH.mp4\",\n" +
      "    \"video_duration\": 361,\n" +
      "    \"img_url\": \"https://media.example/short-video/X8Kob8gqxjcGm1HzRMmjYN.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 23,\n" +
      "    \"title\": \"《烟花》主题曲《打上花火》内地完整版MV终于发布啦！\",\n" +
      "    \"video_url\": \"http://media.example/2019-01-15/fAhoTpiYTasTTspfrUD4nhtMr8ZYUWGB.mp4\",\n" +
      "    \"video_duration\": 282,\n" +
      "    \"img_url\": \"https://media.example/short-video/564X3BnsVKvw7MgoQ3YpGj.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 14,\n" +
      "    \"title\": \"桥本环奈糟糕!是心动的感觉❤\",\n" +
      "    \"video_url\": \"http://media.example/2019-01-15/LRfjWbguVoZ7FNwAJo3pJjnjVY50wcx2.mp4\",\n" +
      "    \"video_duration\": 172,\n" +
      "    \"img_url\": \"https://media.example/short-video/CpmsW3TKfoG2xNeNj47VB2.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 643,\n" +
      "    \"title\": \"【中学圣日记】大结局：五年后重逢于夕阳下 \",\n" +
      "    \"video_url\": \"http://media.example/2019-01-23/3OVppImwhtW1inxMj91FDcePwMfAWtTL.mp4\",\n" +
      "    \"video_duration\": 310,\n" +
      "    \"img_url\": \"https://media.example/IeWlgFelnLxIdeKyxEH91bkX8y0=/lj4NUlqOi0y6EBV_h9XkP9kEEmn5\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 219,\n" +
      "    \"title\": \"12种发型教程，你想编的发型都在这~\",\n" +
      "    \"video_url\": \"http://media.example/2019-01-17/CZq1iNunx6Untbx6dHETXKE2NTyA3UUq.mp4\",\n" +
      "    \"video_duration\": 533,\n" +
      "    \"img_url\": \"https://media.example/short-video/AFEkatuotTiSFcBo8JFfF8.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 646,\n" +
      "    \"title\": \"【诸神字幕组】【NHK纪录片】【熊猫育幼百天记 -“主角是母子”的白浜模式-】\",\n" +
      "    \"video_url\": \"http://media.example/2019-01-23/WLzAnKjJbPm4KJvvEs2KJaBAeRyV0dAF.mp4\",\n" +
      "    \"video_duration\": 1680,\n" +
      "    \"img_url\": \"https://media.example/short-video/GmQ4k5YB1bcUTBDVkqmt8k.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 734,\n" +
      "    \"title\": \"【盘点向】那些让人起鸡皮疙瘩的日剧主题曲【第二弹】\",\n" +
      "    \"video_url\": \"http://media.example/2019-01-23/ZD6rUb3iXtmjb9JkVOuqJBSrjf5YoD8n.mp4\",\n" +
      "    \"video_duration\": 830,\n" +
      "    \"img_url\": \"https://media.example/short-video/CA3tCqtCLbBGZYtWWvVNhy.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 221,\n" +
      "    \"title\": \"吃完就感觉置身中国餐馆的平价零食\",\n" +
      "    \"video_url\": \"http://media.example/2019-01-17/m09NPmtZUIEn03UyKmcuh1LqQIuwMTJI.mp4\",\n" +
      "    \"video_duration\": 266,\n" +
      "    \"img_url\": \"https://media.example/short-video/V5asVRuYy8Ka97ifj2WvVd.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 218,\n" +
      "    \"title\": \"5分钟化妆挑战 \",\n" +
      "    \"video_url\": \"http://media.example/2019-01-17/Zo2LZkglkf3Rmf97DDupfFX8AvdqeIJn.mp4\",\n" +
      "    \"video_duration\": 689,\n" +
      "    \"img_url\": \"https://media.example/short-video/UcoFHJ5MaVHuSQiWUJsS7u.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 753,\n" +
      "    \"title\": \"佛祖果然在什么剧里都是笑点担当，佐藤二朗出演剧cut \",\n" +
      "    \"video_url\": \"http://media.example/2019-01-23/ysVmOohEQpLcC6TqIKuGTPjTTViFxqDC.mp4\",\n" +
      "    \"video_duration\": 300,\n" +
      "    \"img_url\": \"https://media.example/short-video/HFz4S9cVpwunrpQWUtHjAB.png\"\n" +
      "  },\n" +
      "  {\n" +
      "    \"id\": 662,\n" +
      "    \"title\": \"蹿红油管2000万观看的洗脑神曲 Tokyo Bon 東京盆踊り2020 教你旅游时听懂日式英语\",\n" +
      "    \"video_url\": \"http://media.example/2019-01-23/Eit14ySisFhypCj26wOGbm9c2gqpau8u.mp4\",\n" +
      "    \"video_duration\": 299,\n" +
      "    \"img_url\": \"https://media.example/short-video/8jEV4deXkm1C3FwMnLtRWi.png\"\n" +
      "  }\n" +
      "]";

  /**
   * Bound by ButterKnife from the layout ids, so both views must exist in fragment_main_video.
   * They are used from initView onward.
   */
  @BindView(R.id.recyclerView) LuRecyclerView mRecyclerView;
  @BindView(R.id.swiprefresh) SwipeRefreshLayout mSwiprefresh;
  /**
   * Created in initView and refreshed in showVideos. The RecyclerView holds it only through the
   * LuRecyclerViewAdapter wrapper.
   */
  private MainVideoAdapter adapter;
  /**
   * Media handed to the picker as its current selection and replaced by the picker's result. It is
   * cleared before each picker launch, so the picker opens with nothing preselected.
   */
  private List<LocalMedia> selectedMedia = new ArrayList<>();

  /**
   * Layout resource id this fragment supplies to BaseFragment. It must contain the recyclerView,
   * swiprefresh and publish_topic ids that the bindings and the click handler use.
   */
  @Override protected int getContentView() {
    return R.layout.fragment_main_video;
  }

  /**
   * Sets up the grid, the footer and the refresh listener, then queues the first load. Each later
   * refresh goes through loadVideos again.
   */
  @Override protected void initView(View view) {
    // Two columns per row, so the list items are laid out in pairs.
    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    adapter = new MainVideoAdapter(getContext());
    // LuRecyclerView is given the wrapping adapter, not MainVideoAdapter itself. The wrapper is
    // what lets it draw its load-more footer below the items.
    LuRecyclerViewAdapter mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(adapter);
    mRecyclerView.setAdapter(mLuRecyclerViewAdapter);

    //设置底部加载颜色
    mRecyclerView.setFooterViewColor(R.color.recycleview_footer_textcolor, R.color.recycleview_footer_textcolor,
        android.R.color.white);
    //设置底部加载文字提示
    mRecyclerView.setFooterViewHint("正在为您加载中...", "我也是有底线的(—v—)", "对不起，网络不给力...");
    mRecyclerView.setLoadingMoreProgressStyle(23);
    // All videos arrive in a single batch, so a load-more request only marks the list as finished.
    // The footer then shows the end-of-list hint instead of loading another page.
    mRecyclerView.setOnLoadMoreListener(() -> mRecyclerView.setNoMore(true));

    // Posting with a zero delay runs the first load after the current main-thread work, so it
    // starts once initView has returned and the views are set up.
    mRecyclerView.postDelayed(() -> {
      loadVideos();
    }, 0);

    mSwiprefresh.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    // A pull-to-refresh reloads the same embedded data. showVideos shuffles it and stops the
    // spinner, so the user sees a new order.
    mSwiprefresh.setOnRefreshListener(() -> {
      loadVideos();
    });
  }

  /**
   * Builds a one-shot Observable that parses the embedded JSON, pauses, then emits the list once
   * and completes. subscribeOn(io) keeps the parse and the pause off the main thread.
   * observeOn(mainThread) makes showVideos touch the views on the UI thread.
   */
  private void loadVideos() {
    Observable.create(subscriber -> {
      List<MainVIdeoBean> dataList =
          GsonUtil.getInstance().fromJson(data, new TypeToken<List<MainVIdeoBean>>() {
          }.getType());
      try {
        // Holds the io thread for 500 ms before emitting, so the refresh spinner stays visible at
        // least that long. If the sleep is interrupted, the stack trace is printed and the list is
        // still emitted.
        Thread.sleep(500);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      // Exactly one onNext, followed by onCompleted. The subscriber therefore sees a single full
      // list per load.
      subscriber.onNext(dataList);
      subscriber.onCompleted();
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber(getContext()) {
      // The Observable is untyped, so the item arrives as Object and is cast back to the list type
      // that was emitted.
      @Override protected void _onNext(Object o) {
        handleList((List<MainVIdeoBean>) o);
      }

      // Nothing is done here on error. Whatever RxSubscriber does itself is the only error
      // handling, and the spinner is not reset from this method.
      @Override protected void _onError(String message) {
      }

      // Local helper on the anonymous subscriber that only forwards to the fragment's showVideos.
      protected void handleList(List<MainVIdeoBean> data) {
        showVideos(data);
      }
    });
  }

  /**
   * Shuffles in place, which is harmless because each load has its own freshly parsed list. It
   * then ends the refresh state of both widgets and hands the list to the adapter.
   */
  private void showVideos(List<MainVIdeoBean> data) {
    Collections.shuffle(data);
    mSwiprefresh.setRefreshing(false);
    // Tells LuRecyclerView that this load finished and how many items it brought. For example,
    // with N parsed videos it reports N, and the footer state is updated from that.
    mRecyclerView.refreshComplete(data.size());
    adapter.refresh(data);
  }

  /**
   * Publish entry point. A logged-in user goes to the video picker, anyone else is sent to the
   * login screen, and nothing is remembered to resume after login.
   */
  @OnClick(R.id.publish_topic) public void onViewClicked() {
    if (CacheManagerUtil.getinstance().isLogin()) {
      openVideoPicker();
    } else {
      IntentJump.goLoginActivity(getContext());
    }
  }

  /**
   * 选择或录制视频
   */
  private void openVideoPicker() {
    // Clearing first matters because the same list object is passed to selectionMedia below.
    // Without it, media from an earlier pick would be shown as already selected.
    selectedMedia.clear();
    // Opens the gallery for videos only, with camera recording, and exactly one item required by
    // the min and max counts of 1. The crop-related settings sit alongside enableCrop(false). The
    // request code 188 passed to forResult must match the case in onActivityResult, or the result
    // is dropped.
    PictureSelector.create(this)
        .openGallery(PictureMimeType.ofVideo())
        .theme(R.style.picture_default_style)
        .maxSelectNum(1)// 最大图片选择数量 int
        .minSelectNum(1)// 最小选择数量 int
        .selectionMode(2)// 多选 or 单选
        .previewImage(false)// 是否可预览图片 true or false
        .previewVideo(true)// 是否可预览视频 true or false
        .enablePreviewAudio(true) // 是否可播放音频 true or false
        .isCamera(true)// 是否显示拍照按钮 true or false
        .enableCrop(false)// 是否裁剪 true or false
        .compress(false)// 是否压缩 true or false
        .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
        .previewEggs(false)// 预览时是否显示多余按钮 true or false
        .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义 int
        .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
        .isGif(false)// 是否显示gif图片 true or false
        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
        .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
        .openClickSound(true)// 是否开启点击声音 true or false
        .selectionMedia(selectedMedia)// 是否传入已选图片 List<LocalMedia> list
        .videoMaxSecond(610)// 显示多少秒以内的视频or音频也可适用 int
        .recordVideoSecond(600)// 录制视频秒数 int
        .forResult(188);// 结果回调onActivityResult code
  }

  /**
   * Acts only on RESULT_OK with request code 188, so a cancelled picker does nothing. The result
   * of request 100 from AddTopicVideoActivity also comes back here but has no case and is ignored.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or failed result skips the switch entirely, leaving selectedMedia as it was when
    // the picker opened.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 188:
          // 视频
          selectedMedia = PictureSelector.obtainMultipleResult(data);
          // The picker allows one item, so this normally starts AddTopicVideoActivity once. An
          // empty result starts nothing, and more than one item would start the activity once per
          // item, each with request code 100.
          for (LocalMedia localMedia : selectedMedia) {
            // Logs the local file path of the chosen item before forwarding it.
            Logger.i("图片-----》", localMedia.getPath());
            Intent intent = new Intent(getActivity(), AddTopicVideoActivity.class);
            Bundle bundle = new Bundle();
            // LocalMedia is passed as a Parcelable under the key "media". AddTopicVideoActivity
            // has to read that same key to get the video.
            bundle.putParcelable("media", localMedia);
            intent.putExtras(bundle);
            startActivityForResult(intent, 100);
          }
          break;
      }
    }
  }
}
