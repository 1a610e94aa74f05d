package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.thug.app.volley.parameter.model.LocationHistory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import common.Constants;
import kr.co.calroza.sk.R;

/**
 * Rows of the location search history: who looked the child up, where and when. A row whose
 * viewType is Constants.VIEW_TYPE_LOAD_MORE is the footer; tapping it asks for the next page.
 */
public class LocationHistoryAdapter extends ListAdapter<LocationHistory, RecyclerView.ViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final DiffUtil.ItemCallback<LocationHistory> DIFF = new DiffUtil.ItemCallback<LocationHistory>() {
        @Override
        public boolean areItemsTheSame(@NonNull LocationHistory a, @NonNull LocationHistory b) {
            return a.viewType == b.viewType && a.time == b.time && a.type == b.type
                    && Objects.equals(a.message, b.message);
        }

        @Override
        public boolean areContentsTheSame(@NonNull LocationHistory a, @NonNull LocationHistory b) {
            return areItemsTheSame(a, b) && Objects.equals(a.subMessage, b.subMessage);
        }
    };

    private final OnLoadMoreListener loadMoreListener;

    public LocationHistoryAdapter(OnLoadMoreListener loadMoreListener) {
        super(DIFF);
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == Constants.VIEW_TYPE_LOAD_MORE) {
            View view = inflater.inflate(R.layout.item_location_history_load_more, parent, false);
            view.setOnClickListener(v -> {
                if (loadMoreListener != null) loadMoreListener.onLoadMore();
            });
            return new RecyclerView.ViewHolder(view) { };
        }
        return new HistoryViewHolder(inflater.inflate(R.layout.item_location_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HistoryViewHolder) {
            ((HistoryViewHolder) holder).bind(getItem(position));
        }
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView type;
        private final TextView message;
        private final TextView subMessage;
        private final TextView time;

        HistoryViewHolder(View view) {
            super(view);
            type = view.findViewById(R.id.tv_type);
            message = view.findViewById(R.id.tv_message);
            subMessage = view.findViewById(R.id.tv_sub_message);
            time = view.findViewById(R.id.tv_time);
        }

        void bind(LocationHistory item) {
            if (item.type == LocationHistory.SCHOOL_NOTIFICATION) {
                type.setText(R.string.location_history_type_school);
            } else if (item.type == LocationHistory.TYPE_SAFE_ZONE) {
                type.setText(R.string.location_history_type_safe_zone);
            } else {
                type.setText(R.string.location_history_type_location);
            }
            message.setText(item.message);
            subMessage.setText(item.subMessage);
            subMessage.setVisibility(item.subMessage == null || item.subMessage.isEmpty() ? View.GONE : View.VISIBLE);
            String pattern = itemView.getContext().getString(R.string.location_history_time_format);
            time.setText(new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(item.time)));
        }
    }
}
