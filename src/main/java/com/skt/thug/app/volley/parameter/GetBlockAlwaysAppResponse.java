package com.skt.thug.app.volley.parameter;

import com.skt.thug.api.param.BlockAlways;

import java.io.Serializable;
import java.util.List;

/**
 * The guardian's always-blocked packages and the list's version.
 */
public class GetBlockAlwaysAppResponse implements Serializable {
    public int blockAlwaysPackagesVersion;
    public List<BlockAlways> blockAlwaysPackages;
}
