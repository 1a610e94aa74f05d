/*
 * Response holding the agreement list from the JSON field agrees.
 */
package com.skt.thug.app.retroit;

import com.skt.thug.app.retroit.model.Agree;

import java.io.Serializable;
import java.util.List;

public class GetAgreesResponse implements Serializable {
    public List<Agree> agrees;
}
