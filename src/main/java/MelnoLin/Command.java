package MelnoLin;

/**
 * What a ScriptEngine executes: a script line, or an HTTP request (method 0 GET, 1 POST, 2 PUT,
 * 3 DELETE, 4 HEAD; body; extra header lines "Name: value").
 */
class Command {
    static final String[] METHODS = { "GET", "POST", "PUT", "DELETE", "HEAD" };

    final String line;
    final int method;
    final String uri;
    final String postData;
    final String extraHeader;

    Command(String line) {
        this.line = line;
        this.method = -1;
        this.uri = null;
        this.postData = null;
        this.extraHeader = null;
    }

    Command(int method, String uri, String postData, String extraHeader) {
        this.line = null;
        this.method = method;
        this.uri = uri;
        this.postData = postData;
        this.extraHeader = extraHeader;
    }

    boolean isRequest() {
        return line == null;
    }
}
