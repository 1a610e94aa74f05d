/*
 * Click listener that captures a handler, context and link at construction, and on each click
 * passes them with the clicked view to LinkHandler.onLinkClick.
 */
package kr.co.calroza.sk.link;

import android.content.Context;
import android.view.View;

public final class LinkClickListener implements View.OnClickListener {
    public final Context context;
    public final LinkHandler handler;
    public final String link;

    public LinkClickListener(LinkHandler linkHandler, Context context, String link) {
        this.handler = linkHandler;
        this.context = context;
        this.link = link;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LinkHandler.onLinkClick(this.handler, this.context, this.link, view);
    }
}
