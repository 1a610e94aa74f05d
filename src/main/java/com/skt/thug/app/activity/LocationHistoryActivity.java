/*
 * Lists the location search history page by page. The lazily created view model holds two LiveData
 * streams: a raw search response, observed through LocationHistoryMapper, and a list of history
 * items, observed through LocationTrackingMapper, each wrapped in a FunctionObserver.
 * handleHistoryResponse takes a response, stores its paging numbers and pushes its items into the
 * list stream. updateListAdapter merges a list into the adapter, adding a load-more footer while
 * more items remain. onCreate requests page 1, and the adapter's load-more callback requests each
 * next page.
 */
package com.skt.thug.app.activity;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.ui.LinearLayoutManagerWrapper;
import com.skt.thug.app.retroit.GetLocationSearchHistoryResponse;
import com.skt.thug.app.volley.parameter.model.LocationHistory;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;

import adapters.LocationHistoryAdapter;
import app.api.ApiResponseHelper;
import common.Constants;
import kr.co.calroza.sk.R;

public final class LocationHistoryActivity extends BaseActivity2 implements View.OnClickListener {
    public static final Companion companion = new Companion(null);
    private RecyclerView recyclerView;
    private TextView emptyView;
    private LocationHistoryAdapter adapter;
    /**
     * Created on the first getValue and kept in this activity's ViewModelStore, so the same view
     * model is reused when the activity is recreated. The factory comes from
     * LocationHistorySupplier, and the creation extras fall back to the activity defaults because
     * no extras supplier is given.
     */
    private final Lazy viewModel;

