/*
 * Response of the end self lock call, holding one boolean result.
 */
package com.skt.thug.app.retroit;

import java.io.Serializable;

public class EndSelfLockResponse implements Serializable {
    public boolean result;
}
