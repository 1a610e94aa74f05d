/*
 * Carries one public, directly assignable list of Trouble entries, starting empty.
 */
package com.skt.thug.app.retroit;

import com.skt.thug.model.Trouble;

import java.util.ArrayList;
import java.util.List;

public class SyncUserDefinedKeywordTroubleRequest {

    public List<Trouble> troubleList = new ArrayList<>();

}
