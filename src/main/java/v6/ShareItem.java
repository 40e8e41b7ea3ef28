package v6;

/** A share target: its type (weixin_friend, weixin, qq, sina, qq_zone, other), label and optional icon URL. */
public class ShareItem {
    public String type;
    public String label;
    public String iconUrl;
}
