/*
 * Common entry point that each share class implements, taking title, content, image location and
 * target link.
 */
package obdetor.social.share;

public interface ShareInterface {
    void share(String title,String content,String imgurl,String targeturl);
}
