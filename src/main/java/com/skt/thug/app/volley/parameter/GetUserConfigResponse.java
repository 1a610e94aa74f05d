package com.skt.thug.app.volley.parameter;

import com.skt.thug.app.volley.parameter.model.UserConfigs;

import java.io.Serializable;
import java.util.List;

/**
 * The configuration entries (key in pk.configKey, value as text) the request's prefix selected.
 */
public class GetUserConfigResponse implements Serializable {
    public List<UserConfigs> userConfigs;
}
