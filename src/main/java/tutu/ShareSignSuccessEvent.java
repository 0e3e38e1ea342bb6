package tutu;

/**
 * Posted by WXEntryActivity when a WeChat share of the sign-in kind succeeds; it carries nothing
 * beyond its class.
 */
public class ShareSignSuccessEvent {
}
