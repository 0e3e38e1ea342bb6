package tutu;

import java.util.Map;

/**
 * Stand-in for the 4399 login SDK's error reporter (the real one uploads page errors to 4399).
 * It only writes the report to the log.
 */
public class SdkErrorReporter {

    public void report(Map<String, String> errorInfo) {
        Logger.info("SdkErrorReporter", "report " + errorInfo);
    }
}
