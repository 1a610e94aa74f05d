/*
 * Response of the token call, holding the token string in apiToken.
 */
package com.skt.thug.app.retroit;

import java.io.Serializable;

public class GetApiTokenResponse implements Serializable {
    public String apiToken;
}
