package com.skt.thug.app.trouble;

import android.content.Context;

import com.android.volley.Request;
import com.skt.thug.app.preference.AppPrefs;
import com.skt.thug.app.volley.parameter.SyncTroubleRequest;
import com.skt.thug.model.Trouble;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.api.ApiResponseHelper;
import app.api.JsonHeadersRequest;
import app.api.RequestQueueHolder;
import app.db.TroubleDao;
import app.db.FilterDaoFactory;

/**
 * Passes the troubles (harmful searches) the phone received on to the guardian's side: each one
 * is kept as unsent, then every unsent one of the child goes to children/syncTrouble and is
 * marked sent when the server takes it.
 */
public final class TroubleNotifier {

    private static final ConcurrentLinkedQueue<Trouble> received = new ConcurrentLinkedQueue<>();

    private TroubleNotifier() {
    }

    /** Queues a received trouble for the next refresh. */
    public static void notifyTrouble(Trouble trouble) {
        received.add(trouble);
    }

    /** Stores the queued troubles and sends the child's unsent ones; errors are dropped. */
    public static void refresh(Context context) {
        try {
            final TroubleDao dao = FilterDaoFactory.getInstance(context).getTroubleDao();
            for (Trouble trouble; (trouble = received.poll()) != null; ) {
                dao.insertTrouble(trouble);
            }
            final SyncTroubleRequest request = new SyncTroubleRequest();
            request.troubleList = dao.findUnsentByChild(AppPrefs.getInstance(context).getChildSeq());
            if (request.troubleList.isEmpty()) {
                return;
            }
            JSONObject body = new JSONObject(ApiResponseHelper.Companion.createGson().toJson(request));
            JsonHeadersRequest jsonRequest = new JsonHeadersRequest(context, false, Request.Method.POST,
                    "https://api.example/tsafeApi/v4/children/syncTrouble", body,
                    response -> markSent(dao, request.troubleList, response), error -> { });
            RequestQueueHolder.getInstance(context).addToRequestQueue(jsonRequest);
        } catch (Exception ignored) {
        }
    }

    private static void markSent(TroubleDao dao, List<Trouble> troubles, JSONObject response) {
        try {
            if (!response.optBoolean("result")) {
                return;
            }
            for (Trouble trouble : troubles) {
                trouble.setSendStatus(1);
                dao.update(trouble);
            }
        } catch (Exception ignored) {
        }
    }
}