    public LocationHistoryActivity() {
        LocationHistorySupplier supplier = new LocationHistorySupplier();
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(com.skt.thug.app.viewmodel.LocationHistoryViewModel.class), new ViewModelStoreSupplier(this), supplier, new CreationExtrasSupplier(null, this));
    }

    /**
     * Builds the factory that gives the view model its repository.
     */
    private static final ViewModelProvider.Factory createFactory() {
        return new com.skt.thug.app.viewmodel.LocationHistoryViewModelFactory(new com.skt.thug.app.viewmodel.LocationHistoryRepository());
    }

    private final com.skt.thug.app.viewmodel.LocationHistoryViewModel getViewModel() {
        return (com.skt.thug.app.viewmodel.LocationHistoryViewModel) viewModel.getValue();
    }

    private final void observeHistory() {
        try {
            // Each value set on the search stream is passed to LocationHistoryMapper while this
            // activity is at least started.
            LiveData data = getViewModel().getSearchHistoryLiveData();
            com.skt.thug.app.activity.LocationHistoryMapper mapper = new LocationHistoryMapper(this);
            data.observe(this, new FunctionObserver(mapper));
        } catch (Exception e1) {}
    }

    private static final Unit handleHistoryResponse(LocationHistoryActivity activity, GetLocationSearchHistoryResponse response) {
        // The loading dialog is dismissed first, even for a null response.
        activity.dismissLoadingDialog();

        if (response != null) {
            try {
                ApiResponseHelper.Companion companion = ApiResponseHelper.Companion;
                JSONObject headers = response.headers;
                Intrinsics.checkNotNullExpressionValue(headers, "headers");

                // Error headers go to the base activity's handler and leave the paging values and
                // the list unchanged.
                if (companion.isErrorResponse(headers)) {
                    activity.handleErrorResponse(response.headers, true);
                } else {
                    // The fields are filled crosswise: page receives paging.total, total receives
                    // paging.nowPage and count receives paging.nowSize. updateListAdapter and
                    // onLoadMore read them with these same meanings.
                    activity.getViewModel().setPage(response.paging.total);
                    activity.getViewModel().setTotal(response.paging.nowPage);
                    activity.getViewModel().setCount(response.paging.nowSize);

                    // Setting the items notifies the list observer. The search stream is then
                    // reset to null, so an observer attached later, such as after recreation, gets
                    // null instead of this response again.
                    activity.getViewModel().getHistoryLiveData().setValue(response.notifications);
                    activity.getViewModel().getSearchHistoryLiveData().setValue(null);
                }
            } catch (Exception e1) {}
        }

        return Unit.INSTANCE;
    }

    private final void observeList() {
        try {
            LiveData data = getViewModel().getHistoryLiveData();
            com.skt.thug.app.activity.LocationTrackingMapper mapper = new LocationTrackingMapper(this);
            data.observe(this, new FunctionObserver(mapper));
        } catch (Exception e1) {}
    }

    private static final Unit updateListAdapter(LocationHistoryActivity activity, List list) {
        ListAdapter listAdapter = activity.adapter;
        View view = null;

        if (listAdapter == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it is never reached; the same holds for each such check below.
            Intrinsics.throwUninitializedPropertyAccessException("mLocationAdapter");
            listAdapter = null;
        }

        List current = listAdapter.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(current, "getCurrentList(...)");
        // Works on a mutable copy, because the adapter's current list is read-only and submitList
        // takes a new list.
        List items = CollectionsKt.toMutableList(current);

        // drop the load-more footer before appending the new items
        if (items.size() > 0 && ((LocationHistory) CollectionsKt.last(items)).viewType == Constants.VIEW_TYPE_LOAD_MORE) {
            items.remove(items.size() - 1);
        }

        // A null list appends nothing, so the footer is still dropped and may be re-added below.
        if (list != null) items.addAll(list);

        // A footer is added while the pages loaded so far cover fewer items than paging.total.
        // With a total of 45 and a size of 20, page 2 gives 40 < 45 and adds it, while page 3
        // gives 60 and does not.
        if (items.size() > 0 && activity.getViewModel().getTotal() * activity.getViewModel().getCount() < activity.getViewModel().getPage()) {
            LocationHistory history = new LocationHistory();
            history.viewType = Constants.VIEW_TYPE_LOAD_MORE;
            items.add(history);
        }

        ListAdapter listAdapter2 = activity.adapter;

        if (listAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLocationAdapter");
            listAdapter2 = null;
        }

        listAdapter2.submitList(items);

        // An empty result hides the list and shows the empty message instead.
        if (!items.isEmpty()) {
            View rv = activity.recyclerView;

            if (rv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRvLocation");
                rv = null;
            }

            rv.setVisibility(View.VISIBLE);
            View empty = activity.emptyView;
            if (empty == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTvEmpty");
            } else {
                view = empty;
            }
            view.setVisibility(View.GONE);
        } else {
            View rv = activity.recyclerView;

            if (rv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRvLocation");
                rv = null;
            }

            rv.setVisibility(View.GONE);
            View empty = activity.emptyView;
            if (empty == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTvEmpty");
            } else {
                view = empty;
            }
            view.setVisibility(View.VISIBLE);
        }

        return Unit.INSTANCE;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");

        try {
            if (v.getId() == R.id.iv_close) {
                finish();
            }
        } catch (Exception e1) {}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_location_history);
            ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(this);

            SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.location_search_top_info));
            // Bolds characters 22 to 40 of the localized text. These fixed offsets require the
            // string to be at least 40 characters long; otherwise setSpan throws and the catch
            // skips the rest of onCreate.
            builder.setSpan(new StyleSpan(Typeface.BOLD), 22, 40, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            ((TextView) findViewById(R.id.tv_top_info)).setText(builder);

            View view = findViewById(R.id.tv_empty);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            emptyView = (TextView) view;

            View rvView = findViewById(R.id.rv_location);
            Intrinsics.checkNotNullExpressionValue(rvView, "findViewById(...)");
            RecyclerView recycler = (RecyclerView) rvView;
            recyclerView = recycler;
            if (recycler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRvLocation");
                recycler = null;
            }
            recycler.setHasFixedSize(true);

            // 1 is the vertical orientation.
            LinearLayoutManagerWrapper wrapper = new LinearLayoutManagerWrapper(this, 1, false);
            RecyclerView list = this.recyclerView;
            if (list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRvLocation");
                list = null;
            }
            list.setLayoutManager(wrapper);
            // 1 is DividerItemDecoration.VERTICAL, which draws a line between rows; the decoration
            // is added only when the custom drawable resolves.
            DividerItemDecoration divider = new DividerItemDecoration(this, 1);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.location_history_line_divider);

            if (drawable != null) {
                divider.setDrawable(drawable);
                RecyclerView list1 = recyclerView;

                if (list1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRvLocation");
                    list1 = null;
                }

                list1.addItemDecoration(divider);
            }

            adapter = new LocationHistoryAdapter(new LocationHistoryAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    try {
                        // Shows the loading dialog, advances the stored page number by one and
                        // requests that page for the guardian sequence from preferences; vm and
                        // vm2 are the same view model.
                        showLoadingDialog();

                        com.skt.thug.app.viewmodel.LocationHistoryViewModel vm = getViewModelOf(LocationHistoryActivity.this);
                        LocationHistoryActivity activity = LocationHistoryActivity.this;
                        long seq = AppPrefs.getInstance(activity).getGuardianSeq();
                        com.skt.thug.app.viewmodel.LocationHistoryViewModel vm2 = getViewModelOf(LocationHistoryActivity.this);
                        vm2.setTotal(vm2.getTotal() + 1);

                        vm.getLocationHistory(activity, seq, vm2.getTotal());
                    } catch (Exception e1) {}
                }
            });

            RecyclerView list2 = recyclerView;
            if (list2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRvLocation");
                list2 = null;
            }

            LocationHistoryAdapter adapterRef = null;
            LocationHistoryAdapter locationAdapter = adapter;
            if (locationAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mLocationAdapter");
            } else {
                adapterRef = locationAdapter;
            }
            list2.setAdapter(adapterRef);

            // Both observers are registered before the first request, so the response reaches them
            // through the streams.
            observeList();
            observeHistory();

            // Paging starts from page 1, and onLoadMore increments from here.
            getViewModel().setTotal(1);

            showLoadingDialog();
            getViewModel().getLocationHistory(this, AppPrefs.getInstance(this).getGuardianSeq(), getViewModel().getTotal());
        } catch (Exception e1) {}
    }

    /**
     * Has no members beyond its constructors; it only backs the static companion instance.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * These public static bridges let code outside this class reach the private view model and
     * handlers; each one simply forwards its call.
     */
    public static final com.skt.thug.app.viewmodel.LocationHistoryViewModel getViewModelOf(LocationHistoryActivity activity) {
        return activity.getViewModel();
    }

    public static Unit onHistoryLoaded(LocationHistoryActivity activity, GetLocationSearchHistoryResponse response) {
        return handleHistoryResponse(activity, response);
    }

    public static Unit onListLoaded(LocationHistoryActivity activity, List list) {
        return updateListAdapter(activity, list);
    }

    public static ViewModelProvider.Factory createViewModelFactory() {
        return createFactory();
    }
}
