package notice;

import java.io.Serializable;

/**
 * A notice pushed to the phone: the push type, the seq of its type and the notice's own seq. It
 * travels as the Serializable extra com.skt.thug.app.extra.PUSH_NOTICE from the push message to
 * LaunchActivity and on, and NoticeActivity opens the notice whose seq is notiSeq.
 */
public final class PushNotice implements Serializable {
    public final String type;
    public final String typeSeq;
    public final String notiSeq;

    public PushNotice(String type, String typeSeq, String notiSeq) {
        this.type = type;
        this.typeSeq = typeSeq;
        this.notiSeq = notiSeq;
    }
}
