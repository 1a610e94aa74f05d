/*
 * Response with the always-blocked package list and an int version number for that list.
 */
package com.skt.thug.app.retroit;

import com.skt.thug.api.param.BlockAlways;

import java.io.Serializable;
import java.util.List;

public class GetBlockAlwaysAppResponse implements Serializable {
    public int blockAlwaysPackagesVersion;
    public List<BlockAlways> blockAlwaysPackages;
}
