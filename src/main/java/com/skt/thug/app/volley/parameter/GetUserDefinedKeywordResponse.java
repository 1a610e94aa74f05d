package com.skt.thug.app.volley.parameter;

import com.skt.thug.api.param.Keyword;

import java.io.Serializable;
import java.util.List;

/**
 * The guardian's own bad keywords and the list's version.
 */
public class GetUserDefinedKeywordResponse implements Serializable {
    public int version;
    public List<Keyword> keywords;
}
