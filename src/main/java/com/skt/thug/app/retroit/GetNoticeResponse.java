/*
 * Paged notice list response. body holds the notices, while the int and string fields echo the
 * search settings and give the page and row positions of this result. With the request's default
 * of up to 1000 rows on page 1, those positions describe that single page.
 */
package com.skt.thug.app.retroit;

import com.skt.thug.app.retroit.model.NewNoticeItem;

import java.io.Serializable;
import java.util.List;

public class GetNoticeResponse implements Serializable {

    public int allCount;
    public String searchCondition;
    public String searchKeyword;
    public String searchCategory;
    public int searchEnabled;
    public int page;
    public int startRowNum;
    public int rowCount;
    public int startPage;
    public int pageCount;
    public int endPage;
    public int nextPage;
    public int prevPage;
    public int firstPage;
    public int lastPage;
    public int endRowNum;
    public List<NewNoticeItem> body;
}
