/*
 * Class in the share package with no fields or methods.
 */
package obdetor.social.share;

public class ShareService {
}
