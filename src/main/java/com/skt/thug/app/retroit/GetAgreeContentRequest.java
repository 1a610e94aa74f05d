/*
 * Request body asking for one agreement text by its type and message id.
 */
package com.skt.thug.app.retroit;

public class GetAgreeContentRequest {
    public String type;
    public String messageId;
}
