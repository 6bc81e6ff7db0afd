package obdetor.social;

/**
 * Sina login settings, created by LoginService.supportPlatformSINA and stored under the Sina
 * platform key.
 */
public class PLatFormSinaInf extends PLatFormInf {
    public String Secret;

    /**
     * @param appkey      平台信息appkey
     * @param secret      平台信息secret
     * @param redirecturl 回调地址
     * @param scope       权限
     */
    public PLatFormSinaInf(String appkey, String secret, String redirecturl, String scope) {
        this.Secret = secret;
        this.appkey = appkey;
        this.redirect_url = redirecturl;
        this.scope = scope;
    }

    /**
     * The appkey doubles as the app id for this platform.
     */
    @Override
    public String getAppid() {
        return this.appkey;
    }
}
