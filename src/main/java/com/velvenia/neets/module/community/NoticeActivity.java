/*
 * Shows a paged list of like notices with pull-to-refresh, load-more, note opening and clearing
 * all messages. onCreate resets the stored message counter, shows a progress dialog, builds the
 * list in initView and then requests page one through loadLikes. The listeners and the response
 * handler share pageNo, loadingMore, items and total. The listeners set the page and the mode; the
 * handler replaces or appends rows, rolls pageNo back on failure and decides when no more data
 * remains. A tapped row goes to openNote, and the clear button confirms before calling
 * clearMessages.
 */
package com.velvenia.neets.module.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.R;
import com.velvenia.neets.adapter.AdapterClickListener;
import com.velvenia.neets.adapter.GiveNoticeAdapter;
import com.velvenia.neets.constant.ResourceConstants;
import com.velvenia.neets.http.McHean;
import com.velvenia.neets.http.NetClient;
import com.velvenia.neets.model.communitybean.LikesBean;
import com.velvenia.neets.module.login.model.User;
import com.velvenia.neets.module.mvp.base.BaseApplication;
import com.velvenia.neets.module.mvp.helper.IntentJump;
import com.velvenia.neets.util.DeviceUtils;
import com.velvenia.neets.util.Logger;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.StringUtil;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.widget.CustomView.CustomProgressDialog;
import com.velvenia.neets.widget.IosAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeActivity extends AppCompatActivity implements View.OnClickListener {

    private LRecyclerView recyclerView;
    private RelativeLayout emptyLayout;
    /**
     * This is a 1-based page index sent to the server. onRefresh resets it to 1 and onLoadMore
     * increments it. A failed or empty load-more decrements it again, so the next attempt asks for
     * the same page.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Holds the total count reported by the last non-empty response. onLoadMore compares
     * items.size() against it to decide whether another page exists.
     */
    private int total;
    /**
     * Collects rows across pages. A refresh clears it before adding page one, and a load-more
     * appends to it.
     */
    private ArrayList<LikesBean.ListBean> items = new ArrayList<>();
    private GiveNoticeAdapter adapter;
    private LRecyclerViewAdapter wrapperAdapter;
    /**
     * These default headers are built once, when the activity is created, and every loadLikes call
     * reuses them.
     */
    private HashMap headers = McHean.newInstance().initMcHean();
    private String logTag = "ht----";
    private TextView clearButton;
    /**
     * onLoadMore sets this and onRefresh clears it. The response handler reads it to choose
     * between appending and replacing, and to decide whether to roll back pageNo.
     */
    private boolean loadingMore = false;
    /**
     * Both callbacks dismiss the dialog only while it is showing, so responses after the first
     * load leave it alone.
     */
    private CustomProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        StatusBarUtil2.myStatusBar(this);
        // Opening this screen resets the stored "msgTypeNum" counter to 0.
        SPUtils.put(this,"msgTypeNum",0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        progressDialog = CustomProgressDialog.show(this, "", true, null);

        // initView must run before loadLikes, because the response handlers use recyclerView,
        // emptyLayout, adapter and wrapperAdapter.
        initView();
        loadLikes();
    }

    private void loadLikes() {
        // For example, pageNo 2 and pageSize 10 give LIKESALL + "?pageNo=2&pageSize=10".
        String url  = ResourceConstants.LIKESALL+"?pageNo="+pageNo+"&"+"pageSize="+pageSize;
        Log.i(logTag, "initData: ==");
        NetClient.getNetClient().CallFormBody(url, headers, NetClient.Mode.GET, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                Log.i(logTag, "onFailure: ");
                // View updates are posted with runOnUiThread so they run on the main thread.
                NoticeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Undoes the increment from onLoadMore so the next load-more retries the
                        // same page; for example, pageNo 3 goes back to 2.
                        if (loadingMore) {
                            pageNo--;
                        }
                        // refreshComplete ends the spinner of whichever refresh or load-more
                        // started this request.
                        recyclerView.refreshComplete(pageSize);
                        // On failure the empty layout replaces the list, even when earlier pages
                        // had loaded.
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(final String response) {
                NoticeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Logger.format(getClass().getName(), response);
                        //请求出现错误
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        // A response with an "extension" object is treated as a server error. Its
                        // "message" is toasted and the empty layout is shown.
                        if (jsonObject != null && jsonObject.getJSONObject("extension") != null) {
                            JSONObject extension = jsonObject.getJSONObject("extension");
                            Toast.makeText(NoticeActivity.this,extension.getString("message"),Toast.LENGTH_SHORT).show();
                            emptyLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            // Any other body is parsed as a LikesBean page. A null result, a
                            // missing list or an empty list all fall into the else branch below.
                            LikesBean likesBean = JSON.parseObject(response, LikesBean.class);
                            if (likesBean != null && likesBean.getList() != null && likesBean.getList().size() != 0) {
                                emptyLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                List<LikesBean.ListBean> likesList = likesBean.getList();
                                // total is updated from every non-empty page.
                                total = likesBean.getTotal();
                                // On a refresh, items is cleared so page one replaces what was
                                // shown; on a load-more, the page is appended. Both branches then
                                // give the whole items list to the adapter and notify the wrapper.
                                if (!loadingMore) {
                                    items.clear();
                                    items.addAll(likesList);
                                    adapter.addData(items);
                                    recyclerView.refreshComplete(pageSize);
                                    wrapperAdapter.notifyDataSetChanged();
                                } else {
                                    items.addAll(likesList);
                                    adapter.addData(items);
                                    recyclerView.refreshComplete(pageSize);
                                    wrapperAdapter.notifyDataSetChanged();
                                }
                                // For example, with total 23 and pageSize 10, items holds 23 rows
                                // after page three, so the footer switches to its no-more state.
                                if (items.size() >= total) {
                                    recyclerView.setNoMore(true, true);
                                }
                            } else {
                                // An empty page, including an empty refresh, shows the empty
                                // layout. A load-more also rolls pageNo back.
                                if (loadingMore) {
                                    pageNo--;
                                }
                                recyclerView.refreshComplete(pageSize);
                                emptyLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initView() {
        recyclerView = (LRecyclerView) findViewById(R.id.mRecyclerView);
        // The list stays hidden until a non-empty page arrives.
        recyclerView.setVisibility(View.GONE);
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.img_back);
        clearButton = (TextView) findViewById(R.id.searchBtn);
        emptyLayout = (RelativeLayout) findViewById(R.id.rela_layout);
        clearButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(NoticeActivity.this, LinearLayoutManager.VERTICAL, false));
        //为recyclerView设置适配器
        adapter = new GiveNoticeAdapter(NoticeActivity.this);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.delive_height_home)
                .setColorResource(R.color.line_home)
                .setPadding(R.dimen.dp_12)
                .build();
        recyclerView.addItemDecoration(divider);
        // The recycler view displays this wrapper rather than adapter, so data-change
        // notifications are sent to wrapperAdapter.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setFooterViewColor(R.color.userinfo_edit_tip_normal, R.color.userinfo_edit_tip_normal, android.R.color.white);
        // These are the footer texts for the loading, no-more-data and network-error states.
        recyclerView.setFooterViewHint("拼命加载中", "到底了,没有更多数据了", "网络不给力啊，点击再试一次吧");
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setAdapter(wrapperAdapter);
        // 为recyclerView添加监听器
        adapter.setAdapterClickListener(new AdapterClickListener() {
            @Override
            public void ClickItem(View view, Object bean) {
                // Only LikesBean.ListBean rows open a note; any other click payload is ignored.
                if(bean instanceof  LikesBean.ListBean){
                    LikesBean.ListBean listBeanInfo = (LikesBean.ListBean) bean;
                    openNote(listBeanInfo);
                }
            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page one in replace mode.
                pageNo = 1;
                loadingMore = false;
                loadLikes();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Another page is requested only while fewer rows are held than the server total.
                // For example, 20 of 23 rows asks for the next page, while 23 of 23 just shows the
                // no-more footer.
                if (items.size() < total) {
                    pageNo++;
                    loadingMore = true;
                    loadLikes();
                } else {
                    recyclerView.setNoMore(true);
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        // The back button closes the screen. The clear button opens a confirmation dialog, and
        // only its positive button calls clearMessages; the negative button has no listener.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.searchBtn:
                new IosAlertDialog(this).builder().setCancelable(false).setTitle("").setMsg("确认清空所有消息吗").
                        setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clearMessages();
                            }
                        }).setNegativeButton("点错了", null).show();
                break;
            default:
                break;
        }
    }


    /**
     * Fetches the note behind a notice and opens the matching screen. The id comes from getNoteId
     * when msgType is 2 and from getResourceId otherwise. The headers are built here rather than
     * taken from McHean. Authorization is added only when a stored user has a non-empty alias id,
     * alongside fixed content-type, realm, version and token headers.
     */
    private void openNote(final LikesBean.ListBean listBeanInfo) {
        int noteId;
        if(listBeanInfo.getMsgType()==2){
            noteId=listBeanInfo.getNoteId();
        }else {
            noteId = listBeanInfo.getResourceId();
        }
        String url = ResourceConstants.NOTE_TYPE+noteId;
        Logger.format(getClass().getName(),url);
        HashMap<String, String> header = new HashMap<>();
        User userObj = SPUtils.getObject(BaseApplication.getContext(), "user", User.class);
        if (userObj != null && StringUtil.isNotEmpty(userObj.getAliasId())) {
            header.put("Authorization", "userId=" + userObj.getAliasId());
        }
        header.put("Content-Type", "application/json;charset=UTF-8");
        header.put("X-NEETS-REALM", "neets-community");
        header.put("X-NEETS-Version", DeviceUtils.getVersionHeader(this));
        header.put("X-Neets-Authorization","mac token='' mac='");
        NetClient.getNetClient().CallFormBody(url, header, NetClient.Mode.GET, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                NoticeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUitl.showShort("网络异常");
                    }
                });
            }

            @Override
            public void onResponse(final String response) {
                Logger.format(getClass().getName(),response);
                NoticeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final JSONObject jsonObject = JSONObject.parseObject(response);
                        // The raw text is searched for "extension" anywhere, whereas loadLikes
                        // checks the parsed object. When the word is found, the extension's
                        // message is toasted.
                        if (response.indexOf("extension") != -1) {
                            JSONObject extension = jsonObject.getJSONObject("extension");
                            ToastUitl.showShort(extension.getString("message"));
                        } else {
                            // noteType 2 opens the video note screen with the requested id. Any
                            // other type opens NoteActivity and passes the tapped bean as the
                            // serializable "listBeanInfo" extra.
                            if (jsonObject.getInteger("noteType") == 2) {
                                //视频类型笔记
                                IntentJump.goVideoNoteActivity(NoticeActivity.this,noteId,0,0,0);
                            } else{
                                Intent it = new Intent(NoticeActivity.this, NoteActivity.class);
                                Bundle data = new Bundle();
                                data.putSerializable("listBeanInfo", listBeanInfo);
                                it.putExtras(data);
                                startActivity(it);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 清空消息
     */
    private void clearMessages() {
        // Sends a DELETE to CLEAR + "0/clear" with freshly built default headers.
        String url = ResourceConstants.CLEAR+"0/clear";
        HashMap<String, String> headers = McHean.newInstance().initMcHean();
        NetClient.getNetClient().CallFormBody(url, headers, NetClient.Mode.DELETE, new NetClient.MyCallBack() {
            @Override
            public void onFailure(int code) {
                // A failure is logged and a short network error message is shown.
                Log.i(logTag, "onFailure: ");
                NoticeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUitl.showShort("网络异常");
                    }
                });
            }

            @Override
            public void onResponse(final String response) {
                Log.i(logTag, "onResponse: " + response);
                NoticeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success is recognized only when "message" equals one of the two listed
                        // strings; any other message leaves the screen unchanged.
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        String toast = jsonObject.getString("message");
                        if (toast.equals("操作成功")||toast.equals("清空成功")) {
                            Toast.makeText(NoticeActivity.this, "清空成功", Toast.LENGTH_LONG).show();
                            // On success the list is asked to refresh, and the empty layout is
                            // then shown in place of the list.
                            recyclerView.forceToRefresh();
                            emptyLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });

    }

}
