/*
 * Lays out a detail screen's search results as one RecyclerView list: an optional series row, then
 * a title row with the result count, then aggregated source rows, then web source rows. Each
 * setter replaces one backing list and refreshes everything. getItemCount and getItemViewType both
 * derive the row layout from which lists are non-empty, and onBindViewHolder subtracts the same
 * leading-row offsets to index into a list. Row clicks, more buttons and series-strip events go
 * out through one optional listener, so nothing is reported until setOnItemClickListener is
 * called.
 */
package com.velvenia.neets.module.detail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenia.neets.R;
import com.velvenia.neets.module.detail.bean.AggregationBean;
import com.velvenia.neets.module.detail.bean.ItemSeriesBean;
import com.velvenia.neets.module.detail.bean.WebSourceBean;
import com.velvenia.neets.util.ClickUtil;
import com.velvenia.neets.util.SpanUtils;
import com.velvenia.neets.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description：资源adapter
 */
public class ItemDetailSourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The lists start empty rather than null, so the size checks in getItemCount and
     * getItemViewType work before any setter runs.
     */
    private List<AggregationBean.ListBean> sourceList = new ArrayList<>();
    private List<WebSourceBean.ListBean.ThemesBean> webSourceList = new ArrayList<>();
    private List<ItemSeriesBean.SeriesBean.ListBean> seriesList = new ArrayList<>();
    /**
     * Used to build the series strip's layout manager and its nested adapter.
     */
    public Context mContext;
    private String seriesUpdate;
    /**
     * Total episode count; it is shown in the series row text, handed to the nested adapter and
     * passed to intentListener.
     */
    private int seriesCount;
    private int sourceTotal, themesTotal;

    private onItemClickListener listener;
    /**
     * Search keyword, passed with each row name to StringUtil.SpanColor.
     */
    private String keyword;

    public ItemDetailSourceAdapter(Context context, String keyword) {
        this.mContext = context;
        this.keyword = keyword;
    }

    /**
     * A non-empty list adds a series row at position 0 and shifts every other row down by one.
     */
    public void setSeriesList(List<ItemSeriesBean.SeriesBean.ListBean> seriesList, String seriesUpdate, int seriesCount) {
        this.seriesList = seriesList;
        this.seriesUpdate = seriesUpdate;
        this.seriesCount = seriesCount;
        notifyDataSetChanged();
    }

    /**
     * 刷新单个数据
     *
     * @param state
     * @param position
     */
    public void referData(int state, int position) {
        // position indexes seriesList, not the adapter. Any state other than 1 resets the item to
        // 0. The whole list is redrawn so that the series row rebinds and rebuilds its strip.
        ItemSeriesBean.SeriesBean.ListBean item = seriesList.get(position);
        if (state == 1) {
            item.setWatchState(1);
        } else {
            item.setWatchState(0);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置资源数据
     *
     * @param sourceList
     */
    public void setSourceData(List<AggregationBean.ListBean> sourceList, int sourceTotal) {
        // sourceTotal is stored with the list. Row offsets come from sourceList.size() only.
        this.sourceTotal = sourceTotal;
        this.sourceList = sourceList;
        notifyDataSetChanged();
    }

    /**
     * 设置web源数据
     *
     * @param webSourceList
     */
    public void setThemesData(List<WebSourceBean.ListBean.ThemesBean> webSourceList, int themesTotal) {
        // themesTotal is kept alongside the list; row positions depend only on
        // webSourceList.size().
        this.themesTotal = themesTotal;
        this.webSourceList = webSourceList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These numbers must match getItemViewType: 1 is the title, 2 a source row, 3 a web source
        // row and 4 the series row. Any other value, such as the initial 0 in getItemViewType,
        // gets the empty-result view.
        switch (viewType) {
            case 1:
                return new TotalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_title_view_item, parent, false));
            case 2:
                return new SourceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_source_view_item, parent, false));
            case 3:
                // Web sources reuse the source row layout; the separate holder type only tells
                // onBindViewHolder which list to read.
                return new WebSourceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_source_view_item, parent, false));
            case 4:
                return new SeriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_fragment, parent, false));
            default:
                return new NullViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.null_video_resoure, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Source rows follow the title row, and also the series row when seriesList is non-empty,
        // so that many leading rows are subtracted. For example, with a series row, adapter
        // position 2 maps to sourceList index 0.
        if (holder instanceof SourceViewHolder) {
            int currentPosition;
            if (seriesList.size() > 0) {
                currentPosition = position - 2;
            } else {
                currentPosition = position - 1;
            }
            // Indexes outside sourceList are skipped, and nothing is bound.
            if (0 <= currentPosition && currentPosition < sourceList.size()) {
                final AggregationBean.ListBean item = sourceList.get(currentPosition);
                SourceViewHolder sourceViewHolder = (SourceViewHolder) holder;
                sourceViewHolder.linkeName.setText(StringUtil.SpanColor(item.getLinkName(), keyword));
                sourceViewHolder.link.setText(item.getUrl());
                // The more button appears only when the source has extra URLs. Its listener is
                // reassigned whenever it is shown, so it carries the item for this position, not
                // one from an earlier bind of the recycled view.
                if (item.getColUrlsNum() == 0) {
                    sourceViewHolder.more.setVisibility(View.GONE);
                } else {
                    sourceViewHolder.more.setVisibility(View.VISIBLE);
                    sourceViewHolder.more.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.seriesMoreClickListener(item.getUrl(), item.getId(), item.getLinkName(),
                                    String.valueOf(item.getColUrlsNum()), item.getDomainName());
                        }
                    });
                }
                // Row clicks pass the URL and the item's series number as a string.
                sourceViewHolder.itemView.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onItemClick(item.getUrl(), String.valueOf(item.getSeriesNum()));
                    }
                });
            }
        } else if (holder instanceof WebSourceViewHolder) {

            // Web rows also come after all source rows. With 3 sources and a series row, position
            // 5 gives 5 - 3 - 2 = index 0.
            int currentPosition;
            if (seriesList.size() > 0) {
                currentPosition = position - sourceList.size() - 2;
            } else {
                currentPosition = position - sourceList.size() - 1;
            }

            if (0 <= currentPosition && currentPosition < webSourceList.size()) {
                final WebSourceBean.ListBean.ThemesBean item = webSourceList.get(currentPosition);
                WebSourceViewHolder webSourceViewHolder = (WebSourceViewHolder) holder;
                webSourceViewHolder.linkeName.setText(StringUtil.SpanColor(item.getThemeName(), keyword));
                webSourceViewHolder.link.setText(item.getVideoUrl());
                // A theme with exactly one episode hides the more button; any other count,
                // including 0, shows it.
                if (item.getSeriesCount() == 1) {
                    webSourceViewHolder.more.setVisibility(View.GONE);
                } else {
                    webSourceViewHolder.more.setVisibility(View.VISIBLE);
                    webSourceViewHolder.more.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.webSourceMoreClickListener(item.getDomainName(), item.getThemeId());
                        }
                    });
                }
                webSourceViewHolder.itemView.setOnClickListener(view -> {
                    if (listener != null) {
                        // Web rows report series number "1" rather than a value from the item.
                        listener.onItemClick(item.getVideoUrl(), "1");
                    }
                });
            }
        } else if (holder instanceof NullViewHolder) {
            NullViewHolder nullViewHolder = (NullViewHolder) holder;
            nullViewHolder.nullText.setText("暂无资源");

        } else if (holder instanceof TotalViewHolder) {
            TotalViewHolder totalViewHolder = (TotalViewHolder) holder;

            // Counts the loaded rows, not sourceTotal or themesTotal. For example, 3 sources and 2
            // web sources display 为你搜索到5条结果.
            int totalCount = sourceList.size() + webSourceList.size();
            totalViewHolder.totalText.setText(new SpanUtils()
                    .append("为你搜索到")
                    .append(String.valueOf(totalCount))
                    .append("条结果")
                    .create());
        } else if (holder instanceof SeriesViewHolder) {
            // When seriesUpdate equals "0.0", only the total is shown, e.g. 共24集. Otherwise the
            // text before the dot is the episode number. A fractional part containing 5 keeps the
            // full value, so "12.5" shows 第12.5集, while "12.0" shows 第12集.
            if (StringUtil.isEquals(seriesUpdate, "0.0")) {
                ((SeriesViewHolder) holder).tvSeries.setText("共" + seriesCount + "集");
            } else {
                String update = String.valueOf(seriesUpdate);
                String after = update.substring(update.indexOf(".") + 1, update.length());
                String before = update.substring(0, update.indexOf("."));
                if (after.contains("5")) {
                    ((SeriesViewHolder) holder).tvSeries.setText("更新到第" + update + "集/共" + seriesCount + "集");
                } else {
                    ((SeriesViewHolder) holder).tvSeries.setText("更新到第" + before + "集/共" + seriesCount + "集");
                }
            }
            // A new horizontal layout manager and SeriesListAdapter are created on every bind, so
            // a refresh from referData or setSeriesList reaches the strip through this rebind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((SeriesViewHolder) holder).recyclerView.setLayoutManager(layoutManager);
            final SeriesListAdapter adapter = new SeriesListAdapter(mContext, seriesList, seriesCount);
            ((SeriesViewHolder) holder).recyclerView.setAdapter(adapter);
            ((SeriesViewHolder) holder).recyclerView.setItemAnimator(new DefaultItemAnimator());
            ((SeriesViewHolder) holder).recyclerView.setHasFixedSize(true);
            ((SeriesViewHolder) holder).recyclerView.setNestedScrollingEnabled(false);
            // Nested adapter events are forwarded to this adapter's listener. The drag event is
            // additionally gated by ClickUtil.clickEable(1000), while the forward button below
            // calls intentListener without that check.
            adapter.setItemCLickListener(new SeriesListAdapter.ItemClickListener() {
                @Override
                public void ItemClick(ItemSeriesBean.SeriesBean.ListBean item, int position) {
                    if (listener != null) listener.intentToSeriesSub(item, position);
                }

                @Override
                public void itemChangeState(ItemSeriesBean.SeriesBean.ListBean item, int position) {
                    if (listener != null) listener.changeSeriesState(item, position);
                }

                @Override
                public void dragIntent() {
                    if (listener != null && ClickUtil.clickEable(1000)) listener.intentListener(seriesCount);
                }
            });

            ((SeriesViewHolder) holder).forWord.setOnClickListener(view -> {
                if (listener != null) listener.intentListener(seriesCount);
            });
        }
    }

    /**
     * Mirrors the branches of getItemCount: the series row comes first when present, then the
     * title, then sourceList.size() source rows, then the web rows. With 3 sources, 2 web sources
     * and series data: 0 gives 4, 1 gives 1, 2 to 4 give 2, and 5 to 6 give 3.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        if (sourceList.size() > 0) {
            if (webSourceList.size() > 0) {
                if (seriesList.size() > 0) {
                    if (position == 0) {
                        viewType = 4;
                    } else if (position == 1) {
                        viewType = 1;
                    } else if (1 < position && position < sourceList.size() + 2) {
                        viewType = 2;
                    } else {
                        viewType = 3;
                    }
                } else {
                    if (position == 0) {
                        viewType = 1;
                    } else if (0 < position && position < sourceList.size() + 1) {
                        viewType = 2;
                    } else {
                        viewType = 3;
                    }
                }
            } else {
                if (seriesList.size() > 0) {
                    if (position == 0) {
                        viewType = 4;
                    } else if (position == 1) {
                        viewType = 1;
                    } else {
                        viewType = 2;
                    }
                } else {
                    if (position == 0) {
                        viewType = 1;
                    } else {
                        viewType = 2;
                    }
                }

            }
        } else if (webSourceList.size() > 0) {
            if (seriesList.size() > 0) {
                if (position == 0) {
                    viewType = 4;
                } else if (position == 1) {
                    viewType = 1;

                } else {
                    viewType = 3;
                }

            } else {
                if (position == 0) {
                    viewType = 1;
                } else {
                    viewType = 3;
                }
            }
        } else if (seriesList.size() > 0) {
            // With only series data, the single row is the series row; the title row needs at
            // least one source or web row.
            viewType = 4;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // One title row is added whenever either result list is non-empty, plus one for the series
        // row. For example, 3 sources, 2 web sources and series data give 3 + 2 + 2 = 7, and all
        // lists empty give 0.
        int count = 0;
        if (sourceList.size() > 0) {
            if (webSourceList.size() > 0) {
                if (seriesList.size() > 0) {
                    count = sourceList.size() + webSourceList.size() + 2;
                } else {
                    count = sourceList.size() + webSourceList.size() + 1;

                }

            } else {
                if (seriesList.size() > 0) {
                    count = sourceList.size() + 2;
                } else {
                    count = sourceList.size() + 1;
                }

            }

        } else if (webSourceList.size() > 0) {
            if (seriesList.size() > 0) {
                count = webSourceList.size() + 2;
            } else {
                count = webSourceList.size() + 1;
            }
        } else if (seriesList.size() > 0) {
            count = 1;
        } else {
            count = 0;
        }
        return count;
    }

    /**
     * Holds the series summary text, the horizontal episode strip and the forward button;
     * ButterKnife.bind fills these fields through the matching _ViewBinding class.
     */
    class SeriesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.image_forward)
        LinearLayout forWord;
        @BindView(R.id.tv_series_content)
        TextView tvSeries;

        public SeriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The title and empty-result holders look up their single TextView directly, without
     * ButterKnife.
     */
    class TotalViewHolder extends RecyclerView.ViewHolder {
        TextView totalText;

        public TotalViewHolder(View itemView) {
            super(itemView);
            totalText = itemView.findViewById(R.id.total);
        }
    }

    class NullViewHolder extends RecyclerView.ViewHolder {
        TextView nullText;

        public NullViewHolder(View itemView) {
            super(itemView);
            nullText = itemView.findViewById(R.id.null_title);
        }
    }


    /**
     * SourceViewHolder and WebSourceViewHolder have identical fields; keeping two types lets
     * onBindViewHolder pick the list with instanceof.
     */
    class SourceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.link_name)
        TextView linkeName;
        @BindView(R.id.link)
        TextView link;
        @BindView(R.id.more)
        LinearLayout more;
        /**
         * Set to the same view passed to the constructor; whole-row click listeners are attached
         * to it.
         */
        View itemView;

        public SourceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    class WebSourceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.link_name)
        TextView linkeName;
        @BindView(R.id.link)
        TextView link;
        @BindView(R.id.more)
        LinearLayout more;
        View itemView;

        public WebSourceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    /**
     * Receives every click from this adapter and its series strip; each callback fires only if a
     * listener has been set.
     */
    public interface onItemClickListener {
        void onItemClick(String url, String seriesNum);

        /**
         * seriesCount carries the source's extra URL count from getColUrlsNum, formatted as a
         * string.
         */
        void seriesMoreClickListener(String url, String id, String linkName, String seriesCount, String domainName);

        void webSourceMoreClickListener(String domainName, String themeId);

        void changeSeriesState(ItemSeriesBean.SeriesBean.ListBean item, int position);

        /**
         * Called with the total episode count by the forward button and by the throttled drag
         * event.
         */
        void intentListener(int seriesCount);

        void intentToSeriesSub(ItemSeriesBean.SeriesBean.ListBean item, int position);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

}
