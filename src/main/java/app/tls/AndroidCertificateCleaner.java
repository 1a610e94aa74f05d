/*
 * Validates a server certificate chain through Android's
 * X509TrustManagerExtensions.checkServerTrusted and returns the list that call produces for the
 * hostname. A rejected chain surfaces as an SSLPeerUnverifiedException carrying the original
 * message and cause. Companion.buildIfSupported wraps a trust manager only when the extensions
 * object can be built for it, and returns null otherwise. Instances compare equal and hash alike
 * by identity of the wrapped trust manager.
 */
package app.tls;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import l9.k_2;
import l9.t_2;

import vb.c_2;

public final class AndroidCertificateCleaner extends c_2 {
    public static final Companion Companion = new Companion(null);
    private final X509TrustManagerExtensions extensions;
    private final X509TrustManager trustManager;

    public AndroidCertificateCleaner(X509TrustManager x509TrustManager, X509TrustManagerExtensions x509TrustManagerExtensions) {
        t_2.e(x509TrustManager, "trustManager");
        t_2.e(x509TrustManagerExtensions, "x509TrustManagerExtensions");
        this.trustManager = x509TrustManager;
        this.extensions = x509TrustManagerExtensions;
    }

    @Override // vb.c_2
    public List<Certificate> a(List<? extends Certificate> list, String str) {
        t_2.e(list, "chain");
        t_2.e(str, "hostname");
        // Every chain entry must be an X509Certificate, or toArray throws ArrayStoreException. An
        // empty chain becomes an empty array.
        X509Certificate[] x509CertificateArr = list.toArray(new X509Certificate[0]);
        try {
            // The auth type is fixed at "RSA", and the hostname is passed through unchanged.
            List checkServerTrusted = this.extensions.checkServerTrusted(x509CertificateArr, "RSA", str);
            t_2.d(checkServerTrusted, "checkServerTrusted(...)");
            return checkServerTrusted;
        } catch (CertificateException e) {
            SSLPeerUnverifiedException sSLPeerUnverifiedException = new SSLPeerUnverifiedException(e.getMessage());
            sSLPeerUnverifiedException.initCause(e);
            // Thrown unchecked through sneakyThrow, since a(...) declares no checked exceptions.
            throw sneakyThrow(sSLPeerUnverifiedException);
        }
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Only the trust manager is compared, by reference; the extensions object plays no part.
        return (obj instanceof AndroidCertificateCleaner) && ((AndroidCertificateCleaner) obj).trustManager == this.trustManager;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Identity hash of the same field that equals compares by reference, keeping the two
        // consistent.
        return System.identityHashCode(this.trustManager);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(k_2 defaultConstructorMarker) {
            this();
        }

        public final AndroidCertificateCleaner buildIfSupported(X509TrustManager x509TrustManager) {
            X509TrustManagerExtensions x509TrustManagerExtensions;
            t_2.e(x509TrustManager, "trustManager");
            try {
                // The constructor throws IllegalArgumentException for a trust manager it cannot
                // wrap. That case yields null rather than an exception.
                x509TrustManagerExtensions = new X509TrustManagerExtensions(x509TrustManager);
            } catch (IllegalArgumentException unused) {
                x509TrustManagerExtensions = null;
            }
            return x509TrustManagerExtensions != null ? new AndroidCertificateCleaner(x509TrustManager, x509TrustManagerExtensions) : null;
        }
    }
}
