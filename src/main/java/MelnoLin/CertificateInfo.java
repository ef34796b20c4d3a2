package MelnoLin;

/**
 * A certificate as the components name it: the kind of store, the store (a path, a blob or PEM text),
 * the store's password and the subject to select in it ("*" takes the first).
 */
class CertificateInfo {
    private final int storeType;
    private final String store;
    private final String storePassword;
    private final String subject;

    CertificateInfo(int storeType, String store, String storePassword, String subject) {
        this.storeType = storeType;
        this.store = store;
        this.storePassword = storePassword;
        this.subject = subject;
    }

    String getStore() {
        return store;
    }

    String getStorePassword() {
        return storePassword;
    }

    String getSubject() {
        return subject;
    }
}
