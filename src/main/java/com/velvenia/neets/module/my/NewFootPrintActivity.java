/*
 * Shows the user's viewing history as a tree of years, days and entries that is loaded page by
 * page from a server endpoint, and lets the user select entries to delete or clear all history.
 * getData fetches one page, stamps display flags (connector lines, selection, checkbox image) onto
 * every level of the parsed FootPrintBean tree, merges the page into dataBeans by year and day,
 * and rebuilds the tree adapter from the whole set. updataview and updateView re-stamp those flags
 * on the already loaded tree when edit mode or a selection changes. Item taps arrive through two
 * statically held listeners that this activity registers in onResume and clears in onPause;
 * MClickListener queues time ranges in deleteObjects, which deleteFootPrint posts as the request
 * body.
 */
package com.velvenia.neets.module.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.Interface.CallBackUtils;
import com.velvenia.neets.Interface.IntentListener;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.TreeRecyclerAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.HttpTask;
import com.velvenia.neets.http.HttpTaskCallBack;
import com.velvenia.neets.model.FootPrintBean;
import com.velvenia.neets.model.result.BaseResult;
import com.velvenia.neets.model.result.HttpResult;
import com.velvenia.neets.module.detail.NewVideoDetailActivity;
import com.velvenia.neets.module.detail.VideoAllSeriesChildActivity;
import com.velvenia.neets.module.detail.VideoPlayActivity;
import com.velvenia.neets.module.detail.WebSourceChildActivity;
import com.velvenia.neets.module.detail.widget.BeforePlayerDialogFragment;
import com.velvenia.neets.module.inventory.NewDramaDetailActivity;
import com.velvenia.neets.module.my.adapter.ItemOneParent;
import com.velvenia.neets.module.my.adapter.YearsItemParent;
import com.velvenia.neets.module.search.SearchResultActivity;
import com.velvenia.neets.module.search.UnAuditSeachActivity;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.widget.dialog.DeleteFootPrintDialog;
import com.velvenia.neets.widget.recyclerview.ItemHelperFactory;
import com.velvenia.neets.widget.recyclerview.TreeItem;
import com.velvenia.neets.widget.recyclerview.TreeRecyclerType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewFootPrintActivity extends AppCompatActivity implements IntentListener, ItemOneParent.OnClicklistener {
    private LRecyclerView recyclerView;
    private TreeRecyclerAdapter treeAdapter;
    private LRecyclerViewAdapter lRecyclerAdapter;
    private LinearLayout bottomToolbar;
    private TextView totalNumberText;
    private LinearLayout emptyLayout;
    private Button headerRightButton;

    /**
     * Rows handed to treeAdapter. The same list instance is cleared and refilled on every rebuild,
     * so the adapter keeps pointing at the current rows.
     */
    private ArrayList<TreeItem> treeItems = new ArrayList<>();
    /**
     * Year groups accumulated across every loaded page. Each rebuild of treeItems reads from here,
     * and pages are merged into it rather than replacing it.
     */
    private ArrayList<FootPrintBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * 1-based page sent to the server. Load-more increments it and a successful delete resets it
     * to 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Copied into each ItemsBeanX's selection flag. It is true only while edit mode is on.
     */
    private boolean isSelectAll = false;
    private boolean isEditing = false;//标记是否在编辑状态下
    /**
     * Copied into the lineshow flag of every node level. It is false while editing and true
     * otherwise.
     */
    private boolean isLineShow = true;
    /**
     * State of the select-all toggle. While it is true, the clear button wipes all history on the
     * server instead of deleting the queued ranges.
     */
    private boolean isImageSelected = false;
    /**
     * Drawable ids stored in each entry's imageId. MClickListener compares the id it receives with
     * normalImageId to decide whether a tap selects or deselects an entry.
     */
    private int normalImageId = R.mipmap.footprint_normal;
    private int selectedImageId = R.mipmap.footprint_selected;
    /**
     * One JSON object per selected entry, holding startMills and endMills as strings. The list's
     * toString() output, a JSON array text, becomes the delete request body.
     */
    private List<JSONObject> deleteObjects = new ArrayList<>();

    /**
     * initView must run before getData, because the network callback writes to recyclerView,
     * totalNumberText and headerRightButton, which initView assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_foot_print);
        initView();
        getData();
    }

    /**
     * Both listener holders are set through static calls, so registering here makes the foreground
     * instance the one that receives entry taps and navigation requests.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ItemOneParent.setOnClickListener(this);
        CallBackUtils.setmIntentlistener(this);
    }

    /**
     * Clearing the static holders stops them from calling into this activity while it is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ItemOneParent.setOnClickListener(null);
        CallBackUtils.setmIntentlistener(null);
    }

    /**
     * Wires the header, the bottom delete toolbar, the select-all toggle and the paged list. It
     * also registers both listeners, as onResume does.
     */
    private void initView() {
        ItemOneParent.setOnClickListener(this);
        CallBackUtils.setmIntentlistener(this);
        emptyLayout = (LinearLayout) findViewById(R.id.linearLayout_iamge);
        totalNumberText = findViewById(R.id.new_tv_total_number);
        //header
        TextView headerTitle = findViewById(R.id.public_header_title);
        headerTitle.setText("足迹");
        headerRightButton = findViewById(R.id.public_header_right);
        headerRightButton.setText("编辑");
        bottomToolbar = findViewById(R.id.bottom_toolbar);
        LinearLayout selectAllLayout = findViewById(R.id.linearLayout_foot_right);
        ImageView selectAllImage = findViewById(R.id.image_edit_foot);
        Button btnClear = findViewById(R.id.btn_clear);
        // The edit toggle does nothing until at least one year group is loaded. Entering edit mode
        // shows the toolbar, hides connector lines and sets the select flag. Leaving edit mode
        // hides the toolbar, resets the select-all toggle and drops every queued deletion. Both
        // branches repaint every entry with normalImageId, so checkboxes always start unselected.
        headerRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isEditing && dataBeans.size() > 0) {
                    isEditing = true;
                    bottomToolbar.setVisibility(View.VISIBLE);
                    headerRightButton.setText("完成");
                    bottomToolbar.setAnimation(AnimationUtils.loadAnimation(NewFootPrintActivity.this, R.anim.bar_push_in));
                    isSelectAll = true;
                    isLineShow = false;
                    // Resets the list's no-more footer state, which the load-more listener sets
                    // once paging has reached its limit.
                    recyclerView.setNoMore(false);
                    updataview(dataBeans, normalImageId);
                } else if (dataBeans.size() > 0) {
                    isEditing = false;
                    bottomToolbar.setVisibility(View.GONE);
                    headerRightButton.setText("编辑");
                    bottomToolbar.setAnimation(AnimationUtils.loadAnimation(NewFootPrintActivity.this, R.anim.bar_push_out));
                    isSelectAll = false;
                    isLineShow = true;
                    recyclerView.setNoMore(false);
                    selectAllImage.setBackgroundResource(R.mipmap.footprint_normal);
                    isImageSelected = false;
                    deleteObjects.clear();
                    updataview(dataBeans, normalImageId);
                }
            }
        });
        // With select-all on, the button clears all history straight away with no confirmation.
        // Otherwise at least one queued range is needed, and a confirmation dialog appears before
        // the delete request. With an empty queue, a toast asks the user to pick an entry.
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.setNoMore(false);
                if (isImageSelected) {
                    clearFootPrint();
                } else if (deleteObjects != null && deleteObjects.size() > 0) {
                    showDeleteFpDialog();
                } else if (deleteObjects == null || deleteObjects.size() == 0) {
                    Toast.makeText(NewFootPrintActivity.this, "请选择一条足迹", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Turning select-all on paints every entry with selectedImageId but does not fill
        // deleteObjects, because the clear-all request sends no ranges. Turning it off also
        // empties the queue, so individually tapped entries are deselected too.
        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isImageSelected) {
                    isImageSelected = true;
                    selectAllImage.setBackgroundResource(R.mipmap.footprint_selected);
                    updataview(dataBeans, selectedImageId);
                } else {
                    isImageSelected = false;
                    selectAllImage.setBackgroundResource(R.mipmap.footprint_normal);
                    deleteObjects.clear();
                    updataview(dataBeans, normalImageId);
                }
            }
        });
        findViewById(R.id.public_heder_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.new_foot_print_recycler);
        // Default layout params are overridden so that each row fills the list width and wraps its
        // height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        treeAdapter = new TreeRecyclerAdapter();
        lRecyclerAdapter = new LRecyclerViewAdapter(treeAdapter);
        recyclerView.setAdapter(lRecyclerAdapter);
        // Pull-to-refresh is turned off. New data comes only from load-more and from the reload
        // after a delete.
        recyclerView.setPullRefreshEnabled(false);
        // pageNo is incremented before the check, so load-more requests pages 2 to 10. For
        // example, after page 10 the next scroll sets pageNo to 11, sends no request and switches
        // the footer to its no-more state.
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                if (pageNo < 11) {
                    getData();
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setFooterViewColor(R.color.category_select_color, R.color.category_select_color, android.R.color.white);
        recyclerView.setFooterViewHint("正在为您加载中...", "对不起，没有更多了...", "对不起，网络不给力...");
        recyclerView.setLoadingMoreProgressStyle(23);
    }

    /**
     * Requests page pageNo of size pageSize. The response is parsed twice: first as a
     * BaseResult<String> envelope, then its data string is parsed again into a FootPrintBean.
     */
    public void getData() {
        HttpTask task = new HttpTask(this);
        task.addParam("pageNo", pageNo);
        task.addParam("pageSize", pageSize);
        task.execute(ResourceConstants.API_FOOTPRINT_LOG, "GET", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                Logger.d("back", result.result + result.code + result.result);
                // A code of -1 marks a failed request and shows a generic error toast. Any other
                // code is treated as a body to parse.
                if (result.code != -1) {
                    BaseResult<String> responseResult = JSON.parseObject(
                            result.result,
                            new TypeReference<BaseResult<String>>() {
                            });
                    if (responseResult == null) {
                        return;
                    }
                    // Only the envelope code "0" counts as success. Any other code shows the
                    // server's message.
                    if (StringUtil.isNotEmpty(responseResult.getCode()) && responseResult.getCode().equals("0")) {
                        String data = responseResult.getData();
                        // A page with empty data hides the edit button and ends the loading
                        // footer. It returns early, so the empty-state block further down is not
                        // reached on this path.
                        if (TextUtils.isEmpty(data)) {
                            headerRightButton.setVisibility(View.GONE);
                            recyclerView.refreshComplete(pageSize);
                            return;
                        }
                        FootPrintBean footPrintBean = JSON.parseObject(data, new TypeReference<FootPrintBean>() {
                        });
                        //获取总数量
                        int total = footPrintBean.getTotal();
                        List<FootPrintBean.DataBean> dataBeanList = footPrintBean.getData();
                        if (dataBeanList != null && dataBeanList.size() > 0) {
                            // The count shown is capped. A total of 42 shows as 42, while 150
                            // shows as 99+.
                            if (total < 100) {
                                totalNumberText.setText("共" + total + "条足迹");
                            } else {
                                totalNumberText.setText("共99+条足迹");
                            }
                            //重新设置选中状态
                            int index2 = 0;
                            // This pass stamps the current isLineShow on every level, so a page
                            // loaded during edit mode matches the rows already shown. Each set()
                            // writes back the same object at the same index.
                            for (FootPrintBean.DataBean dataBean : dataBeanList) {
                                dataBean.setLineshow(isLineShow);
                                dataBeanList.set(index2, dataBean);
                                index2++;
                                List<FootPrintBean.DataBean.ListBeanX> listBeanXes = dataBean.getList();
                                if (listBeanXes != null && listBeanXes.size() > 0) {
                                    int index1 = 0;
                                    for (FootPrintBean.DataBean.ListBeanX listBeanX : listBeanXes) {
                                        listBeanX.setLineshow(isLineShow);
                                        listBeanXes.set(index1, listBeanX);
                                        index1++;
                                        List<FootPrintBean.DataBean.ListBeanX.ListBean> listBeans = listBeanX.getList();
                                        if (listBeans != null && listBeans.size() > 0) {
                                            int index = 0;
                                            for (FootPrintBean.DataBean.ListBeanX.ListBean listBean : listBeans) {
                                                listBean.setLineshow(isLineShow);
                                                listBeans.set(index, listBean);
                                                index++;
                                                String operateTxt = listBean.getOperateTxt();
                                                int operateType = listBean.getOperateType();
                                                long startMills = listBean.getStartMills();
                                                long endMills = listBean.getEndMills();
                                                List<FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX> itemsBeanXES = listBean.getItems();
                                                if (itemsBeanXES != null && itemsBeanXES.size() > 0) {
                                                    for (int i = 0; i < itemsBeanXES.size(); i++) {
                                                        FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX itemsBeanXE = itemsBeanXES.get(i);
                                                        String subTitle = itemsBeanXE.getSubTitle();
                                                        //纯标题时设置集数不可见
                                                        if (StringUtil.isEmpty(subTitle)) {
                                                            // An entry with no subtitle is a plain title, so its
                                                            // episode label is hidden.
                                                            itemsBeanXE.setSeriesvisible(false);
                                                        } else {
                                                            itemsBeanXE.setSeriesvisible(true);
                                                        }
                                                        List<FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX.ItemsBean> itemsBeans = itemsBeanXE.getItems();
                                                        if (itemsBeans != null && itemsBeans.size() > 0) {
                                                            for (int index3 = 0; index3 < itemsBeans.size(); index3++) {
                                                                FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX.ItemsBean itemsBean = itemsBeans.get(index3);
                                                                List<FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX.ItemsBean.ItemsBeanSon> itemsBeanSons = itemsBean.getItems();
                                                                if (itemsBeanSons != null && itemsBeanSons.size() > 0) {
                                                                    for (int index4 = 0; index4 < itemsBeanSons.size(); index4++) {
                                                                        FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX.ItemsBean.ItemsBeanSon sonBean = itemsBeanSons.get(index4);
                                                                        sonBean.setLineshow(isLineShow);
                                                                        itemsBeanSons.set(index4, sonBean);
                                                                    }
                                                                    // An ItemsBean that has child rows hides its own
                                                                    // time, and the children carry it instead. A leaf
                                                                    // ItemsBean shows its time.
                                                                    itemsBean.setTimevisible(false);
                                                                } else {
                                                                    itemsBean.setTimevisible(true);
                                                                }
                                                                itemsBean.setLineshow(isLineShow);
                                                                itemsBeans.set(index3, itemsBean);
                                                            }
                                                        }
                                                        // The same rule applies one level up. An ItemsBeanX
                                                        // with nested items hides its time, and one without
                                                        // nested items shows it.
                                                        if (itemsBeans != null && itemsBeans.size() > 0) {
                                                            itemsBeanXE.setTimevisible(false);
                                                        } else {
                                                            itemsBeanXE.setTimevisible(true);
                                                        }
                                                        // The parent ListBean's operation text, type and
                                                        // time range are copied onto each entry, so each row
                                                        // carries these values without needing its parent.
                                                        itemsBeanXE.setOperateTxt(operateTxt);
                                                        itemsBeanXE.setOperateType(operateType);
                                                        itemsBeanXE.setStartMills(startMills);
                                                        itemsBeanXE.setEndMills(endMills);
                                                        itemsBeanXE.setIsSelecte(isSelectAll);
                                                        // Entries from a page that arrives while select-all
                                                        // is on are painted as selected, so they match the
                                                        // rows already shown.
                                                        if (isImageSelected) {
                                                            itemsBeanXE.setImageId(selectedImageId);
                                                        } else {
                                                            itemsBeanXE.setImageId(normalImageId);
                                                        }
                                                        itemsBeanXE.setLineshow(isLineShow);
                                                        itemsBeanXES.set(i, itemsBeanXE);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            //开始合并相同日期集合
                            if (dataBeans == null || dataBeans.size() == 0) {
                                // The first successful page is taken as is, because there is
                                // nothing to merge with yet.
                                dataBeans.addAll(dataBeanList);
                            } else {
                                // Merge step. For each loaded year that also appears in the new
                                // page, each loaded day is compared by dateTime with the page's
                                // days. When they match, the page day's entries are appended to
                                // the loaded day, and that day is removed from the page.
                                for (FootPrintBean.DataBean dataBean : dataBeans) {
                                    //遍历年份
                                    String year = dataBean.getYear();
                                    for (FootPrintBean.DataBean localDataBean : dataBeanList) {
                                        //年份相同
                                        if (year.equals(localDataBean.getYear())) {
                                            // These hold the last compared pair of day timestamps.
                                            // The check after the loops reads them to decide
                                            // whether the page's remaining days are appended.
                                            long yearDateTime = 0;
                                            long yearDateTime1 = 0;
                                            List<FootPrintBean.DataBean.ListBeanX> listBeans = dataBean.getList();
                                            List<FootPrintBean.DataBean.ListBeanX> localListBeans = localDataBean.getList();
                                            if (listBeans != null && listBeans.size() > 0) {
                                                for (FootPrintBean.DataBean.ListBeanX listBeanx : listBeans) {
                                                    yearDateTime = listBeanx.getDateTime();
                                                    if (localListBeans != null && localListBeans.size() > 0) {
                                                        // An explicit iterator is used, so that days can be
                                                        // removed from the page's list while it is being
                                                        // traversed.
                                                        for (Iterator<FootPrintBean.DataBean.ListBeanX> iterator = localListBeans.iterator(); iterator.hasNext(); ) {
                                                            FootPrintBean.DataBean.ListBeanX listBeanX1 = iterator.next();
                                                            yearDateTime1 = listBeanX1.getDateTime();
                                                            if (yearDateTime == yearDateTime1) {
                                                                //同一天的日期
                                                                listBeanx.getList().addAll(listBeanX1.getList());
                                                                iterator.remove();
                                                            }
                                                        }
                                                        for (FootPrintBean.DataBean.ListBeanX listBeanX1 : localListBeans) {
                                                            yearDateTime1 = listBeanX1.getDateTime();
                                                            if (yearDateTime == yearDateTime1) {
                                                                //同一天的日期
                                                                listBeanx.getList().addAll(listBeanX1.getList());
                                                                localListBeans.remove(listBeanX1);
                                                            }
                                                        }
                                                    }
                                                }
                                                // Trace with loaded days D1 and D2 and page days D2
                                                // and D3. D2's entries merge into the loaded D2 and
                                                // page D2 is removed. The last pair compared is D2
                                                // against D3, and since they differ, D3 is appended
                                                // to the year's day list.
                                                if (yearDateTime != yearDateTime1) {
                                                    //没有相同日期的item直接添加
                                                    listBeans.addAll(localListBeans);
                                                }
                                            }
                                        }
                                    }
                                }
                                //拼接item: a year not loaded yet is added as its own group
                                for (FootPrintBean.DataBean localDataBean : dataBeanList) {
                                    // The flag is ORed across every loaded year, so a page year
                                    // that matches any loaded year counts as already present and
                                    // is not added a second time.
                                    boolean yearLoaded = false;
                                    for (FootPrintBean.DataBean dataBean : dataBeans) {
                                        yearLoaded |= dataBean.getYear().equals(localDataBean.getYear());
                                    }
                                    if (!yearLoaded) {
                                        dataBeans.add(localDataBean);
                                    }
                                }
                            }
                            // Rebuilds every row from the whole of dataBeans, not just the new
                            // page, with YearsItemParent as the top-level item class. SHOW_ALL is
                            // set so that nested levels are displayed.
                            List<TreeItem> treeItems = ItemHelperFactory.createTreeItemList(dataBeans, YearsItemParent.class, null);
                            NewFootPrintActivity.this.treeItems.clear();
                            NewFootPrintActivity.this.treeItems.addAll(treeItems);
                            treeAdapter.setType(TreeRecyclerType.SHOW_ALL);
                            treeAdapter.setDatas(NewFootPrintActivity.this.treeItems);
                            treeAdapter.notifyDataSetChanged();
                        }

                        // When nothing at all has loaded after a successful response, the list and
                        // count are hidden and the empty-state layout is shown.
                        if (dataBeans == null || dataBeans.size() == 0) {
                            totalNumberText.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            headerRightButton.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(NewFootPrintActivity.this, responseResult.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(NewFootPrintActivity.this, getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                }
                // Ends the loading footer after the success path and after either failure toast,
                // so load-more can fire again.
                recyclerView.refreshComplete(pageSize);
            }
        });
    }

    /**
     * Re-stamps flags on the already loaded tree without a network call: lineshow on every level,
     * plus the select flag and the given image id on each entry. It then rebuilds the rows.
     * Subtitle and time visibility and the copied operation fields are left as getData set them. A
     * null or empty list leaves the view unchanged.
     */
    public void updataview(List<FootPrintBean.DataBean> dataBeans, int id) {
        if (dataBeans != null && dataBeans.size() > 0) {
            int index2 = 0;
            for (FootPrintBean.DataBean dataBean : dataBeans) {
                dataBean.setLineshow(isLineShow);
                dataBeans.set(index2, dataBean);
                index2++;
                List<FootPrintBean.DataBean.ListBeanX> listBeans = dataBean.getList();
                if (listBeans != null && listBeans.size() > 0) {
                    int index1 = 0;
                    for (FootPrintBean.DataBean.ListBeanX listBeanX : listBeans) {
                        listBeanX.setLineshow(isLineShow);
                        listBeans.set(index1, listBeanX);
                        index1++;
                        List<FootPrintBean.DataBean.ListBeanX.ListBean> listBeanes = listBeanX.getList();
                        if (listBeanes != null && listBeanes.size() > 0) {
                            int index = 0;
                            for (FootPrintBean.DataBean.ListBeanX.ListBean listBean : listBeanes) {
                                listBean.setLineshow(isLineShow);
                                listBeanes.set(index, listBean);
                                index++;
                                List<FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX> itemsBeanXES = listBean.getItems();
                                if (itemsBeanXES != null && itemsBeanXES.size() > 0) {
                                    for (int i = 0; i < itemsBeanXES.size(); i++) {
                                        FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX itemsBeanXE = itemsBeanXES.get(i);
                                        List<FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX.ItemsBean> itemsBeans = itemsBeanXE.getItems();
                                        if (itemsBeans != null && itemsBeans.size() > 0) {
                                            for (int index3 = 0; index3 < itemsBeans.size(); index3++) {
                                                FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX.ItemsBean itemsBean = itemsBeans.get(index3);
                                                List<FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX.ItemsBean.ItemsBeanSon> itemsBeanSons = itemsBean.getItems();
                                                if (itemsBeanSons != null && itemsBeanSons.size() > 0) {
                                                    for (int index4 = 0; index4 < itemsBeanSons.size(); index4++) {
                                                        FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX.ItemsBean.ItemsBeanSon sonBean = itemsBeanSons.get(index4);
                                                        sonBean.setLineshow(isLineShow);
                                                        itemsBeanSons.set(index4, sonBean);
                                                    }
                                                }
                                                itemsBean.setLineshow(isLineShow);
                                                itemsBeans.set(index3, itemsBean);
                                            }
                                        }
                                        itemsBeanXE.setIsSelecte(isSelectAll);
                                        itemsBeanXE.setLineshow(isLineShow);
                                        // Every entry receives the same id. Callers pass
                                        // normalImageId to reset all checkboxes and
                                        // selectedImageId for select-all.
                                        itemsBeanXE.setImageId(id);
                                        itemsBeanXES.set(i, itemsBeanXE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            List<TreeItem> treeItems = ItemHelperFactory.createTreeItemList(dataBeans, YearsItemParent.class, null);
            NewFootPrintActivity.this.treeItems.clear();
            NewFootPrintActivity.this.treeItems.addAll(treeItems);
            treeAdapter.setType(TreeRecyclerType.SHOW_ALL);
            treeAdapter.setDatas(NewFootPrintActivity.this.treeItems);
            treeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles a tap on an entry's checkbox, where id is the image the entry currently shows. An
     * unselected entry is repainted as selected and its range is queued. Otherwise the first
     * queued object with equal startMills and endMills strings is removed and the entry reverts.
     * For example, start 1000 and end 2000 queue {"startMills":"1000","endMills":"2000"}, and a
     * second tap removes that object.
     */
    @Override
    public void MClickListener(int id, long datetime, long startMills, long endsMills) {
        JSONObject object = new JSONObject();
        try {
            object.put("startMills", String.valueOf(startMills));
            object.put("endMills", String.valueOf(endsMills));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (id == normalImageId) {
            // updateView repaints every entry whose dateTime equals datetime, while exactly one
            // range object is queued per tap.
            updateView(dataBeans, selectedImageId, datetime);
            deleteObjects.add(object);
        } else {
            if (deleteObjects != null && deleteObjects.size() > 0) {
                for (Iterator<JSONObject> iterator = deleteObjects.iterator(); iterator.hasNext(); ) {
                    JSONObject queued = iterator.next();
                    if (queued.optString("startMills").equals(object.optString("startMills"))
                            && queued.optString("endMills").equals(object.optString("endMills"))) {
                        iterator.remove();
                        // Stops after the first match, so only one queued copy is removed per
                        // deselecting tap.
                        break;
                    }
                }
            }
            updateView(dataBeans, normalImageId, datetime);
        }
    }

    /**
     * Unlike updataview, this changes only the imageId of entries whose dateTime matches, and
     * leaves every other flag as it was before rebuilding the rows.
     */
    public void updateView(List<FootPrintBean.DataBean> dataBeans, int id, long datetime) {
        if (dataBeans != null && dataBeans.size() > 0) {
            for (FootPrintBean.DataBean dataBean : dataBeans) {
                List<FootPrintBean.DataBean.ListBeanX> listBeans = dataBean.getList();
                if (listBeans != null && listBeans.size() > 0) {
                    for (FootPrintBean.DataBean.ListBeanX listBeanX : listBeans) {
                        List<FootPrintBean.DataBean.ListBeanX.ListBean> listBeanes = listBeanX.getList();
                        if (listBeanes != null && listBeanes.size() > 0) {
                            for (FootPrintBean.DataBean.ListBeanX.ListBean listBean : listBeanes) {
                                List<FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX> itemsBeanXES = listBean.getItems();
                                if (itemsBeanXES != null && itemsBeanXES.size() > 0) {
                                    for (int i = 0; i < itemsBeanXES.size(); i++) {
                                        FootPrintBean.DataBean.ListBeanX.ListBean.ItemsBeanX itemsBeanXE = itemsBeanXES.get(i);
                                        long itemdatetime = itemsBeanXE.getDateTime();
                                        if (itemdatetime == datetime) {
                                            itemsBeanXE.setImageId(id);
                                            itemsBeanXES.set(i, itemsBeanXE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            List<TreeItem> treeItems = ItemHelperFactory.createTreeItemList(dataBeans, YearsItemParent.class, null);
            NewFootPrintActivity.this.treeItems.clear();
            NewFootPrintActivity.this.treeItems.addAll(treeItems);
            treeAdapter.setType(TreeRecyclerType.SHOW_ALL);
            treeAdapter.setDatas(NewFootPrintActivity.this.treeItems);
            treeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts the queued ranges as a JSON array body. On success, the queue and loaded data are
     * cleared and paging restarts from page 1, so the merged tree is rebuilt from a fresh first
     * page.
     */
    private void deleteFootPrint() {
        HttpTask task = new HttpTask(this);
        task.setBodyStr(deleteObjects.toString());
        task.execute(ResourceConstants.API_DELETE_FOOTPRINT, "POST", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                if (result.code != -1) {
                    BaseResult<String> responseResult = JSON.parseObject(
                            result.result,
                            new TypeReference<BaseResult<String>>() {
                            });
                    if (responseResult == null) {
                        return;
                    }
                    if (StringUtil.isNotEmpty(responseResult.getCode()) && responseResult.getCode().equals("0")) {
                        Toast.makeText(NewFootPrintActivity.this, responseResult.getMessage(), Toast.LENGTH_LONG).show();
                        deleteObjects.clear();
                        dataBeans.clear();
                        treeAdapter.notifyDataSetChanged();
                        pageNo = 1;
                        pageSize = 10;
                        getData();
                    } else {
                        Toast.makeText(NewFootPrintActivity.this, responseResult.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(NewFootPrintActivity.this, getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends a body-less clear request. On success, the local data and rows are emptied, the count,
     * toolbar and list are hidden, the empty-state layout is shown and the edit button is removed.
     */
    private void clearFootPrint() {
        HttpTask task = new HttpTask(this);
        task.execute(ResourceConstants.API_CLEAR_FOOTPRINT, "POST", new HttpTaskCallBack() {
            @Override
            public void callBack(HttpResult result) {
                if (result.code != -1) {
                    BaseResult<String> responseResult = JSON.parseObject(
                            result.result,
                            new TypeReference<BaseResult<String>>() {
                            });
                    if (responseResult == null) {
                        return;
                    }
                    if (StringUtil.isNotEmpty(responseResult.getCode()) && responseResult.getCode().equals("0")) {
                        Toast.makeText(NewFootPrintActivity.this, responseResult.getMessage(), Toast.LENGTH_LONG).show();
                        dataBeans.clear();
                        treeItems.clear();
                        totalNumberText.setVisibility(View.GONE);
                        treeAdapter.setDatas(treeItems);
                        treeAdapter.notifyDataSetChanged();
                        //底部删除垃圾桶弹起隐藏
                        bottomToolbar.setVisibility(View.GONE);
                        bottomToolbar.setAnimation(AnimationUtils.loadAnimation(NewFootPrintActivity.this, R.anim.bar_push_out));
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        headerRightButton.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(NewFootPrintActivity.this, responseResult.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(NewFootPrintActivity.this, getString(R.string.common_interface_exception), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Routes a tapped entry by intentType. 0 opens detail when ID is present and a keyword search
     * otherwise. 1 and 4 read a key from Title parsed as JSON. 2 shows the pre-play dialog. 3
     * opens drama detail. 5 opens a keyword search. Any other value does nothing.
     */
    @Override
    public void GetIntent(int intentType, String ID, String VideoName, String Url, String Title, int urltype) {
        if (intentType == 0) {
            if (StringUtil.isNotEmpty(ID)) {
                Intent intent = new Intent();
                intent.setClass(NewFootPrintActivity.this, NewVideoDetailActivity.class);
                intent.putExtra("VideoId", ID);
                intent.putExtra("VideoName", VideoName);
                startActivity(intent);
            } else {
                Bundle bundle2 = new Bundle();
                bundle2.putString("KeyWord", VideoName);
                Intent intent = new Intent();
                // The stored AuditState flag chooses which of the two search result screens
                // receives the keyword.
                if (SPUtils.readBoolean(this, "AuditState")) {
                    intent.setClass(NewFootPrintActivity.this, SearchResultActivity.class);
                } else {
                    intent.setClass(NewFootPrintActivity.this, UnAuditSeachActivity.class);
                }
                intent.putExtras(bundle2);
                startActivity(intent);
            }
        } else if (intentType == 1) {
            String images = "";
            // images stays empty when Title is not valid JSON or lacks the photos key. The second
            // catch also absorbs any other exception thrown during parsing.
            try {
                JSONObject json = new JSONObject(Title);
                images = json.getString("photos");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (urltype == 2) {
                // ID is passed as both video id and series id, and VideoName fills the series,
                // name and extra slots. The url type is "2" and the domain name is empty.
                showTipDialog(Url, ID, VideoName, ID, VideoName, "2", VideoName, VideoName, "");
            } else {
                Intent intent = new Intent();
                intent.setClass(NewFootPrintActivity.this, VideoAllSeriesChildActivity.class);
                intent.putExtra("SourceId", ID);
                intent.putExtra("VideoName", VideoName);
                intent.putExtra("Image", images);
                startActivity(intent);
            }
        } else if (intentType == 2) {
            showTipDialog(Url, ID, VideoName, ID, VideoName, "2", VideoName, VideoName, "");
        } else if (intentType == 3) {
            Intent intent = new Intent();
            intent.putExtra("ID", ID);
            intent.putExtra("FLG", String.valueOf(0));
            intent.setClass(NewFootPrintActivity.this, NewDramaDetailActivity.class);
            startActivity(intent);
        } else if (intentType == 4) {
            // zhutiid stays empty if Title cannot be parsed or lacks the zhuTi key, and an empty
            // ThemeId then reaches the web source screen.
            String zhutiid = "";
            try {
                JSONObject json = new JSONObject(Title);
                zhutiid = json.getString("zhuTi");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // With urltype 2, the player opens directly with url type "0", skipping the pre-play
            // dialog that intentType 1 shows for the same urltype.
            if (urltype == 2) {
                Intent intent = new Intent();
                intent.setClass(NewFootPrintActivity.this, VideoPlayActivity.class);
                intent.putExtra("URL", Url);
                intent.putExtra("videoId", ID);
                intent.putExtra("videoName", VideoName);
                intent.putExtra("seriesId", ID);
                intent.putExtra("urlType", "0");
                intent.putExtra("seriesNum", VideoName);
                intent.putExtra("DomainName", "");
                intent.putExtra("fromPage", 1);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(NewFootPrintActivity.this, WebSourceChildActivity.class);
                intent.putExtra("VideoName", VideoName);
                intent.putExtra("Source", "");
                intent.putExtra("Tag", "");
                intent.putExtra("ThemeId", zhutiid);
                startActivity(intent);
            }
        } else if (intentType == 5) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("KeyWord", VideoName);
            Intent intent = new Intent();
            if (SPUtils.readBoolean(this, "AuditState")) {
                intent.setClass(NewFootPrintActivity.this, SearchResultActivity.class);
            } else {
                intent.setClass(NewFootPrintActivity.this, UnAuditSeachActivity.class);
            }
            intent.putExtras(bundle2);
            startActivity(intent);
        }
    }

    /**
     * 应用逻辑
     * 利用以下这两个方法判断它是否到底部
     * view.computeVerticalScrollExtent()是当前屏幕显示的区域高度
     * view.computeVerticalScrollOffset()是当前屏幕之前滑过的距离
     * view.computeVerticalScrollRange()是整个View控件的高度
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // A null view reports not-at-bottom. For example, extent 800 plus offset 1200 against
        // range 2000 gives true, while offset 1100 gives false.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Confirming dismisses the dialog and sends the delete request. Cancelling only dismisses, and
     * the queued ranges stay selected.
     */
    public void showDeleteFpDialog() {
        final DeleteFootPrintDialog dialog = new DeleteFootPrintDialog(this);
        dialog.setNoOnclickListener(new DeleteFootPrintDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.setYesOnclickListener(new DeleteFootPrintDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                deleteFootPrint();
            }
        });
        dialog.show();
    }

    /*播放前提示弹窗*/
    public void showTipDialog(final String url, final String videoId, final String videoName,
                              final String seriesId, final String series, final String urlType,
                              final String name, final String extra, final String domainName) {
        // Only non-empty domainName, series and url values are placed in the arguments. The
        // callback is attached after show(), and when the user confirms it calls gotoPlayer with
        // the same nine values.
        try {
            BeforePlayerDialogFragment playerDialogFragment = new BeforePlayerDialogFragment();
            Bundle args = new Bundle();
            if (!TextUtils.isEmpty(domainName)) {
                args.putString("domainName", domainName);
            }
            if (!TextUtils.isEmpty(series)) {
                args.putString("series", series);
            }

            if (!TextUtils.isEmpty(url)) {
                args.putString("url", url);
            }
            playerDialogFragment.setArguments(args);
            playerDialogFragment.show(NewFootPrintActivity.this.getSupportFragmentManager(), "BeforePlayerDialogFragment");

            playerDialogFragment.setGotoPlayerCallBack(new BeforePlayerDialogFragment.GotoPlayerCallBack() {
                @Override
                public void gotoPlayerCallBack() {
                    gotoPlayer(url, videoId, videoName, seriesId, series, urlType, name, extra, domainName);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The player receives name as both its video name and episode number, a fixed url type "2", an
     * empty domain name and fromPage 1, whatever videoName, series, urlType, extra and domainName
     * hold.
     */
    public void gotoPlayer(final String url, final String videoId, final String videoName,
                           final String seriesId, final String series, final String urlType,
                           final String name, final String extra, final String domainName) {
        Intent intent = new Intent();
        intent.setClass(NewFootPrintActivity.this, VideoPlayActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoName", name);
        intent.putExtra("seriesId", seriesId);
        intent.putExtra("urlType", "2");
        intent.putExtra("seriesNum", name);
        intent.putExtra("DomainName", "");
        intent.putExtra("fromPage", 1);
        startActivity(intent);
    }
}
