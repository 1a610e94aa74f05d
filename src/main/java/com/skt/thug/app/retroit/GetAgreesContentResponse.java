/*
 * Response holding the agreement content list, read from the JSON field serviceMessage.
 */
package com.skt.thug.app.retroit;

import com.skt.thug.app.retroit.model.AgreeContent;

import java.io.Serializable;
import java.util.List;

public class GetAgreesContentResponse implements Serializable {
    public List<AgreeContent> serviceMessage;
}
