/*
 * Marker type for share callbacks that declares no methods.
 */
package obdetor.social.share;

public interface ShareCallBack {
}
