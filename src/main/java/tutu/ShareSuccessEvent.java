package tutu;

/**
 * Posted by WXEntryActivity when a WeChat share succeeds; it carries nothing beyond its class.
 */
public class ShareSuccessEvent {
}
