// Stand-in for ProfileInstaller's DiagnosticsCallback.
package unnamed;

public interface DiagnosticsCallback {
    void onDiagnosticCompressed();

    void onResult(int code, Object data);
}
